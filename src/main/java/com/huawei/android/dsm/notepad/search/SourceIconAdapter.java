/*
 * Supplies RangeDialog's list with one row per label, each showing an icon and text. Rows are
 * inflated from the dialog's item layout and reuse a SourceViewHolder kept in the view's tag. When
 * no icon array is given, every row gets the system slideshow menu icon.
 */
package com.huawei.android.dsm.notepad.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

public final class SourceIconAdapter extends BaseAdapter
{
    final RangeDialog dialog;
    
    int[] icons;
    
    String[] labels;
    
    LayoutInflater inflater;
    
    public SourceIconAdapter(RangeDialog dialog, LayoutInflater inflater, String[] labels, int[] icons)
    {
        this.dialog = dialog;
        this.inflater = inflater;
        this.labels = labels;
        this.icons = icons;
    }
    
    public final int getCount()
    {
        return labels.length;
    }
    
    public final Object getItem(int position)
    {
        return labels[position];
    }
    
    public final long getItemId(int position)
    {
        return position;
    }
    
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View v;
        SourceViewHolder holder;
        
        // A recycled view is reused only if its id equals the dialog's item layout id; otherwise a
        // fresh row is inflated.
        if (convertView == null || convertView.getId() != dialog.itemLayoutId)
        {
            v = inflater.inflate(dialog.itemLayoutId, parent, false);
            holder = new SourceViewHolder(dialog, (byte) 0);
            holder.icon = (ImageView)v.findViewById(R.id.source_icon);
            holder.label = (TextView)v.findViewById(R.id.source_label);
            v.setTag(holder);
        }
        else
        {
            v = convertView;
            holder = (SourceViewHolder)convertView.getTag();
        }
        
        if (icons != null)
        {
            // icons must have at least as many entries as labels, since both are indexed by the
            // same position.
            holder.icon.setImageResource(icons[position]);
        }
        else
        {
            holder.icon.setImageResource(android.R.drawable.ic_menu_slideshow);
        }
        holder.label.setText(labels[position]);
        
        return v;
    }
}
