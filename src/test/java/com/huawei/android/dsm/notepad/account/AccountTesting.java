package com.huawei.android.dsm.notepad.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;

import com.huawei.android.dsm.notepad.account.protocol.AccountXmlBuilder;
import com.huawei.android.dsm.notepad.account.register.EmailRegisterHttpRequest;
import com.huawei.android.dsm.notepad.account.register.EmailRegisterRequest;
import com.huawei.android.dsm.notepad.start.AppStart;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.ServerSetting;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import stubserver.AccountServer;
import stubserver.StandInServer;
import stubserver.SyncServer;

/** Starts the loopback stand-ins and waits for the app's worker threads. */
final class AccountTesting {
    private AccountTesting() {
    }

    static void startServers() throws Exception {
        AppStart.startProcess();
        StandInServer server = StandInServer.start();
        AccountServer.reset();
        AccountServer.register(server);
        SyncServer.register(server);
    }

    /** Registers an e-mail account through the app's own request. */
    static void registerEmailAccount(String email, String password) {
        new EmailRegisterHttpRequest(email, password).requestWithCookies(AccountUrls.getRegisterCloudAccountUrl());
    }

    /** Registers a user-name account (type "0") as the older version of the app did, by the same register call. */
    static void registerUserNameAccount(String name, String password) throws Exception {
        EmailRegisterRequest request = new EmailRegisterRequest();
        request.setAccountType("0");
        request.setUserAccount(name);
        request.setPassword(CryptUtil.encryptToAESStr(password, "AES_KEY_PLACEHOLDER"));
        request.setLanguageCode("en");
        request.setAppVersion("12");
        request.setOsVersion("android");
        HttpURLConnection post = (HttpURLConnection) new URL(ServerSetting.url(AccountUrls.getRegisterCloudAccountUrl())).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(AccountXmlBuilder.buildRegisterCloudAccountReq(request).getBytes("UTF-8"));
        post.getInputStream().close();
    }

    /** Logs in from the login screen as the welcome screen opens it, and waits for the next screen. */
    static void logIn(String account, String password) throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class,
                new Intent("com.huawei.android.dsm.notepad.NewMainActivity.LOGIN_ACTION")).setup().get();
        ((EditText) login.findViewById(R.id.new_login_main_account_content)).setText(account);
        ((EditText) login.findViewById(R.id.new_login_main_password_content)).setText(password);
        login.findViewById(R.id.new_login_main_button_login).performClick();
        awaitStarted(login);
    }

    /** Runs the main looper until the condition holds or 20 s pass. */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Waits until the activity starts another one and returns that intent. */
    static Intent awaitStarted(final Activity activity) throws Exception {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until a dialog shows the given text. */
    static Dialog awaitDialogText(final String text) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        return ShadowDialog.getLatestDialog();
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
