/*
 * Replaces individual account service endpoints held by AccountUrls at runtime. Each method logs
 * the current URL, installs the given one through the matching setter, and logs the value again.
 * The log therefore shows each endpoint before and after the switch.
 */
package com.huawei.android.dsm.notepad.util;

public final class RedirectUpUrlUtil {
    public static void redirectGetAccessCodeUrl(String url) {
        // The second log line reads the URL back through the getter rather than echoing the
        // argument, so it records what AccountUrls actually holds after the set.
        NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u524d\u7684GetAccessCode \u63a5\u53e3\u5730\u5740==" + AccountUrls.getUpSmsAccessCodeUrl());
        AccountUrls.setUpSmsAccessCodeUrl(url);
        NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u540e\u7684GetAccessCode\u63a5\u53e3\u5730\u5740==" + AccountUrls.getUpSmsAccessCodeUrl());
    }

    public static void redirectRegisterUrl(String url) {
        // The same before, set, after sequence, applied to the registration endpoint.
        NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u524d\u7684register \u63a5\u53e3\u5730\u5740==" + AccountUrls.getRegisterCloudAccountUrl());
        AccountUrls.setRegisterCloudAccountUrl(url);
        NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u540e\u7684register \u63a5\u53e3\u5730\u5740==" + AccountUrls.getRegisterCloudAccountUrl());
    }

    public static void redirectUserInfoAccountUrl(String url) {
        NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u524d\u7684URL_GET_USERINFO_ACCOUNT \u63a5\u53e3\u5730\u5740==" + AccountUrls.getUserInfoUrl());
        AccountUrls.setUserInfoUrl(url);
        NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u540e\u7684URL_GET_USERINFO_ACCOUNT \u63a5\u53e3\u5730\u5740==" + AccountUrls.getUserInfoUrl());
    }

    public static void redirectGetAuthCodeUrl(String url) {
        NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u524d\u7684GetAuthCode \u63a5\u53e3\u5730\u5740==" + AccountUrls.getSmsAuthCodeUrl());
        AccountUrls.setSmsAuthCodeUrl(url);
        NotepadLogger.writeLog("RedirectUpUrlUtil", "\u91cd\u5b9a\u5411\u4ee5\u540e\u7684GetAuthCode\u63a5\u53e3\u5730\u5740==" + AccountUrls.getSmsAuthCodeUrl());
    }
}
