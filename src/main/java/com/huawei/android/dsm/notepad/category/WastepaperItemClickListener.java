/*
 * Row-click handler for the basket list: it fetches the row's values and either opens the note at
 * once or, when the row carries a password, first shows a password prompt with the plain password
 * to check against.
 */
package com.huawei.android.dsm.notepad.category;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

final class WastepaperItemClickListener implements AdapterView.OnItemClickListener {
    final WastepaperBasketActivity activity;

    WastepaperItemClickListener(WastepaperBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the activity's items list directly, so that list must follow the
        // adapter's order.
        ContentValues values = (ContentValues) activity.items.get(position);
        if (values != null) {
            String password = values.getAsString("password");
            if (!TextUtils.isEmpty(password)) {
                // A 4-character password is stored in plain text, anything else is encrypted
                if (password.length() != 4) {
                    password = CryptUtil.decryptForAESStr(password, "AES_KEY_PLACEHOLDER");
                }
                // The return keeps a password-bearing note from being opened without the prompt.
                WastepaperBasketActivity.showPasswordDialog(this.activity, values, password);
                return;
            }
            WastepaperBasketActivity.openNote(this.activity, values);
        }
    }
}
