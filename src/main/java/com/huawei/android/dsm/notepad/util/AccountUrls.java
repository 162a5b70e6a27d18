/*
 * Holds the account-server endpoint addresses as static strings that every caller in the process
 * reads and can replace. Each endpoint has a private default. All defaults are on the same HTTPS
 * host and port 443 under the AccountServer path. Most endpoints have a static getter and setter
 * pair. A setter overwrites the shared value directly and keeps no copy of the default, so every
 * later getter call sees the change. The fields are plain statics, not volatile, and no method
 * here synchronizes on them.
 */
package com.huawei.android.dsm.notepad.util;

public final class AccountUrls {
    /**
     * Defaults are absolute https URLs, and the getters return the string unchanged. Any
     * replacement should therefore keep the full scheme, host, port and path.
     */
    private static String userLoginAuthUrl = "https://accounts.service.example:443/AccountServer/IUserInfoMng/userLoginAuth";
    private static String userSmsAuthUrl = "https://accounts.service.example:443/AccountServer/IUserInfoMng/userSMSAuth";
    private static String upSmsAccessCodeUrl = "https://accounts.service.example:443/AccountServer/IUserInfoMng/getUpSMSAccessCode";
    private static String chkUpSmsAuthUrl = "https://accounts.service.example:443/AccountServer/IUserInfoMng/chkUpSMSAuth";
    private static String serviceTokenAuthUrl = "https://accounts.service.example:443/AccountServer/IUserInfoMng/serviceTokenAuth";
    private static String checkAccountUrl = "https://accounts.service.example:443/AccountServer/IUserInfoMng/checkAccount";
    /**
     * Password endpoints sit under the IUserPwdMng path segment, while the rest sit under
     * IUserInfoMng.
     */
    private static String updateUserPwdByOldUrl = "https://accounts.service.example:443/AccountServer/IUserPwdMng/updateUserPwdByOld";
    private static String smsAuthCodeUrl = "https://accounts.service.example:443/AccountServer/IUserInfoMng/getSMSAuthCode";
    private static String registerCloudAccountUrl = "https://accounts.service.example:443/AccountServer/IUserInfoMng/registerCloudAccount";
    private static String resetPwdBySmsUrl = "https://accounts.service.example:443/AccountServer/IUserPwdMng/resetPwdBySMS";
    private static String userInfoUrl = "https://accounts.service.example:443/AccountServer/IUserInfoMng/getUserInfo";
    private static String addLoginAcctUrl = "https://accounts.service.example:443/AccountServer/IUserInfoMng/addLoginAcct";
    private static String chgSubscriptionUrl = "https://accounts.service.example:443/AccountServer/IUserInfoMng/chgSubscription";
    private static String resetPwdByEmailUrl = "https://accounts.service.example:443/AccountServer/IUserPwdMng/resetPwdByEMail";

    /**
     * A getter returns the default until the matching setter has run, and the last value set after
     * that.
     */
    public static String getUserLoginAuthUrl() {
        return userLoginAuthUrl;
    }

    /**
     * Every setter stores its argument as given, including null or empty strings. Nothing here
     * checks that the value is a well-formed URL.
     */
    public static void setUserLoginAuthUrl(String userLoginAuthUrl) {
        AccountUrls.userLoginAuthUrl = userLoginAuthUrl;
    }

    public static String getUserSmsAuthUrl() {
        return userSmsAuthUrl;
    }

    public static void setUserSmsAuthUrl(String userSmsAuthUrl) {
        AccountUrls.userSmsAuthUrl = userSmsAuthUrl;
    }

    public static String getChkUpSmsAuthUrl() {
        return chkUpSmsAuthUrl;
    }

    public static void setUpSmsAccessCodeUrl(String upSmsAccessCodeUrl) {
        AccountUrls.upSmsAccessCodeUrl = upSmsAccessCodeUrl;
    }

    public static String getUpSmsAccessCodeUrl() {
        return upSmsAccessCodeUrl;
    }

    public static void setServiceTokenAuthUrl(String serviceTokenAuthUrl) {
        AccountUrls.serviceTokenAuthUrl = serviceTokenAuthUrl;
    }

    public static String getServiceTokenAuthUrl() {
        return serviceTokenAuthUrl;
    }

    public static void setUpdateUserPwdByOldUrl(String updateUserPwdByOldUrl) {
        AccountUrls.updateUserPwdByOldUrl = updateUserPwdByOldUrl;
    }

    public static String getUpdateUserPwdByOldUrl() {
        return updateUserPwdByOldUrl;
    }

    public static void setAddLoginAcctUrl(String addLoginAcctUrl) {
        AccountUrls.addLoginAcctUrl = addLoginAcctUrl;
    }

    public static String getAddLoginAcctUrl() {
        return addLoginAcctUrl;
    }

    public static void setResetPwdByEmailUrl(String resetPwdByEmailUrl) {
        AccountUrls.resetPwdByEmailUrl = resetPwdByEmailUrl;
    }

    public static String getResetPwdByEmailUrl() {
        return resetPwdByEmailUrl;
    }

    public static void setUserInfoUrl(String userInfoUrl) {
        AccountUrls.userInfoUrl = userInfoUrl;
    }

    public static String getUserInfoUrl() {
        return userInfoUrl;
    }

    public static void setSmsAuthCodeUrl(String smsAuthCodeUrl) {
        AccountUrls.smsAuthCodeUrl = smsAuthCodeUrl;
    }

    public static String getSmsAuthCodeUrl() {
        return smsAuthCodeUrl;
    }

    public static void setChgSubscriptionUrl(String chgSubscriptionUrl) {
        AccountUrls.chgSubscriptionUrl = chgSubscriptionUrl;
    }

    public static String getChgSubscriptionUrl() {
        return chgSubscriptionUrl;
    }

    public static void setRegisterCloudAccountUrl(String registerCloudAccountUrl) {
        AccountUrls.registerCloudAccountUrl = registerCloudAccountUrl;
    }

    public static String getRegisterCloudAccountUrl() {
        return registerCloudAccountUrl;
    }

    public static void setResetPwdBySmsUrl(String resetPwdBySmsUrl) {
        AccountUrls.resetPwdBySmsUrl = resetPwdBySmsUrl;
    }

    public static String getResetPwdBySmsUrl() {
        return resetPwdBySmsUrl;
    }

    public static void reset() {
    }
}
