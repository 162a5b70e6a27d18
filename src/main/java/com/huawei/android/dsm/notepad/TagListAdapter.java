/*
 * Backs the dialog's list of every known tag, with a checkbox in each row that is checked when the
 * tag is in checkedTags. LabelEditor passes its own live tags list as checkedTags, so
 * notifyDataSetChanged after changing that list updates the checkboxes.
 */
package com.huawei.android.dsm.notepad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

final class TagListAdapter extends BaseAdapter {
    final LabelEditor labelEditor;

    private ArrayList allTags;

    private ArrayList checkedTags;

    private LayoutInflater inflater;

    public TagListAdapter(LabelEditor labelEditor, LayoutInflater inflater, ArrayList allTags,
            ArrayList checkedTags) {
        this.labelEditor = labelEditor;
        this.inflater = inflater;
        this.allTags = allTags;
        this.checkedTags = checkedTags;
    }

    private String getTagAt(int position) {
        // Returns null for an empty list; for any other list the position must be in range.
        if (getCount() == 0) {
            return null;
        }
        return (String)allTags.get(position);
    }

    @Override
    public final int getCount() {
        return allTags == null ? 0 : (allTags.size());
    }

    @Override
    public final Object getItem(int position) {
        return getTagAt(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        View view = inflater.inflate(R.layout.tag_list_item, null);
        String tagName = getTagAt(position);
        TextView textView = (TextView)view.findViewById(R.id.tag_name);
        textView.setText(tagName);
        CheckBox checkbox = (CheckBox)view.findViewById(R.id.is_checked);
        // Matching is by exact string, so a tag differing only in case shows unchecked.
        checkbox.setChecked(checkedTags.contains(tagName));
        return view;
    }

}
