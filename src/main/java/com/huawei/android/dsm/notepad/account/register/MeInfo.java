package com.huawei.android.dsm.notepad.account.register;

import java.util.List;

/**
 * MeInfo holds the user's own profile
 */
public class MeInfo  {
    /**
     * Result code
     */
    public String resultCode;
    
    /**
     * HeadPhoto
     */
    public String photoURL;
    
    /**
     * Normal name
     */
    public String normalName;

    /**
     * Nickname
     */
    public String nickName;

    /**
     * Sex
     */
    public String sex;

    /**
     * Birthday
     */
    public String birthday;

    /**
     * Occupation
     */
    public String occupation;

    // Location information section
    /**
     * Family address
     */
    public List<String> familyAddress;

    /**
     * Office address
     */
    public List<String> workingAddress;

    /**
     * Other address
     */
    public List<String> otherAddress;

    // Phone information section
    /**
     * Mobile number
     */
    public List<String> phoneNumMobile;
    
    /**
     * Home telephone
     */
    public List<String> phoneNumFamily;

    /**
     * Office number group
     */
    public List<String> phoneNumWorking;

    /**
     * Other telephone
     */
    public List<String> phoneNumOthers;
    
    /**
     * Fax
     */
    public List<String> fax;
   
    // Network information section
    /**
     * Family home page
     */
    public List<String> familyHomepage;

    /**
     * Work home page
     */
    public List<String> workingHomepage;

    /**
     * Other homepage
     */
    public List<String> otherHomepage;

    /**
     * Blog web site
     */
    public List<String> blogHomepage;
    
    /**
     * Email address family group
     */
    public List<String> emailAdrressFamily;
    
    /**
     * Work Email address group
     */
    public List<String> emailAddressWorking;
    
    /**
     * Other E-mail address group
     */
    public List<String> emailAdrressOthers;
    
    /**
     * qq account
     */
    public String qqAccount;
    
    /**
     * msn account
     */
    public String msnAccont;
    
    /**
     * gtalk account
     */
    public String gtalkAccount;
    
    /**
     * yahoo account
     */
    public String yahooAccount;
    
    /**
     * skype account
     */
    public String skyepeAccount;
    
    /**
     * Others account 
     */
    public String imOthersAccount;
    
    /**
     * icq account
     */
    public String icqAccount;
    
    // Work unit information section
    /**
     * Company information group
     */
    public List<String> companyInfo;
    
    /**
    * Other company information group
    */
    public List<String> companyInfoOther;
    
    /**
     * Other school group
     */
    public List<String> otherSchool;

    /**
     * Elementary school group
     */
    public List<String> primarySchool;

    /**
     * Senior high school group
     */
    public List<String> seniorHigh;

    /**
     * High School Group
     */
    public List<String> highSchool;

    /**
     * College group
     */
    public List<String> college;

    
    /**
     * Get resultCode
     * 
     * @return resultCode Returns the resultCode
     */
    public String getResultCode() {
        // All fields are public, so this returns whatever was last assigned here or by direct
        // field access. A field never assigned stays null.
        return resultCode;
    }

    /**
     * Set resultCode
     * 
     * @param resultCode
     *            resultCode
     */
    public void setResultCode(String resultCode) {
        // Stored as given, with no check; null or empty is kept as is.
        this.resultCode = resultCode;
    }
    
    /**
     * Get photoURL
     * 
     * @return photoURL Returns the photoURL
     */
    public String getPhotoURL() {
        // Returned as a plain String; this class never checks that it is a well-formed URL.
        return photoURL;
    }

