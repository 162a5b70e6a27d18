/*
 * View wrapper that builds and at once shows a dialog with four password boxes, a tip line, an
 * input hint and, when user info is complete and a host activity is given, a forgot-password link.
 * Watchers on boxes 1 to 3 move focus forward as text arrives, and key listeners on boxes 2 to 4
 * move it back on delete. getPassword joins the four boxes. The OK and cancel listeners come from
 * the caller, and cancelling the window is routed through DialogCancelListener.
 */
package com.huawei.android.dsm.notepad.page.passwordabout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

public class PasswordDialog extends LinearLayout {
    /**
     * Activity constructor: only this one can get the forgot-password link, since initViews needs
     * a non-null activity for it.
     */
    public PasswordDialog(final Activity hostActivity, final LayoutInflater layoutInflater, final OnClickListener okClickListener, final OnClickListener cancelClickListener) {
        super(hostActivity);
        requestCode = -100;
        // This system inflater is replaced by the caller's inflater below; the watchers and key
        // listeners are created before initViews because it attaches them.
        inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
        watcher1 = new FirstPwdWatcher(this);
        watcher2 = new SecondPwdWatcher(this);
        watcher3 = new ThirdPwdWatcher(this);
        keyListener1 = new FirstPwdKeyListener(this);
        keyListener2 = new SecondPwdKeyListener(this);
        keyListener3 = new ThirdPwdKeyListener(this);
        activity = hostActivity;
        inflater = layoutInflater;
        okListener = okClickListener;
        cancelListener = cancelClickListener;
        initViews();
    }

    /**
     * Context constructor: activity stays null, so no forgot-password link is built.
     */
    public PasswordDialog(final Context hostContext, final LayoutInflater layoutInflater, final OnClickListener okClickListener, final OnClickListener cancelClickListener) {
        super(hostContext);
        requestCode = -100;
        inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
        watcher1 = new FirstPwdWatcher(this);
        watcher2 = new SecondPwdWatcher(this);
        watcher3 = new ThirdPwdWatcher(this);
        keyListener1 = new FirstPwdKeyListener(this);
        keyListener2 = new SecondPwdKeyListener(this);
        keyListener3 = new ThirdPwdKeyListener(this);
        context = hostContext;
        inflater = layoutInflater;
        okListener = okClickListener;
        cancelListener = cancelClickListener;
        initViews();
    }

    private void initViews() {
        // With the activity constructor, context is still null here, so the activity becomes the
        // dialog's context.
        if (context == null) {
            context = activity;
        }
        View view = inflater.inflate(R.layout.dlg_cryptoguard, null);
        // forgetView and forgetLayout stay null unless this condition holds.
        if (UserInfoUtil.getUserInfo().isComplete() && activity != null) {
            forgetView = (TextView) view.findViewById(R.id.pwd_forget);
            forgetLayout = (LinearLayout) view.findViewById(R.id.forget_linear_layout);
            forgetView.setOnClickListener(new ForgetPwdClickListener(this));
        }
        inputHintView = (TextView) view.findViewById(R.id.cryptoguard_tv_inputpwd);
        tipView = (TextView) view.findViewById(R.id.cryptoguard_tv_prompt);
        pwdField1 = (EditText) view.findViewById(R.id.pwd_01);
        pwdField1.addTextChangedListener(watcher1);
        pwdField2 = (EditText) view.findViewById(R.id.pwd_02);
        pwdField2.addTextChangedListener(watcher2);
        // Key listeners are shifted by one box: keyListener1 on box 2 returns to box 1, and so on;
        // box 1 has no key listener and box 4 has no watcher.
        pwdField2.setOnKeyListener(keyListener1);
        pwdField3 = (EditText) view.findViewById(R.id.pwd_03);
        pwdField3.addTextChangedListener(watcher3);
        pwdField3.setOnKeyListener(keyListener2);
        pwdField4 = (EditText) view.findViewById(R.id.pwd_04);
        pwdField4.setOnKeyListener(keyListener3);
        // The dialog is shown here, so each constructor displays it; its width is then set from a
        // dimension resource.
        dialog = (new DialogBuilder(context)).setTitle(R.string.cryptoguard_title).setPositiveButton(R.string.OK, okListener).setNegativeButton(R.string.cancel, cancelListener).setCustomView(view).show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
        dialog.getWindow().setAttributes(params);
        // Cancelling the window clears the global shown flag and calls the cancel listener with a
        // null view.
        dialog.setOnCancelListener(new DialogCancelListener(this));
    }

