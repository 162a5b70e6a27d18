/*
 * Toggles a checklist row when its icon or text is tapped, and does nothing while the adapter is
 * locked. The position, icon and text view come from the tag list set in ChecklistAdapter.getView.
 * The listener flips the Boolean in the adapter's checkStates and restyles both views directly
 * with the same icon, colours and paint flags that getView uses, so the row looks right without a
 * rebind.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

import java.util.ArrayList;
import java.util.List;

final class ChecklistItemClickListener implements View.OnClickListener {
    final ChecklistAdapter adapter;

    ChecklistItemClickListener(ChecklistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (!this.adapter.locked) {
            List tag = ((ArrayList) view.getTag());
            int position = ((Integer) tag.get(0)).intValue();
            ImageView checkIcon = (ImageView) tag.get(1);
            TextView textView = (TextView) tag.get(2);
            // Stores the Boolean.TRUE or Boolean.FALSE constants, which keeps the reference
            // comparison in getChangedStates valid.
            this.adapter.checkStates.set(position, !((Boolean) this.adapter.checkStates
                    .get(position)).booleanValue() ? Boolean.TRUE : Boolean.FALSE);
            if (((Boolean) this.adapter.checkStates.get(position)).booleanValue()) {
                checkIcon.setBackgroundResource(R.drawable.icon_book_1);
                textView.setTextColor(this.adapter.context.getResources().getColor(R.color.checklist_text_done));
                // setFlags replaces all paint flags, so the ANTI_ALIAS_FLAG set on the undone path
                // clears this strike-through.
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                return;
            }
            checkIcon.setBackgroundDrawable(null);
            textView.setTextColor(this.adapter.context.getResources().getColor(R.color.checklist_text_undo));
            textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }
}
