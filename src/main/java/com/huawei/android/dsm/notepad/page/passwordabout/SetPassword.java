package com.huawei.android.dsm.notepad.page.passwordabout;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.storage.db.NoteBookDbHelper;
import com.huawei.android.dsm.notepad.util.CustomDialogBuilder;
import com.huawei.android.dsm.notepad.util.Util;

/**
 * Provide DSM password all the operation interface
 */
public class SetPassword {
    /**
     * Passwords entered the first and the second time
     */
    private static String mPwdInput;
    private static String mPwdReinput;
    /**
     * A callback listener
     */
    public interface CallBack {
        /**
         * Setting a new Dsm password is failed
         */
        void pwdSetFailed();
    }
    private static PasswordDialog mCryptoguardPopup;
    private static Dialog cancelPassworDialog;
    /**
     * show Input PwdDlg
     * 
     * @param inflater
     *            : use to get passwordDialog layout
     */
    public static void showInputPwdDialog(final LayoutInflater inflater, final Context context, final int bookId,
            final ContentResolver contentResolver) {
        mCryptoguardPopup = new PasswordDialog(context, inflater, new View.OnClickListener() {
            public void onClick(View v) {
                mPwdInput = mCryptoguardPopup.getPwd();
                if (null != mPwdInput)
                    showReinputPwdDialog(inflater, context, bookId, contentResolver);
            }
        }, new View.OnClickListener() {
            public void onClick(View v) {
                // do nothing
            }
        });
        mCryptoguardPopup.SetPrompt(R.string.cryptoguard_tip);
        mCryptoguardPopup.SetInputpwdPrompt(R.string.cryptoguard_inputpwd);
    }

