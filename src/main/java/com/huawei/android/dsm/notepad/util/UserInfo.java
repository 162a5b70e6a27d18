package com.huawei.android.dsm.notepad.util;

/**
 * 用户信息类
 * 
 */
public final class UserInfo {
    /**
     * 站点ID
     */
    private String siteId;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 用户token
     */
    private String userToken;

    /**
     * 帐号名称
     */
    private String accountName;

    /**
     * 帐号登陆密码
     */
    private String accountPassword;

    /**
     * 帐号类型
     */
    private String accountType;

    /**
     * 得到站点ID
     * 
     * @return
     */
    public String getSiteId() {
        return siteId;
    }

    /**
     * 设置站点ID
     * 
     * @param siteId
     */
    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * 得到用户ID
     * 
     * @return
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置用户ID
     * 
     * @param userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 得到用户token
     * 
     * @return
     */
    public String getUserToken() {
        return userToken;
    }

    /**
     * 设置用户TOKEN
     * 
     * @param userToken
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * 得到帐号名称
     * 
     * @return
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * 设置帐号名称
     * 
     * @param accountName
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * 得到帐号登陆密码
     * 
     * @return
     */
    public String getAccountPassword() {
        return accountPassword;
    }

    /**
     * 设置帐号密码
     * 
     * @param accountPassword
     */
    public void setAccountPassword(String accountPassword) {
        this.accountPassword = accountPassword;
    }

    /**
     * 得到帐号类型
     * 
     * @return
     */
    public String getAccountType() {
        return accountType;
    }

    /**
     * 设置帐号类型
     * 
     * @param accountType
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * 判断用户信息是否完整
     * 
     * @return
     */
    public boolean isComplete() {
        // The five checked fields must be non-null, and empty strings count as present. siteId is
        // not checked. loadUserInfo sets the password to an empty string, so a loaded user can
        // still pass.
        return (accountType != null) && (accountName != null) && (accountPassword != null)
                && (userId != null) && (userToken != null);
    }

    /**
     * 输出用户信息
     * 
     * @return
     */
    @Override
    public String toString() {
        // This text lists every field except siteId.
        return "UserInfo [accountType=" + accountType + ", accountName=" + accountName
                + ", accountPassword=" + accountPassword + ", userId=" + userId + ", userToken="
                + userToken + "]";
    }

}
