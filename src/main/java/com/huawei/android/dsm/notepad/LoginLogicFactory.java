/*
 * Signs a user in to the notepad's account server and prepares the sync sessions that follow.
 * login() sends the credentials, follows one redirect, and stores the returned identity. It then
 * points the account URLs at the user's site, fetches user info, opens the subscription when
 * needed, and runs authenticateSessions(). saveLoginResult() does the same storage and session
 * steps for an SMS sign-in response. Each step after the server accepts the credentials records
 * failure by clearing the shared loginSucceeded flag, which is never set back to true, and results
 * reach the caller as Handler message codes plus a background thread.
 */
package com.huawei.android.dsm.notepad;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.account.login.LoginRequest;
import com.huawei.android.dsm.notepad.account.login.UserInfoRequest;
import com.huawei.android.dsm.notepad.account.login.UserSmsAuthRsp;
import com.huawei.android.dsm.notepad.account.protocol.AbstractHttpHelper;
import com.huawei.android.dsm.notepad.account.protocol.ChgSubscriptionRsp;
import com.huawei.android.dsm.notepad.account.protocol.GetUserInfoResponse;
import com.huawei.android.dsm.notepad.account.protocol.LoginAuthResponse;
import com.huawei.android.dsm.notepad.account.register.UserExistsRequest;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.sync.SyncManager;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.resource.ResourceSyncManager;
import com.huawei.android.dsm.notepad.resource.SessionManager;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.MemSessionManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.RedirectUpUrlUtil;
import com.huawei.android.dsm.notepad.util.UserInfo;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.android.dsm.notepad.util.VipServiceUtil;
import com.huawei.resource.Service;
import com.huawei.notebook.rpc.UserService;
import com.huawei.notes.thrift.MgwService;

import java.util.Iterator;
import java.util.List;

/**
 * Because loginSucceeded only moves from true to false, an instance reused for a second sign-in
 * keeps any failure recorded by the first.
 */
public final class LoginLogicFactory {
    private String accountType;
    private String clientId;
    private Handler handler;
    /**
     * Starts true and is cleared by a failed session, subscription, provisioning or service step;
     * later steps and the final save-or-clear choice read it.
     */
    private boolean loginSucceeded = true;
    SharedPreferences preferences;
    private String userName;

    /**
     * Used for credential login: all four values are sent with the login request, and clientId is
     * later stored on the UserInfo through setAccountPassword.
     */
    public LoginLogicFactory(Handler handler, String accountType, String userName, String clientId) {
        this.handler = handler;
        this.accountType = accountType;
        this.userName = userName;
        this.clientId = clientId;
    }

    /**
     * Leaves accountType, userName and clientId null, which suits saveLoginResult and
     * activateService because they take their data from arguments and shared singletons.
     */
    public LoginLogicFactory(Handler handler) {
        this.handler = handler;
    }

    /**
     * Does nothing once an earlier step has failed, so a rejected subscription also skips both
     * session handshakes.
     */
    private void authenticateSessions() {
        if (this.loginSucceeded) {
            NotepadLogger.writeLog("LoginLogicFactroy", "User Login:" + this.userName + " Start MemSessionAuth.");
            // Clearing the token first makes the null check below reflect this authenticate call;
            // a stale token left from an earlier session would otherwise pass the check even if
            // authentication failed.
            MemSessionManager.getInstance().setToken(null);
            MemSessionManager.getInstance().authenticate();
            if (MemSessionManager.getInstance().getToken() == null) {
                NotepadLogger.writeLog("LoginLogicFactroy", "MEM get session failed.");
                this.loginSucceeded = false;
                return;
            }
            // A non-null user service means the account already has a service, so its quota
            // figures are copied into VipServiceUtil; a null one triggers activation of a default
            // service below.
            UserService userService = NoteServerSyncManager.getInstance().getUserService();
            if (userService != null) {
                VipServiceUtil.setVipLevel(userService.getServiceId());
                VipServiceUtil.setTotalFlux(userService.getTotalFlux());
                VipServiceUtil.setUsedFlux(userService.getUsedFlux());
                VipServiceUtil.setMaxResourceSize(userService.getMaxResourceSize());
                VipServiceUtil.setCreateTime(userService.getStartTime());
                VipServiceUtil.setEndTime(userService.getEndTime());
                NotepadLogger.writeLog("LoginLogicFactroy", "userService=" + userService.toString());
            }
            // Same clear-then-refresh pattern for the second session manager, so its token check
            // cannot be satisfied by an old token.
            SessionManager.getInstance().setToken(null);
            SessionManager.getInstance().refreshSession();
            if (SessionManager.getInstance().getToken() == null) {
                NotepadLogger.writeLog("LoginLogicFactroy", "MGW get session failed.");
                this.loginSucceeded = false;
            } else if (userService == null && this.loginSucceeded) {
                // Runs only when both session tokens were obtained; any failure inside
                // activateService clears loginSucceeded, which the caller checks next.
                activateService("service-1");
            }
        }
    }

