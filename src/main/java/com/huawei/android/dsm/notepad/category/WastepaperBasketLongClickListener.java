/*
 * A long press on a waste-basket row opens a two-item dialog, restore or permanently clear. Its
 * clicks go to WastepaperDialogClickListener with that row's values.
 */
package com.huawei.android.dsm.notepad.category;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.android.dsm.notepad.R;

final class WastepaperBasketLongClickListener implements AdapterView.OnItemLongClickListener {
    final WastepaperBasketActivity activity;

    WastepaperBasketLongClickListener(WastepaperBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final ContentValues values = (ContentValues) activity.items.get(position);
        activity.alertDialog = new AlertDialog.Builder(activity.context).setItems(new CharSequence[] {
                activity.getResources().getString(R.string.resume_book),
                activity.getResources().getString(R.string.waste_basket_clear_book) },
                new WastepaperDialogClickListener(this, values)).show();
        // Returning true consumes the long press, so the list does not also deliver it as a plain
        // click.
        return true;
    }
}
