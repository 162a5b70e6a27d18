/*
 * Handles the two items of a category context menu for one row of the category tree. Item 0 opens
 * ModifyCategoryActivity pre-filled with the row's name, id, parent id and has-child flag. Item 1
 * shows the activity's category dialog for the row's id. The row is found from an
 * ExpandableListView packed position plus the group index, both read against the activity's
 * categoryAdapter.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.huawei.android.dsm.notepad.category.ModifyCategoryActivity;

final class CategoryMenuClickListener implements DialogInterface.OnClickListener {
    final NotepadActivity activity;
    /**
     * Packed position of the pressed row; its type value 1 marks a child row, anything else is
     * treated as a group.
     */
    private final long packedPosition;
    private final int groupIndex;

    CategoryMenuClickListener(NotepadActivity activity, long packedPosition, int position) {
        this.activity = activity;
        this.packedPosition = packedPosition;
        this.groupIndex = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean hasChild = false;
        ContentValues cv;
        Intent createIntent;
        switch (which) {
            case 0:
                createIntent = new Intent(this.activity, ModifyCategoryActivity.class);
                // For a child row, the values come from the child at the unpacked child index, and
                // the parent id is the enclosing group's _id.
                if (ExpandableListView.getPackedPositionType(this.packedPosition) == 1) {
                    cv = this.activity.categoryAdapter.getChildValues(this.groupIndex, ExpandableListView.getPackedPositionChild(this.packedPosition));
                    createIntent.putExtra("parent_id", this.activity.categoryAdapter.getGroupValues(this.groupIndex).getAsLong("_id").longValue());
                } else {
                    // A group row is top level, so parent id 0 is sent. The row must carry a
                    // has_child value because it is unboxed; for child rows has_child stays false.
                    cv = this.activity.categoryAdapter.getGroupValues(this.groupIndex);
                    createIntent.putExtra("parent_id", 0);
                    hasChild = cv.getAsBoolean("has_child").booleanValue();
                }
                createIntent.putExtra("has_child", hasChild);
                createIntent.putExtra("name", cv.getAsString("name"));
                createIntent.putExtra("_id", cv.getAsLong("_id"));
                this.activity.startActivity(createIntent);
                break;
            case 1:
                long itemId;
                // Both branches read _id the same way and differ only in which adapter row
                // supplies it.
                if (ExpandableListView.getPackedPositionType(this.packedPosition) == 1) {
                    cv = this.activity.categoryAdapter.getChildValues(this.groupIndex, ExpandableListView.getPackedPositionChild(this.packedPosition));
                    itemId = cv.getAsLong("_id").longValue();
                } else {
                    cv = this.activity.categoryAdapter.getGroupValues(this.groupIndex);
                    itemId = cv.getAsLong("_id").longValue();
                }
                NotepadActivity.createCategoryDialog(this.activity, itemId).show();
                break;
            // Any other item index does nothing.
            default:
                break;
        }
    }
}
