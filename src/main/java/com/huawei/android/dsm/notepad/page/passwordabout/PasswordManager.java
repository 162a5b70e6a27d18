/*
 * Static entry points for the note password dialogs, plus static fields shared by the listeners.
 * showChangeDialog offers change or remove. Change leads to showSetPasswordDialog, whose OK stores
 * the first entry and swaps in a re-entry dialog whose OK saves the password. passwordDialog
 * points to the current entry dialog and changeDialog to the last change dialog built.
 */
package com.huawei.android.dsm.notepad.page.passwordabout;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.DialogBuilder;

public final class PasswordManager {
    /**
     * First entry of a new password, confirmed by ConfirmPwdClickListener; noteId is the book row
     * id.
     */
    public static void showSetPasswordDialog(final LayoutInflater inflater, final Context context, final int noteId, final ContentResolver resolver) {
        final View.OnClickListener confirmclicklistener = new ConfirmPwdClickListener(inflater, context, noteId, resolver);
        final View.OnClickListener nooplistener = new NoopClickListener();
        // Constructing the dialog shows it; the tip and hint are set afterwards.
        passwordDialog = new PasswordDialog(context, inflater, confirmclicklistener, nooplistener);
        passwordDialog.showDefaultTip();
        passwordDialog.setInputHint(R.string.cryptoguard_inputpwd);
    }

    public static void showChangeDialog(Context context, LayoutInflater inflater, int noteId, ContentResolver cr) {
        View view = inflater.inflate(R.layout.dialog_pwd_change, null);
        Button changebutton = (Button) view.findViewById(R.id.btn_change);
        View.OnClickListener changelistener = new ChangePwdClickListener(inflater, context, noteId, cr);
        changebutton.setOnClickListener(changelistener);
        Button cancelbutton = (Button) view.findViewById(R.id.btn_pwd_cancel);
        View.OnClickListener cancellistener = new CancelPwdClickListener(context, noteId, cr);
        cancelbutton.setOnClickListener(cancellistener);
        // Kept static so CancelPwdClickListener and NewPwdClickListener can dismiss it; the width
        // is set to wrap content after it is shown.
        changeDialog = (new DialogBuilder(context)).setTitle(R.string.cryptoguard_title).setCustomView(view).create();
        changeDialog.show();
        WindowManager.LayoutParams params = changeDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        changeDialog.getWindow().setAttributes(params);
    }

    static Dialog changeDialog;
    /**
     * Second entry, compared with newPassword by NewPwdClickListener.
     */
    static String confirmPassword;
    static String newPassword;
    /**
     * Replaced by ConfirmPwdClickListener with the re-entry dialog, so readers get whichever entry
     * dialog is current.
     */
    static PasswordDialog passwordDialog;
}
