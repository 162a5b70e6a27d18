package com.huawei.android.dsm.notepad.page.passwordabout;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

/**
 * Clears a note's password by writing an empty string to its row, reports the outcome and closes
 * the change dialog.
 */
final class CancelPwdClickListener implements View.OnClickListener {
    CancelPwdClickListener(Context context1, int requestCode1, ContentResolver contentresolver) {
        context = context1;
        requestCode = requestCode1;
        resolver = contentresolver;
    }

    public final void onClick(View view) {
        int id = requestCode;
        ContentResolver cr = resolver;
        ContentValues values = new ContentValues();
        // An empty stored password is what NewPwdClickListener reads as no password set.
        String password = "";
        values.put("password", password);
        int i = BookDbHelper.updateBookWithSyncInfo(values, id, cr, null);
        // At least one updated row means success; both widgets are refreshed to show the change.
        if (i > 0) {
            NotepadUtils.refreshBreviaryWidget(context);
            NotepadUtils.refreshDetailWidget(context);
            Context context2 = context;
            CharSequence text = context2.getText(R.string.pwd_cancel_success);
            int duration = 0;
            Toast.makeText(context2, text, duration).show();
        } else {
            Context context3 = context;
            CharSequence text2 = context3.getText(R.string.pwd_cancel_failed);
            int duration2 = 0;
            Toast.makeText(context3, text2, duration2).show();
        }
        // Closes on success and failure alike; changeDialog is set by showChangeDialog before this
        // button exists.
        PasswordManager.changeDialog.dismiss();
    }

    private final Context context;
    private final int requestCode;
    private final ContentResolver resolver;
}