    /**
     * Set photoURL
     * 
     * @param photoURL
     *            photoURL
     */
    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }
    /**
     * Get normalName
     * 
     * @return normalName Returns the normalName
     */
    public String getNormalName() {
        return normalName;
    }

    /**
     * Set normalName
     * 
     * @param normalName
     *            normalName
     */
    public void setNormalName(String normalName) {
        // normalName and nickName are independent; setting one never changes the other.
        this.normalName = normalName;
    }
    /**
     * Get nickName
     * 
     * @return nickName Returns the nickName
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * Set nickName
     * 
     * @param nickName
     *            nickName
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Get sex
     * 
     * @return sex Returns the sex
     */
    public String getSex() {
        return sex;
    }

    /**
     * Set sex
     * 
     * @param sex sex
     */
    public void setSex(String sex) {
        // Free text; this class enforces no set of allowed values.
        this.sex = sex;
    }

    /**
     * Get birthday
     * 
     * @return birthday Returns the birthday
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     * Set birthday
     * 
     * @param birthday birthday
     */
    public void setBirthday(String birthday) {
        // Kept as a String, so no date format is parsed or validated here. Writers and readers
        // must agree on the format.
        this.birthday = birthday;
    }

    /**
     * Get occupation
     * 
     * @return occupation Returns the occupation
     */
    public String getOccupation() {
        return occupation;
    }

    /**
     * Set occupation
     * 
     * @param occupation
     *            occupation
     */
    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

   
    /**
     * Get icqAccount
     * 
     * @return icqAccount Returns the icqAccount
     */
    public String getIcqAccount() {
        // The instant-messaging accounts are single Strings, unlike addresses, phones, e-mails and
        // schools. Those are lists that may hold several entries and have no accessors, so they
        // are read and written through the public fields.
        return icqAccount;
    }

    /**
     * Set icqAccount
     * 
     * @param icqAccount
     *            icqAccount
     */
    public void setIcqAccount(String icqAccount) {
        this.icqAccount = icqAccount;
    }
    
    /**
     * Get qqAccount
     * 
     * @return qqAccount Returns the qqAccount
     */
    public String getQqAccount() {
        return qqAccount;
    }

    /**
     * Set qqAccount
     * 
     * @param qqAccount
     *            qqAccount
     */
    public void setQqAccount(String qqAccount) {
        this.qqAccount = qqAccount;
    }
    
    /**
     * Get msnAccont
     * 
     * @return msnAccont Returns the msnAccont
     */
    public String getMsnAccont() {
        return msnAccont;
    }

    /**
     * Set msnAccont
     * 
     * @param msnAccont
     *            msnAccont
     */
    public void setMsnAccont(String msnAccont) {
        // The accessor names keep the field spelling msnAccont, so renaming the field does not
        // rename getMsnAccont or setMsnAccont.
        this.msnAccont = msnAccont;
    }
    
    /**
     * Get gtalkAccount
     * 
     * @return gtalkAccount Returns the gtalkAccount
     */
    public String getGtalkAccount() {
        return gtalkAccount;
    }

    /**
     * Set gtalkAccount
     * 
     * @param gtalkAccount
     *            gtalkAccount
     */
    public void setGtalkAccount(String gtalkAccount) {
        this.gtalkAccount = gtalkAccount;
    }
    
    /**
     * Get yahooAccount
     * 
     * @return yahooAccount Returns the yahooAccount
     */
    public String getYahooAccount() {
        return yahooAccount;
    }

    /**
     * Set yahooAccount
     * 
     * @param yahooAccount
     *            yahooAccount
     */
    public void setYahooAccount(String yahooAccount) {
        this.yahooAccount = yahooAccount;
    }
    
    /**
     * Get skyepeAccount
     * 
     * @return skyepeAccount Returns the skyepeAccount
     */
    public String getSkyepeAccount() {
        return skyepeAccount;
    }

    /**
     * Set skyepeAccount
     * 
     * @param skyepeAccount
     *            skyepeAccount
     */
    public void setSkyepeAccount(String skyepeAccount) {
        this.skyepeAccount = skyepeAccount;
    }
    
    /**
     * Get imOthersAccount
     * 
     * @return imOthersAccount Returns the imOthersAccount
     */
    public String getImOthersAccount() {
        return imOthersAccount;
    }

    /**
     * Set imOthersAccount
     * 
     * @param imOthersAccount
     *            imOthersAccount
     */
    public void setImOthersAccount(String imOthersAccount) {
        // One value for every service without its own field; a second account overwrites the
        // first.
        this.imOthersAccount = imOthersAccount;
    }
}
