package com.huawei.android.dsm.notepad.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.account.register.EmailRegisterHttpRequest;
import com.huawei.android.dsm.notepad.util.AccountUrls;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stubserver.AccountServer;
import stubserver.StandInServer;
import stubserver.SyncServer;

/** Starts the loopback stand-ins and waits for the app's worker threads. */
final class AccountTesting {
    private AccountTesting() {
    }

    static void startServers() throws Exception {
        // The manifest asks for it, and an app targeting SDK 19 holds it from install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A device creates the notes provider when the process starts, before anyone logs in.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.huawei.android.dsm.notepad.storage.provider").close();
        StandInServer server = StandInServer.start();
        AccountServer.reset();
        AccountServer.register(server);
        SyncServer.register(server);
    }

    /** Registers an e-mail account through the app's own request. */
    static void registerEmailAccount(String email, String password) {
        new EmailRegisterHttpRequest(email, password).requestWithCookies(AccountUrls.getRegisterCloudAccountUrl());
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
