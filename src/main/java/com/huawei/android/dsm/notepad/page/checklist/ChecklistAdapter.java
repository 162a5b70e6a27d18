/*
 * Binds a list of ContentValues checklist rows to item views and keeps a per-row Boolean check
 * state alongside a snapshot of the states read at construction. getView draws each row as done or
 * undone and tags its icon and text with a [position, icon, text] list. The shared
 * ChecklistItemClickListener reads that tag, flips the state and restyles the row in place, unless
 * the locked flag is set. getChangedStates then reports each row whose state differs from the
 * snapshot.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

import java.util.ArrayList;
import java.util.List;

public final class ChecklistAdapter extends BaseAdapter {
    /**
     * Indexed in parallel with items; package-private so ChecklistItemClickListener can flip
     * entries.
     */
    List checkStates;
    Context context;
    boolean locked = false;
    private View.OnClickListener clickListener = new ChecklistItemClickListener(this);
    private LayoutInflater inflater;
    private List items;
    /**
     * Snapshot of the states at construction; never changed afterwards, so it is the baseline for
     * getChangedStates.
     */
    private List originalStates;

    public ChecklistAdapter(Context context, List list, boolean locked) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = list;
        this.checkStates = new ArrayList();
        this.originalStates = new ArrayList();
        this.locked = locked;
        for (ContentValues item : (List<ContentValues>) this.items) {
            // Only an iscomplete value of 1 counts as done. A missing key makes getAsInteger
            // return null, and intValue then throws.
            Boolean complete = Boolean.valueOf(1 == item.getAsInteger("iscomplete").intValue());
            this.checkStates.add(complete);
            this.originalStates.add(complete);
        }
    }

    public final List getChangedStates() {
        List list = new ArrayList();
        for (int index = 0; index < this.checkStates.size(); index++) {
            // This compares references, which holds because both lists only ever hold the cached
            // Boolean.TRUE and Boolean.FALSE instances.
            if (this.checkStates.get(index) != this.originalStates.get(index)) {
                // Each entry is {row index, new state as 0 or 1}; for example, ticking row 2 when
                // it started unticked yields {2, 1}.
                list.add(new int[]{index, ((Boolean) this.checkStates.get(index)).booleanValue() ? 1 : 0});
            }
        }
        return list;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The _id value is parsed from its string form, so a non-numeric id throws
        // NumberFormatException.
        return Long.valueOf(((ContentValues) this.items.get(position)).get("_id").toString()).longValue();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        String content;
        ChecklistViewHolder holder;
        if (convertView == null) {
            holder = new ChecklistViewHolder(this);
            // The row is inflated without a parent, so it is not attached to the list here.
            convertView = this.inflater.inflate(R.layout.checklist_view_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.checklist_item_tv);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.checklist_check_icon);
            convertView.setTag(holder);
        } else {
            holder = (ChecklistViewHolder) convertView.getTag();
        }
        content = (String) ((ContentValues) this.items.get(position)).get("content");
        holder.textView.setText(content);
        if (((Boolean) this.checkStates.get(position)).booleanValue()) {
            holder.checkIcon.setBackgroundResource(R.drawable.icon_book_1);
            holder.textView.setTextColor(this.context.getResources().getColor(R.color.checklist_text_done));
            // setFlags replaces all flags, so the ANTI_ALIAS_FLAG in the other branch removes the
            // strike-through.
            holder.textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.checkIcon.setBackgroundDrawable(null);
            holder.textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            holder.textView.setTextColor(this.context.getResources().getColor(R.color.checklist_text_undo));
        }
        // A fresh tag list is built on every bind, so a recycled row's tag always carries its
        // current position.
        List arrayList = new ArrayList();
        arrayList.add(Integer.valueOf(position));
        arrayList.add(holder.checkIcon);
        arrayList.add(holder.textView);
        holder.checkIcon.setTag(arrayList);
        holder.checkIcon.setOnClickListener(this.clickListener);
        holder.checkIcon.setLongClickable(true);
        holder.textView.setTag(arrayList);
        holder.textView.setOnClickListener(this.clickListener);
        holder.textView.setLongClickable(true);
        return convertView;
    }
}
