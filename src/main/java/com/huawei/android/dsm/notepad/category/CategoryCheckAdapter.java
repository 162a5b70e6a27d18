/*
 * Backs a single-choice list of categories, drawing each ContentValues row by its "name" and "_id"
 * with a selected or unselected radio icon. A parallel list of booleans records which row is
 * checked. An initial choice given by id is applied lazily, the first time a matching row is
 * drawn, and selectItem replaces it afterwards. In classification mode the first row is always
 * drawn selected and the other rows are greyed.
 */
package com.huawei.android.dsm.notepad.category;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

import java.util.ArrayList;
import java.util.List;

public final class CategoryCheckAdapter extends BaseAdapter {
    private Context context;
    private List items;
    /**
     * Holds one Boolean per item at the same index, all false at the start. The code below never
     * leaves more than one of them true.
     */
    private List checked;
    private boolean classificationMode;
    private long selectedId = 0;
    /**
     * Stays true until the default row has been drawn once or the user picks a row, so the default
     * is applied at most once.
     */
    private boolean pendingDefault = true;
    
    public CategoryCheckAdapter(Context context, List items, boolean classificationMode, long selectedId) {
        this.context = context;
        this.items = items;
        this.selectedId = selectedId;
        this.checked = new ArrayList();
        this.classificationMode = classificationMode;
        for (int i = 0; i < this.items.size(); i++) {
            this.checked.add(false);
        }
    }
    
    public void selectItem(int position) {
        // Clearing the flag first keeps a later getView from re-applying the default over the
        // user's pick. Tapping a row that is already checked changes nothing and skips the
        // refresh.
        pendingDefault = false;
        if (!(Boolean)checked.get(position)) {
            for (int i = 0; i < checked.size(); i++) {
                if (i == position) {
                    checked.set(i, true);
                } else {
                    checked.set(i, false);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        final CategoryCheckViewHolder vh;
        if (contentView == null) {
            vh = new CategoryCheckViewHolder();
            contentView = View.inflate(context, R.layout.select_category_view_item, null);
            vh.titleView = (TextView) contentView.findViewById(R.id.categorylist_item_text);
            vh.checkView = (ImageView) contentView.findViewById(R.id.categorylist_check_icon);
            vh.iconView = (ImageView)contentView.findViewById(R.id.category_icon);
            contentView.setTag(vh);
        }else {
            vh = (CategoryCheckViewHolder) contentView.getTag();
        }
        
        final String title = ((ContentValues)items.get(position)).getAsString("name");
        vh.titleView.setText(title);
        
        long currentId = ((ContentValues)items.get(position)).getAsLong("_id");
        // The default is the row whose _id equals selectedId, or row 0 when selectedId is 0. For
        // example, selectedId 0 checks the first row as soon as it is drawn.
        if (pendingDefault && ((this.selectedId == currentId) || (this.selectedId == 0 && position == 0))) {
            vh.checkView.setImageResource(R.drawable.radiobox_selected);
            pendingDefault = false;
            checked.set(position, true);
        } else if ((Boolean) checked.get(position)) {
            vh.checkView.setImageResource(R.drawable.radiobox_selected);
        } else {
            vh.checkView.setImageResource(R.drawable.radiobox_unselected);
        }
        
        // Overrides the icons set above: in this mode row 0 always shows as selected, whatever the
        // checked list holds.
        if (this.classificationMode) {
            if (position == 0) {
                vh.checkView.setImageResource(R.drawable.radiobox_selected);
                vh.iconView.setImageResource(R.drawable.select_category_icon);
                vh.titleView.setTextColor(context.getResources().getColor(R.color.classification_title_color));
            } else {
                vh.iconView.setImageResource(R.drawable.category_icon_ashing);
                vh.titleView.setTextColor(context.getResources().getColor(R.color.dialog_gray));
            }
        }
        return contentView;
    }

}