    /**
     * Needs the forgot link built in initViews, which requires the activity constructor and
     * complete user info.
     */
    public final void showForgetLink() {
        forgetLayout.setVisibility(View.VISIBLE);
        String label = activity.getText(R.string.main_forgetpwd).toString();
        SpannableString forgetText = new SpannableString(label);
        // Underline spans the whole text.
        forgetText.setSpan(new UnderlineSpan(), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        forgetView.setText(forgetText);
    }

    /**
     * Must be called before the forgot link is clicked, otherwise the default -100 is used.
     */
    public final void setRequestCode(int code) {
        requestCode = code;
    }

    public final void showPrompt(CharSequence c) {
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(c);
    }

    public final void dismiss() {
        dialog.dismiss();
    }

    /**
     * Takes a string resource id, not text.
     */
    public final void setInputHint(int reinputpwd) {
        inputHintView.setText(reinputpwd);
    }

    /**
     * Returns the four boxes joined in order, so 1, 2, 3 and 4 give 1234; if any box is empty it
     * shows a toast and returns null, which callers treat as staying on the dialog.
     */
    public final String getPassword() {
        String result = null;
        StringBuilder sb = new StringBuilder();
        String s_0 = pwdField1.getText().toString();
        String s_1 = pwdField2.getText().toString();
        String s_2 = pwdField3.getText().toString();
        String s_3 = pwdField4.getText().toString();

        if (TextUtils.isEmpty(s_0) || TextUtils.isEmpty(s_1) || TextUtils.isEmpty(s_2) || TextUtils.isEmpty(s_3)) {
            Toast.makeText(context, context.getText(R.string.need_four_pwd), Toast.LENGTH_SHORT).show();
        } else {
            result = sb.append(s_0).append(s_1).append(s_2).append(s_3).toString();
        }
        return result;
    }

    public final void showDefaultTip() {
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(R.string.cryptoguard_tip);
    }

    public final void clearInputs() {
        pwdField1.setText("");
        pwdField2.setText("");
        pwdField3.setText("");
        pwdField4.setText("");
    }

    public final void focusFirstInput() {
        pwdField1.requestFocus();
    }

    /**
     * False while the dialog has not been built or after it has been dismissed.
     */
    public final boolean isDialogShowing() {
        boolean result = false;
        if (dialog != null && dialog.isShowing()) {
            result = true;
        }
        return result;
    }

    private LinearLayout forgetLayout;

    /**
     * Host activity; null when built from a Context.
     */
    Activity activity;

    /**
     * Context used for the dialog and toasts; falls back to the activity.
     */
    private Context context;

    private Dialog dialog;

    EditText pwdField1;

    EditText pwdField2;
    EditText pwdField3;

    EditText pwdField4;
    private LayoutInflater inflater;

    private TextView inputHintView;
    private OnClickListener okListener;
    /**
     * Also invoked by DialogCancelListener when the window is cancelled.
     */
    View.OnClickListener cancelListener;
    private TextView forgetView;

    /**
     * Request code for the forgot-password activity; -100 means unset.
     */
    int requestCode;

    private TextView tipView;

    private TextWatcher watcher1;
    private TextWatcher watcher2;
    private TextWatcher watcher3;

    private View.OnKeyListener keyListener1;
    private View.OnKeyListener keyListener2;
    private View.OnKeyListener keyListener3;

    final static String TAG = PasswordDialog.class.getName();
}
