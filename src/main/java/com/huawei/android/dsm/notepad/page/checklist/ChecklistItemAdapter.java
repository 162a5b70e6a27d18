/*
 * Renders checklist rows held as ContentValues. Each row's content becomes the item text, and
 * iscomplete chooses between struck-through done styling and plain undone styling. Row views are
 * recycled through a ViewHolder kept as the view's tag, so findViewById runs only when a view is
 * first inflated. getItemId returns each row's _id, so click listeners receive the database id
 * rather than the position.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

import java.util.List;

public final class ChecklistItemAdapter extends ArrayAdapter
{
    private Context context;
    /**
     * The same list object is handed to the superclass, so listeners that add or remove entries
     * only need notifyDataSetChanged.
     */
    private List items;
    private LayoutInflater inflater;

    public ChecklistItemAdapter(Context context, List items)
    {
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }
    
    /**
     * 展示的list
     */
    public final List getItems()
    {
        return items;
    }

    public final int getCount()
    {
        return items.size();
    }

    /**
     * _id is read through toString, so Integer and Long values both parse; a row without _id
     * throws NullPointerException.
     */
    public final long getItemId(int position)
    {
        ContentValues contentValues = (ContentValues)items.get(position);
        Object id = contentValues.get("_id");
        return Long.valueOf(id.toString());
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        if (convertView == null)
        {
            viewHolder = new ViewHolder(this);
            // Inflated without a parent; the holder is attached as the tag so recycled views skip
            // the lookups.
            convertView = this.inflater.inflate(R.layout.checklist_item, null);
            viewHolder.moveIcon = ((ImageView)convertView.findViewById(R.id.checklist_move_icon));
            viewHolder.itemText = ((TextView)convertView.findViewById(R.id.checklist_item_tv));
            convertView.setTag(viewHolder);
        }
        else
        {             
            viewHolder = (ViewHolder)convertView.getTag();
        }

        String content = (String)((ContentValues)this.items.get(position)).get("content");
        viewHolder.itemText.setText(content);

        // decide whether the item is marked
        if (((ContentValues)(this.items.get(position))).getAsInteger("iscomplete").intValue() == 1)
        {
            // setFlags replaces all paint flags, so both branches must set them: a recycled view
            // that was struck through gets only ANTI_ALIAS_FLAG in the undone branch, which clears
            // the strike.
            viewHolder.itemText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.itemText.setTextColor(this.context.getResources().getColor(R.color.checklist_text_done));
        }
        else
        {
            viewHolder.itemText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            viewHolder.itemText.setTextColor(this.context.getResources().getColor(R.color.checklist_text_undo));
        }

        return convertView;
    } 
}
