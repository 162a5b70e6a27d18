/*
 * Plain holder for the fields of an SMS verification code request. GetSmsAuthCodeHttpRequest sets
 * all eight fields and hands the object to AccountXmlBuilder. The getters and setters are
 * interleaved rather than paired, and version has a setter but no getter.
 */
package com.huawei.android.dsm.notepad.account.register;

public final class GetSmsAuthCodeRequest {
    /**
     * Set only through setVersion and read only by toString.
     */
    private String version;
    private String accountType;
    private String userAccount;
    private String languageCode;
    private String reqClientType;
    private String smsReqType;
    /**
     * Carries the MD5 hex string that GetSmsAuthCodeHttpRequest computes from the phone number,
     * not a code the user typed.
     */
    private String verifyCode;
    private String mobilePhone;

    public final String getAccountType() {
        return accountType;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getUserAccount() {
        return userAccount;
    }

    public final void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public final String getLanguageCode() {
        return languageCode;
    }

    public final void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public final String getReqClientType() {
        return reqClientType;
    }

    public final void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public final String getSmsReqType() {
        return smsReqType;
    }

    public final void setReqClientType(String reqClientType) {
        this.reqClientType = reqClientType;
    }

    public final String getVerifyCode() {
        return verifyCode;
    }

    public final void setSmsReqType(String smsReqType) {
        this.smsReqType = smsReqType;
    }

    public final String getMobilePhone() {
        return mobilePhone;
    }

    public final void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public final void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
    
    @Override
    public final String toString() {
        // Prints every field and labels accountType as accoutType in the output.
        return "GetSMSAuthCodeRequest [version=" + version + ", accoutType=" + accountType
                + ", userAccount=" + userAccount + ", languageCode=" + languageCode + ", reqClientType="
                + reqClientType + ", smsReqType=" + smsReqType + ", verifyCode=" + verifyCode
                + ", mobilePhone=" + mobilePhone+"]";
    }
}
