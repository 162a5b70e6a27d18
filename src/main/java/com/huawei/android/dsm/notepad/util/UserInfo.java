/*
 * Mutable holder for one account's site id, user id, token, account name, password and type, all
 * plain strings that start as null. Many accessors are aliases that return the same field under
 * another name, most of them the account name. UserInfoUtil keeps one shared instance, which it
 * fills from preferences and saves back to them.
 */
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
        // Only five fields are checked, not siteId. Empty strings count as present, so values
        // loaded with empty-string defaults pass this test.
        return (accountType != null) && (accountName != null) && (accountPassword != null)
                && (userId != null) && (userToken != null);
    }

    /**
     * 已登录: 有用户ID
     */
    public boolean isLoggedIn() {
        // Stricter than isComplete for this field: both null and an empty user id count as not
        // logged in.
        return userId != null && userId.length() > 0;
    }

    /**
     * 用户编号 (用户ID), 用作本用户设置项的前缀
     */
    public String getUserNo() {
        // Same value as getUserId, under the name used as a prefix for per-user settings.
        return userId;
    }

    public String getToken() {
        return userToken;
    }

    /**
     * 用户名: 帐号名 (手机号或邮箱), 也是本地备份文件名
     */
    public String getUserName() {
        return accountName;
    }

    public String getAccount() {
        return accountName;
    }

    public String getPassword() {
        return accountPassword;
    }

    /**
     * 帐号为手机号时即电话号码
     */
    public String getPhoneNumber() {
        // Returns the account name unchanged; nothing here checks that it is a phone number.
        return accountName;
    }

    public String getTelNum() {
        return accountName;
    }

    /**
     * 备份的来源用户: 当前帐号
     */
    public String getSourceName() {
        return accountName;
    }

    /**
     * 旧版本的用户名: 本版本不保存, 恢复时使用默认的 "source" 备份
     */
    public String getOldUserName() {
        // Always null, so callers never get an older user name from this class.
        return null;
    }


    /**
     * 输出用户信息
     * 
     * @return
     */
    @Override
    public String toString() {
        // Lists five fields; siteId is left out.
        return "UserInfo [accountType=" + accountType + ", accountName=" + accountName
                + ", accountPassword=" + accountPassword + ", userId=" + userId + ", userToken="
                + userToken + "]";
    }

}
