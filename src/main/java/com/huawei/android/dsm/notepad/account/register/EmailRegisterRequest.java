/*
 * Holds the fields of one email registration request. EmailRegisterHttpRequest fills it through
 * the setters and passes it to AccountXmlBuilder to produce the request body.
 */
package com.huawei.android.dsm.notepad.account.register;

public final class EmailRegisterRequest {
    private String accountType;
    private String appVersion;
    private String version;
    private String userAccount;
    private String osVersion;
    private String languageCode;
    /**
     * Holds whatever the caller sets. EmailRegisterHttpRequest stores the AES-encrypted string
     * here, not the typed password.
     */
    private String password;

    public final String getAppVersion() {
        return appVersion;
    }

    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
    
    public final String getAccountType() {
        return accountType;
    }

    public final void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public final String getUserAccount() {
        return userAccount;
    }

    public final void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public final String getOsVersion() {
        return osVersion;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final String getPassword() {
        return password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final String getLanguageCode() {
        return languageCode;
    }

    public final void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
    
    @Override
    public final String toString() {
        // Prints every field, including version and the stored password value, and labels
        // osVersion and password as osVersionString and passwordString.
        return "EmailRegisterRequest [version=" + version + ", accountType=" + accountType + ", userAccount="
                + userAccount + ", osVersionString=" + osVersion + ", passwordString=" + password+", languageCode=" + languageCode+"]";
    }
}