    // Returns null when no session can be obtained, "2" when there are no services or provisioning failed.
    public final String activateService(String serviceId) {
        String result;
        MgwService mgwService;
        // Reuses the existing session token and authenticates only when it is empty; a second
        // empty token returns null without touching loginSucceeded.
        String token = MemSessionManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            NotepadLogger.writeLog("LoginLogicFactroy", "Mem Session is null, get one.");
            MemSessionManager.getInstance().authenticate();
            token = MemSessionManager.getInstance().getToken();
            if (TextUtils.isEmpty(token)) {
                NotepadLogger.writeLog("LoginLogicFactroy", "Mem Session is null again");
                return null;
            }
        }
        SyncManager service = NoteServerSyncManager.getInstance();
        // The service catalog comes from the sync manager; an empty or missing catalog returns "2"
        // before any matching or provisioning.
        List<Service> services = service.getItems();
        if (services == null || services.isEmpty()) {
            NotepadLogger.writeLog("LoginLogicFactroy", "Service is empty.");
            return "2";
        }
        Service service2 = new Service();
        Iterator<Service> iterator = services.iterator();
        // mgwService is reset to null at the top of every pass, so after the loop it is non-null
        // only when a match caused the break. Example: catalog ids "a" then "service-1" with
        // serviceId "service-1"; the first pass finds no match, the second copies that entry and
        // breaks. With no match, service2 stays the empty Service built above.
        while (true) {
            mgwService = null;
            if (!iterator.hasNext()) {
                break;
            }
            Service itemService = iterator.next();
            // Entries with a null id are skipped, and the match is an exact, case-sensitive string
            // comparison.
            if (itemService.getServiceId() != null && serviceId.equals(itemService.getServiceId())) {
                service2 = itemService;
                // Copies the catalog entry's limits field by field into the object that
                // provisionStorage consumes.
                mgwService = new MgwService();
                mgwService.setServiceId(itemService.getServiceId());
                mgwService.setServiceDescription(itemService.getServiceDescription());
                mgwService.setTotalFlux(itemService.getTotalFlux());
                mgwService.setDBankSpace(itemService.getDBankSpace());
                mgwService.setSupportVersion(itemService.getSupportVersion());
                mgwService.setMaxVersion(itemService.getMaxVersion());
                mgwService.setMaxNotebooks(itemService.getMaxNotebooks());
                mgwService.setMaxSharedNotebooks(itemService.getMaxSharedNotebooks());
                mgwService.setMaxTags(itemService.getMaxTags());
                mgwService.setMaxPagePerNote(itemService.getMaxPagePerNote());
                mgwService.setMaxResourcePerNote(itemService.getMaxResourcePerNote());
                mgwService.setMaxResourcePerPage(itemService.getMaxResourcePerPage());
                mgwService.setMaxCharPerNote(itemService.getMaxCharPerNote());
                mgwService.setMaxResourceSize(itemService.getMaxResourceSize());
                mgwService.setMaxTagPerNote(itemService.getMaxTagPerNote());
                break;
            }
        }
        NotepadLogger.writeLog("LoginLogicFactroy", "memService=" + service2.toString());
        // Starts true so that when provisioning is not required the code goes straight to applying
        // the service below.
        boolean provisionResult = true;
        // Provisioning runs only when VipServiceUtil reports "0". It needs a second session token,
        // refreshes it once if missing, and returns null if it is still missing.
        if ("0".equals(VipServiceUtil.getMgwYes())) {
            NotepadLogger.writeLog("LoginLogicFactroy", "\u5357\u4eac\uff0c\u6ca1\u6709\u5230mgw\u9274\u6743\u7684\u65f6\u5019\u5728\u8fd9\u91cc\u9274\u6743\u4e00\u6b21");
            if (SessionManager.getInstance().getToken() == null) {
                SessionManager.getInstance().refreshSession();
                if (SessionManager.getInstance().getToken() == null) {
                    NotepadLogger.writeLog("LoginLogicFactroy", "\u5357\u4eac\uff0c\u9274\u6743\u518d\u6b21\u5931\u8d25");
                    return null;
                }
            }
            // A missing catalog match counts as a provisioning failure, just as a false result
            // from provisionStorage does.
            if (mgwService != null) {
                ResourceSyncManager.getInstance();
                if (ResourceSyncManager.provisionStorage(mgwService)) {
                    provisionResult = true;
                } else {
                    this.loginSucceeded = false;
                    provisionResult = false;
                }
            } else {
                this.loginSucceeded = false;
                provisionResult = false;
            }
            NotepadLogger.writeLog("LoginLogicFactroy", "\u5357\u4eac\uff0c\u5230mgw\u5f00\u901a\u7f51\u76d8\u7a7a\u95f4" + provisionResult);
        }
        // On success MgwYes becomes "1", so later calls skip the provisioning block even if this
        // call never ran it.
        if (provisionResult) {
            VipServiceUtil.setMgwYes("1");
            // Picks the device string sent with the service request. If the manufacturer contains
            // either spelling of the first vendor name, the telephony device id is used, falling
            // back to the uppercase name when empty. If it contains the second vendor name, that
            // name itself is used. Any other manufacturer leaves ph null.
            Boolean isHuaweiPhone = Boolean.valueOf(Build.MANUFACTURER.contains("HUAWEI") || Build.MANUFACTURER.contains("huawei"));
            Boolean isHiSiliconPhone = Boolean.valueOf(Build.MANUFACTURER.contains("Hisilicon"));
            NotepadLogger.writeLog("LoginLogicFactroy", "\u624b\u673a\u7c7b\u578b\u662f\u4e0d\u662f\u534e\u4e3a\u624b\u673a\uff1a" + isHuaweiPhone.toString());
            // The telephony service is looked up by its "phone" service name through the
            // application's current context.
            TelephonyManager telephonyManager = (TelephonyManager) DsmApp.getCurrentContext().getSystemService("phone");
            String ph = null;
            if (isHuaweiPhone.booleanValue()) {
                ph = telephonyManager.getDeviceId();
                if (TextUtils.isEmpty(ph) || ph == null) {
                    ph = "HUAWEI";
                }
            } else if (isHiSiliconPhone.booleanValue()) {
                ph = "Hisilicon";
            }
            NotepadLogger.writeLog("LoginLogicFactroy", "\u624b\u673a\u7684imei\u4e32\u53f7\u662f\uff1a" + ph);
            // Applies the matched service id together with the device string; the returned code
            // decides success below.
            result = service.getValue(service2.getServiceId(), ph);
        } else {
            result = "2";
        }
        // Treats "2" or any string containing a minus sign (for example "-1") as failure and
        // clears loginSucceeded.
        if ("2".equals(result) || (result != null && result.contains("-"))) {
            NotepadLogger.writeLog("LoginLogicFactroy", "Set user service failed.");
            this.loginSucceeded = false;
        } else {
            NotepadLogger.writeLog("LoginLogicFactroy", "\u5f00\u901a\u4e1a\u52a1\u6210\u529f\uff0c\u4fdd\u5b58\u6d41\u91cf\u7b49\u4fe1\u606f");
            // After a successful apply, the quota figures are refreshed from the user service the
            // sync manager now reports.
            UserService userService = service.getUserService();
            if (userService != null) {
                VipServiceUtil.setVipLevel(userService.getServiceId());
                VipServiceUtil.setTotalFlux(userService.getTotalFlux());
                VipServiceUtil.setUsedFlux(userService.getUsedFlux());
                VipServiceUtil.setMaxResourceSize(userService.getMaxResourceSize());
                VipServiceUtil.setCreateTime(userService.getStartTime());
                VipServiceUtil.setEndTime(userService.getEndTime());
                NotepadLogger.writeLog("LoginLogicFactroy", "userService=" + userService.toString());
            }
        }
        return result;
    }

    /**
     * Runs the full credential sign-in and reports through the handler: 10 after a network error
     * or empty user info, 11 after the session stage, and 12, 13 or 14 for rejected results.
     * Network calls run inline, so callers need to invoke it off the UI thread.
     */
    public final void login() {
        NotepadLogger.writeLog("LoginLogicFactroy", "User Login:=========================I AM Delimiter==================");
        NotepadLogger.writeLog("LoginLogicFactroy", "\u53d1\u8d77\u767b\u5f55\u8bf7\u6c42\u65f6\u95f4\u70b9" + System.currentTimeMillis());
        // A String result is taken as a new login URL. Only one redirect is followed: a second
        // String matches neither branch below, so no message is sent.
        Object loginObj = new LoginRequest(this.userName, this.accountType, this.clientId, DsmApp.getCurrentContext()).requestWithCookies(AccountUrls.getUserLoginAuthUrl());
        if (loginObj instanceof String) {
            String url = loginObj.toString();
            NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u524d\u7684login \u63a5\u53e3\u5730\u5740==" + AccountUrls.getUserLoginAuthUrl());
            // The redirect target is stored globally, so later login requests go straight to it.
            AccountUrls.setUserLoginAuthUrl(url);
            NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u540e\u7684login \u63a5\u53e3\u5730\u5740==" + AccountUrls.getUserLoginAuthUrl());
            loginObj = new LoginRequest(this.userName, this.accountType, this.clientId, DsmApp.getCurrentContext()).requestWithCookies(AccountUrls.getUserLoginAuthUrl());
            NotepadLogger.writeLog("LoginLogicFactroy", "\u767b\u5f55\u8bf7\u6c42\u53d1\u751f\u91cd\u5b9a\u5411\u65f6\u95f4\u70b9" + System.currentTimeMillis());
        }
        if (loginObj == null) {
            NotepadLogger.writeLog("LoginLogicFactroy", "User Login: Network Error.");
            this.handler.sendEmptyMessage(10);
        } else if (loginObj instanceof LoginAuthResponse) {
            NotepadLogger.writeLog("LoginLogicFactroy", "\u767b\u5f55\u63a5\u53e3\u8c03\u7528\u5b8c\u6bd5 \u65f6\u95f4\u70b9" + System.currentTimeMillis());
            LoginAuthResponse loginResponse = (LoginAuthResponse) loginObj;
            NotepadLogger.writeLog("LoginLogicFactroy", "User Login:" + this.userName + " Server response:" + loginResponse.toString());
            // Result code "0" means the server accepted the credentials; every other code maps to
            // messages 12, 13 or 14 at the end.
            if ("0".equals(loginResponse.getResultCode())) {
                UserInfo userInfo;
                NotepadLogger.writeLog("LoginLogicFactroy", "\u767b\u5f55\u63a5\u53e3\u8c03\u7528\u5b8c\u6bd5 \u5199\u6570\u636e\u8bfb\u6570\u636e\u5f00\u59cb\u65f6\u95f4\u70b9" + System.currentTimeMillis());
                userInfo = new UserInfo();
                userInfo.setUserId(loginResponse.getUserId());
                userInfo.setSiteId(loginResponse.getSiteId());
                String siteId = loginResponse.getSiteId();
                NotepadLogger.writeLog("RedirectUpUrlUtil", "\u53d1\u73b0\u91cd\u5b9a\u5411307\u9519\u8bef\u7801 \u4e8e\u662f\u5f00\u59cb\u91cd\u65b0\u5bf9up\u767b\u5f55\u6a21\u5757\u7684\u63a5\u53e3\u5730\u5740\u5f00\u59cb\u8fdb\u884c\u91cd\u65b0\u8d4b\u503c");
                NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u524d\u7684login \u63a5\u53e3\u5730\u5740==" + AccountUrls.getUserLoginAuthUrl());
                NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u524d\u7684get user info \u63a5\u53e3\u5730\u5740===" + AccountUrls.getUserInfoUrl());
                NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u524d\u7684\u5f00\u901a\u4e1a\u52a1\u5730\u5740==" + AccountUrls.getChgSubscriptionUrl());
                NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u524d\u7684\u91cd\u7f6e\u5bc6\u7801\u5730\u5740===" + AccountUrls.getResetPwdByEmailUrl());
                // Rebuilds four account endpoints around the returned siteId so user-info,
                // subscription and password-reset calls reach this account's site. For example,
                // siteId "3" gives hosts starting with "setting3".
                AccountUrls.setUserLoginAuthUrl("https://setting" + siteId + ".accounts.example:8443/AccountServer/IUserInfoMng/userLoginAuth");
                AccountUrls.setUserInfoUrl("https://setting" + siteId + ".accounts.example:8443/AccountServer/IUserInfoMng/getUserInfo");
                AccountUrls.setResetPwdByEmailUrl("https://setting" + siteId + ".accounts.example:8443/AccountServer/IUserPwdMng/resetPwdByEMail");
                AccountUrls.setChgSubscriptionUrl("https://setting" + siteId + ".accounts.example:8443/AccountServer/IUserInfoMng/chgSubscription");
                NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u540e\u7684login \u63a5\u53e3\u5730\u5740==" + AccountUrls.getUserLoginAuthUrl());
                NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u540e\u7684get user info \u63a5\u53e3\u5730\u5740===" + AccountUrls.getUserInfoUrl());
                NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u540e\u7684\u5f00\u901a\u4e1a\u52a1\u5730\u5740==" + AccountUrls.getChgSubscriptionUrl());
                NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u540e\u7684\u91cd\u7f6e\u5bc6\u7801\u5730\u5740===" + AccountUrls.getResetPwdByEmailUrl());
                // The token saved for later requests is the TGC from the login response, and the
                // client id is kept as the account password.
                userInfo.setUserToken(loginResponse.getTgc());
                userInfo.setAccountType(this.accountType);
                userInfo.setAccountName(this.userName);
                userInfo.setAccountPassword(this.clientId);
                // The info is persisted, set in memory, and the account directory switched before
                // the DAO calls, because those calls read the user id back through
                // UserInfoUtil.getUserInfo().
                UserInfoUtil.saveUserInfo(userInfo, DsmApp.getCurrentContext());
                UserInfoUtil.setUserInfo(userInfo);
                UserInfoUtil.switchAccountDir(userInfo.getAccountName());
                // Brings local notebook, sync-info and resource GUIDs in line with the signed-in
                // user id, using the global context's content resolver.
                NotebookDao.padGuids(UserInfoUtil.getUserInfo().getUserId(), DsmApp.getGlobalContext().getContentResolver());
                SyncInfoDao.padAllGuids(UserInfoUtil.getUserInfo().getUserId(), DsmApp.getGlobalContext().getContentResolver());
                ResourceDao.fillGuidPrefix(UserInfoUtil.getUserInfo().getUserId(), DsmApp.getGlobalContext().getContentResolver());
                NotepadLogger.writeLog("LoginLogicFactroy", "\u767b\u5f55\u63a5\u53e3\u8c03\u7528\u5b8c\u6bd5 \u5199\u6570\u636e\u8bfb\u6570\u636e\u7ed3\u675f\u65f6\u95f4\u70b9" + System.currentTimeMillis());
                NotepadLogger.writeLog("LoginLogicFactroy", " \u67e5\u8be2\u7528\u6237\u4fe1\u606f\u63a5\u53e3\u5f00\u59cb \u65f6\u95f4\u70b9" + System.currentTimeMillis());
                AbstractHttpHelper request = new UserInfoRequest();
                // Uses the user-info URL rebuilt above. A String result is passed to
                // RedirectUpUrlUtil as the new address, and the request is retried exactly once.
                Object userInfoObj = request.request(AccountUrls.getUserInfoUrl());
                if (userInfoObj instanceof String) {
                    NotepadLogger.writeLog("LoginLogicFactroy", " \u67e5\u8be2\u7528\u6237\u4fe1\u606f\u63a5\u53e3 \u53d1\u751f\u91cd\u5b9a\u5411\u65f6\u95f4\u70b9" + System.currentTimeMillis());
                    RedirectUpUrlUtil.redirectUserInfoAccountUrl(userInfoObj.toString());
                    userInfoObj = new UserInfoRequest().request(AccountUrls.getUserInfoUrl());
                }
                GetUserInfoResponse userInfoResponse;
                // A null user-info result skips subscription and sessions and ends with message
                // 10; any other result is cast to GetUserInfoResponse.
                if (userInfoObj != null) {
                    NotepadLogger.writeLog("LoginLogicFactroy", " \u67e5\u8be2\u7528\u6237\u4fe1\u606f\u63a5\u53e3 \u7ed3\u675f\u65f6\u95f4\u70b9" + System.currentTimeMillis());
                    userInfoResponse = (GetUserInfoResponse) userInfoObj;
                    NotepadLogger.writeLog("LoginLogicFactroy", " \u5199\u5165\u7528\u6237\u8d26\u6237\u4fe1\u606f\u5f00\u59cb\u65f6\u95f4\u70b9" + System.currentTimeMillis());
                    userInfoResponse.findUserInfo(this.userName);
                    NotepadLogger.writeLog("LoginLogicFactroy", " \u5199\u5165\u7528\u6237\u8d26\u6237\u4fe1\u606f\u7ed3\u675f\u65f6\u95f4\u70b9" + System.currentTimeMillis());
                    NotepadLogger.writeLog("LoginLogicFactroy", "User Login:" + this.userName + " User Info:" + userInfoResponse.toString());
                    NotepadLogger.writeLog("LoginLogicFactroy", " \u5f00\u901a\u4e1a\u52a1 \u5f00\u59cb\u65f6\u95f4\u70b9" + System.currentTimeMillis());
                    // The subscription is opened only when the account has no email binding. A
                    // null or non-"0" reply clears loginSucceeded, and the flow continues to the
                    // session step, which then does nothing.
                    if (!userInfoResponse.hasEmailBinding()) {
                        NotepadLogger.writeLog("LoginLogicFactroy", "User Login:" + this.userName + " DSM is not opened. Opening...");
                        UserExistsRequest request2 = new UserExistsRequest("6", "1");
                        Object chgSubObj = request2.request(AccountUrls.getChgSubscriptionUrl());
                        // Same single-redirect pattern as the login call: the new subscription URL
                        // is stored globally and the request is repeated once.
                        if (chgSubObj instanceof String) {
                            String chgsubUrl = chgSubObj.toString();
                            NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u524d\u7684ChgSubscription \u63a5\u53e3\u5730\u5740==" + AccountUrls.getChgSubscriptionUrl());
                            AccountUrls.setChgSubscriptionUrl(chgsubUrl);
                            NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u540e\u7684ChgSubscription\u63a5\u53e3\u5730\u5740==" + AccountUrls.getChgSubscriptionUrl());
                            chgSubObj = new UserExistsRequest("6", "1").request(AccountUrls.getChgSubscriptionUrl());
                        }
                        ChgSubscriptionRsp rsp = (ChgSubscriptionRsp) chgSubObj;
                        if (rsp == null || !"0".equals(rsp.getResultCode())) {
                            this.loginSucceeded = false;
                            NotepadLogger.writeLog("LoginLogicFactroy", "User Login:" + this.userName + " DSM open failed,response:" + rsp);
                        }
                    }
                    NotepadLogger.writeLog("LoginLogicFactroy", " \u5f00\u901a\u4e1a\u52a1 \u7ed3\u675f\u65f6\u95f4\u70b9" + System.currentTimeMillis());
                    NotepadLogger.writeLog("LoginLogicFactroy", " mem\u670d\u52a1\u5668 \u5f00\u59cb\u65f6\u95f4\u70b9" + System.currentTimeMillis());
                    authenticateSessions();
                    NotepadLogger.writeLog("LoginLogicFactroy", " mem\u670d\u52a1\u5668 \u7ed3\u675f\u65f6\u95f4\u70b9" + System.currentTimeMillis());
                    // On success the token is saved and the user info reloaded from storage; on
                    // failure the in-memory user info is replaced by an empty one.
                    if (this.loginSucceeded) {
                        NotepadLogger.writeLog("LoginLogicFactroy", "Save token to local...");
                        UserInfoUtil.saveUserToken(UserInfoUtil.getUserInfo().getUserToken(), DsmApp.getCurrentContext());
                        UserInfoUtil.loadUserInfo(DsmApp.getCurrentContext());
                        NotepadLogger.writeLog("LoginLogicFactroy", "Save token to local done!");
                    } else {
                        NotepadLogger.writeLog("LoginLogicFactroy", "Clear token from local...");
                        UserInfoUtil.setUserInfo(new UserInfo());
                    }
                    // Preferences are reset and message 11 is sent in both outcomes, so receiving
                    // 11 does not by itself mean the sessions were obtained.
                    NotepadUtils.resetPreferences(DsmApp.getCurrentContext());
                    this.handler.sendEmptyMessage(11);
                    // Work after login continues on a new background thread that gets this
                    // instance, so login() returns without waiting for it.
                    new Thread(new LoginServiceRunnable(this)).start();
                    return;
                }
                NotepadLogger.writeLog("LoginLogicFactroy", "User Login:" + this.userName + "Get empty user Info");
                this.handler.sendEmptyMessage(10);
            } else if ("70002001".equals(loginResponse.getResultCode())) {
                this.handler.sendEmptyMessage(12);
            } else if ("70002003".equals(loginResponse.getResultCode()) || "70002057".equals(loginResponse.getResultCode()) || "70002058".equals(loginResponse.getResultCode())) {
                this.handler.sendEmptyMessage(13);
            } else {
                Message message = this.handler.obtainMessage();
                message.what = 14;
                message.obj = loginResponse.getResultCode();
                this.handler.sendMessage(message);
            }
        }
    }

    /**
     * Completes an SMS sign-in from its response: account type "2", the mobile number as account
     * name, and the up-token as user token, with no password stored. It then runs the same
     * storage, GUID and session steps as login().
     */
    public final void saveLoginResult(UserSmsAuthRsp loginResponse) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(loginResponse.getUserID());
        userInfo.setUserToken(loginResponse.getUpToken());
        userInfo.setSiteId(loginResponse.getSiteId());
        userInfo.setAccountType("2");
        userInfo.setAccountName(loginResponse.getMobilePhone());
        UserInfoUtil.saveUserInfo(userInfo, DsmApp.getCurrentContext());
        UserInfoUtil.setUserInfo(userInfo);
        UserInfoUtil.switchAccountDir(userInfo.getAccountName());
        NotebookDao.padGuids(UserInfoUtil.getUserInfo().getUserId(), DsmApp.getGlobalContext().getContentResolver());
        SyncInfoDao.padAllGuids(UserInfoUtil.getUserInfo().getUserId(), DsmApp.getGlobalContext().getContentResolver());
        ResourceDao.fillGuidPrefix(UserInfoUtil.getUserInfo().getUserId(), DsmApp.getGlobalContext().getContentResolver());
        // Reads the same loginSucceeded flag, so a failure recorded earlier on this instance skips
        // authentication and leads to the clear branch.
        authenticateSessions();
        if (this.loginSucceeded) {
            NotepadLogger.writeLog("LoginLogicFactroy", "Save token to local...");
            UserInfoUtil.saveUserToken(UserInfoUtil.getUserInfo().getUserToken(), DsmApp.getCurrentContext());
            UserInfoUtil.loadUserInfo(DsmApp.getCurrentContext());
            NotepadLogger.writeLog("LoginLogicFactroy", "Save token to local done!");
        } else {
            NotepadLogger.writeLog("LoginLogicFactroy", "Clear token from local...");
            UserInfoUtil.setUserInfo(new UserInfo());
        }
        NotepadUtils.resetPreferences(DsmApp.getCurrentContext());
        this.handler.sendEmptyMessage(11);
        // Message 11 is again sent regardless of outcome, and the background task started here
        // differs from the one login() starts.
        new Thread(new PushRegisterTask(this)).start();
    }
}