    /**
     * show Reinput PwdDlg
     * 
     * @param inflater
     *            : use to get passwordDialog layout
     */
    private static void showReinputPwdDialog(final LayoutInflater inflater, final Context context, final int bookId,
            final ContentResolver contentResolver) {
        mCryptoguardPopup = new PasswordDialog(context, inflater, new View.OnClickListener() {
            private Boolean result;

            public void onClick(View v) {
                mPwdReinput = mCryptoguardPopup.getPwd();
                if (null != mPwdReinput) {
                    if (mPwdInput.equals(mPwdReinput)) {
                        result = saveBookPassword(bookId, contentResolver);
                        showPrompt(result, context);
                    } else {
                        Toast.makeText(context, context.getText(R.string.need_coincident_pwd), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        }, new View.OnClickListener() {
            public void onClick(View v) {
                // do nothing
            }
        });
        mCryptoguardPopup.setEditTextEmpty();
        mCryptoguardPopup.requestFirstEditFocus();
        mCryptoguardPopup.SetInputpwdPrompt(R.string.cryptoguard_reinputpwd);
    }

    /**
     * show prompt that set password success or failed
     * 
     * @param result
     *            : save password result
     */
    private static void showPrompt(Boolean result, Context context) {
        if (result) {
            Toast.makeText(context, context.getText(R.string.pwd_success), Toast.LENGTH_SHORT).show();
            Util.notifyWidget(context);
            if (null != cancelPassworDialog) {
                cancelPassworDialog.dismiss();
            }
        } else {
            Toast.makeText(context, context.getText(R.string.pwd_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set DSM password.
     * 
     * @param context : context.
     * @return true if set success, else return false.
     */
    protected static Boolean saveDSMPassword(Context context) {
        String newPassword = mPwdReinput;
        return Util.setPassword(context, newPassword);
    }
    /**
     * cancel password
     * 
     * @param context
     * @param bookId
     * @param contentResolver
     */
    private static void cancelPwd(Context context, int bookId, ContentResolver contentResolver) {
        ContentValues cv = new ContentValues();
        cv.put("password", "");
        int noteRows = NoteBookDbHelper.updateNoteBookById(cv, bookId, contentResolver);
        if (noteRows > 0) {
            Toast.makeText(context, context.getText(R.string.pwd_cancel_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, context.getText(R.string.pwd_cancel_failed), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * have set password dlg
     */
    public static void showHaveSetPwdDlg(final Context context, final LayoutInflater inflater, final int bookId,
            final ContentResolver contentResolver) {
        View layout = inflater.inflate(R.layout.dialog_pwd_change, null);
        Button btnChange = (Button) layout.findViewById(R.id.btn_change);
        btnChange.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showInputPwdDialog(inflater, context, bookId, contentResolver);
            }
        });
        Button btnPwdCancel = (Button) layout.findViewById(R.id.btn_pwd_cancel);
        btnPwdCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cancelPwd(context, bookId, contentResolver);
                cancelPassworDialog.dismiss();
            }
        });
        cancelPassworDialog = new CustomDialogBuilder(context).setTitle(R.string.cryptoguard_title).setView(layout)
                .create();
        cancelPassworDialog.show();
    }
    /**
     * set book password
     * 
     * @param bookId
     * @param contentResolver
     * @return true if set success, else return false.
     */
    private static Boolean saveBookPassword(int bookId, ContentResolver contentResolver) {
        ContentValues cv = NoteBookDbHelper.getNoteBookById(bookId, contentResolver);
        cv.put("password", mPwdReinput);
        int noteRows = NoteBookDbHelper.updateNoteBookById(cv, bookId, contentResolver);
        return noteRows > 0 ? true : false;
    }

    /**
     * dialog used to input DSM password.
     * 
     * @param mInflater : convert a xml file to a view.
     * @param context : application context.
     * @param callBack : call the application to do other procedure after setting password succeed or failed.
     * @param promptStringId : resource ID of a prompt string.
     */

    public static void showSetDSMPwdDlg(final LayoutInflater mInflater, final Context context,
            final CallBack callBack, int promptStringId) {
        mCryptoguardPopup = new PasswordDialog(context, mInflater, new View.OnClickListener() {
            public void onClick(View v) {
                mPwdInput = mCryptoguardPopup.getPwd();
                if (null != mPwdInput)
                    showReinputDSMPwdDlg(mInflater, context, callBack);
            }
        }, new View.OnClickListener() {
            public void onClick(View v) {
                if (null != callBack) {
                    callBack.pwdSetFailed();
                }
            }
        });
        mCryptoguardPopup.SetInputpwdPrompt(promptStringId);
    }

    /**
     * dialog used to reinput DSM password.
     * 
     * @param inflater : convert a xml file to a view.
     * @param context : application context.
     * @param callBack : call the application to do other procedure after setting password succeed or failed.
     */
    protected static void showReinputDSMPwdDlg(final LayoutInflater inflater, final Context context,
            final CallBack callBack) {
        mCryptoguardPopup = new PasswordDialog(context, inflater, new View.OnClickListener() {
            private Boolean result;

            public void onClick(View v) {
                mPwdReinput = mCryptoguardPopup.getPwd();
                if (null == mPwdReinput) {
                    if (null != callBack) {
                        callBack.pwdSetFailed();
                    }
                } else if (mPwdInput.equals(mPwdReinput)) {
                    result = saveDSMPassword(context);
                    if (!result) {
                        Toast.makeText(context, context.getText(R.string.pwd_failed), Toast.LENGTH_SHORT).show();
                        Util.setIsPwdLogin(context, false);
                        if (null != callBack) {
                            callBack.pwdSetFailed();
                        }
                    } else {
                        Toast.makeText(context, context.getText(R.string.pwd_success), Toast.LENGTH_SHORT).show();
                        Util.setIsPwdLogin(context, true);
                    }
                } else {
                    Toast.makeText(context, context.getText(R.string.need_coincident_pwd), Toast.LENGTH_SHORT).show();
                    if (null != callBack) {
                        callBack.pwdSetFailed();
                    }
                }

            }
        }, new View.OnClickListener() {
            public void onClick(View v) {
                if (null != callBack) {
                    callBack.pwdSetFailed();
                }
            }
        });
        mCryptoguardPopup.setEditTextEmpty();
        mCryptoguardPopup.requestFirstEditFocus();
        mCryptoguardPopup.SetInputpwdPrompt(R.string.cryptoguard_reinputpwd);
    }
}
