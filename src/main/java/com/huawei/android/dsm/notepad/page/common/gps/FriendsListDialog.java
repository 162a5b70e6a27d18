/*
 * Base list dialog: subclasses supply the rows through createItems() and react to a tap through
 * onItemSelected(). The optional width, title and bottom backgrounds and initial selection are
 * stored by the setters and only applied in onCreate, so they must be set before the dialog is
 * first shown. Taps are bounds-checked against the same item list that is handed to
 * FriendsListAdapter.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

import java.util.List;

abstract class FriendsListDialog extends Dialog implements AdapterView.OnItemClickListener {
    private int bottomBgResId;
    private List items;
    /**
     * -1 means no initial selection; onCreate only scrolls to positions inside the list.
     */
    private int selectedPosition = -1;
    private int titleBgResId;
    private int titleResId;
    private int width;

    FriendsListDialog(Context context) {
        super(context, R.style.dialog);
        // createItems() runs inside this constructor, before a subclass's own constructor body and
        // field initializers, so an override must not depend on subclass state.
        this.items = createItems();
        this.titleResId = R.string.imagehandle_dialog_title;
    }

    abstract void onItemSelected(DialogItem item);

    abstract List createItems();

    public void setWidth(int width) {
        this.width = width;
    }

    public void setBackgrounds(int titleBgResId, int bottomBgResId) {
        this.titleBgResId = titleBgResId;
        this.bottomBgResId = bottomBgResId;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friendslist_dialog);
        ((TextView) findViewById(R.id.friendslist_dialog_title)).setText(this.titleResId);
        View titleBg = findViewById(R.id.friendslist_dialog_title_bg);
        View bottomBg = findViewById(R.id.friendslist_dialog_bottom_bg);
        // Zero leaves the layout's own background; positive values are treated as drawable
        // resources.
        if (this.titleBgResId > 0) {
            titleBg.setBackgroundResource(this.titleBgResId);
        }
        if (this.bottomBgResId > 0) {
            bottomBg.setBackgroundResource(this.bottomBgResId);
        }
        ListView listView = (ListView) findViewById(R.id.friendslist_dialog_lv);
        listView.setAdapter(new FriendsListAdapter(getContext(), this.items));
        listView.setOnItemClickListener(this);
        // A width of 0, the default, keeps the layout's width.
        if (this.width > 0) {
            listView.getLayoutParams().width = this.width;
        }
        if ((this.selectedPosition >= 0) && (this.selectedPosition < listView.getCount())) {
            listView.setSelection(this.selectedPosition);
        }
        listView.setFocusable(true);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions outside the item list are ignored instead of throwing.
        if ((position >= 0) && (position < this.items.size())) {
            onItemSelected((DialogItem) this.items.get(position));
        }
    }
}
