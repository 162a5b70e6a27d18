package com.huawei.android.dsm.notepad.account.register;

/**
 * @Description: 注册的请求对象
 */

public final class RegisterRequestData {

    /*
     * 版本号 String
     */
    private String version;

    /*
     * 用户账号类型 String
     */
    private String accountType;

    /*
     * 用户账号String
     */
    private String userAccount;

    /*
     * 用户密码 String
     */
    private String passwordString;

    /*
     * 用户信息 String
     */
    private String userInfoString;

    /*
     * 请求终端类型 String
     */
    private String reqClientType;

    /*
     * 授权码 String
     */
    private String authCode;

    /*
     * 系统版本号 String
     */
    private String osVersion;

    /*
     * 语言环境
     */
    private String language;

    /**
     * @return the language
     */
    public final String getLanguage() {
        return language;
    }

    /**
     * @param language
     *            the language to set
     */
    public final void setLanguage(String language) {
        // RegisterRequest fills this from the default locale's language code.
        this.language = language;
    }

    /**
     * @return the accountType
     */
    public final String getAccountType() {
        return accountType;
    }

    /**
     * @param version
     *            the version to set
     */
    public final void setVersion(String version) {
        this.version = version;
    }

    /**
     * @return the userAccount
     */
    public final String getUserAccount() {
        return userAccount;
    }

    /**
     * @param accountType
     *            the accountType to set
     */
    public final void setAccountType(String accountType) {
        // RegisterRequest always sets "2".
        this.accountType = accountType;
    }

    /**
     * @return the passwordString
     */
    public final String getPasswordString() {
        return passwordString;
    }

    /**
     * @param userAccount
     *            the userAccount to set
     */
    public final void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    /**
     * @return the reqClientType
     */
    public final String getReqClientType() {
        return reqClientType;
    }

    /**
     * @param password
     *            the password to set
     */
    public final void setPassword(String password) {
        // Fills passwordString. RegisterRequest passes the value already encrypted.
        this.passwordString = password;
    }

    /**
     * @return the authCode
     */
    public final String getAuthCode() {
        return authCode;
    }

    /**
     * @param reqClientType
     *            the reqClientType to set
     */
    public final void setReqClientType(String reqClientType) {
        // RegisterRequest always sets "12".
        this.reqClientType = reqClientType;
    }

    /**
     * @return the osVersion
     */
    public final String getOsVersion() {
        return osVersion;
    }

    /**
     * @param authCode
     *            the authCode to set
     */
    public final void setAuthCode(String authCode) {
        // Holds the verification code passed to RegisterRequest.
        this.authCode = authCode;
    }

    /**
     * @param osVersion
     *            the osVersion to set
     */
    public final void setOsVersion(String osVersion) {
        // Holds "android " followed by the release string.
        this.osVersion = osVersion;
    }

    /*
     * 打印请求信息
     */
    @Override
    public final String toString() {
        // Lists the fields in declaration order; language is left out.
        return "DownLinkRegisterRequest [version=" + version + ", accountType=" + accountType + ", userAccount=" + userAccount
                + ", passwordString=" + passwordString + ", userInfoString=" + userInfoString + ", reqClientType=" + reqClientType
                + ", authCode=" + authCode + ", osVersion=" + osVersion + "]";

    }

}
