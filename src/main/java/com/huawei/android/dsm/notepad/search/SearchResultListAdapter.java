/*
 * Feeds SearchActivity's result categories to a list. When the search type is 2 the rows come from
 * the grouped nearby notes and their subject names; otherwise they come from the label rows. Each
 * row shows a label and a count with a singular or plural unit, and row views are reused through a
 * ResultItemHolder stored as the view's tag.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

final class SearchResultListAdapter extends BaseAdapter
{
    final SearchActivity activity;
    
    protected Context context;
    
    protected LayoutInflater inflater;
    
    public SearchResultListAdapter(SearchActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    
    /**
     * In type 2, nearHereSubjects must be at least as long as groupedNotes, since getView indexes
     * both by the same position.
     */
    public int getCount()
    {
        int count;
        if (activity.searchType == 2)
        {
            count = activity.groupedNotes.size();
            return count;
        }
        count = activity.labels.size();
        return count;
    }
    
    public Object getItem(int position)
    {
        return activity.labels.get(position);
    }
    
    public long getItemId(int position)
    {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        ResultItemHolder holder;
        
        // A new row is inflated and its views looked up only when no recycled view is passed; a
        // recycled view brings its holder back from the tag.
        if (convertView == null)
        {
            holder = new ResultItemHolder(this);
            
            view = inflater.inflate(R.layout.label_search_item, null);
            holder.icon = (ImageView)view.findViewById(R.id.label_search_spread);
            holder.label = (TextView)view.findViewById(R.id.label_search_subject);
            holder.count = (TextView)view.findViewById(R.id.label_search_sum);
            holder.convertView = view.findViewById(R.id.label_search_layout);
            view.setTag(holder);
        }
        else
        {
            holder = (ResultItemHolder)view.getTag();
        }
        
        int count;
        String units = context.getString(R.string.item);
        String label;
        
        if (activity.searchType == 2)
        {
            count = activity.groupedNotes.get(position).size();
            label = activity.nearHereSubjects[position];
        }
        else
        {
            ContentValues item = activity.labels.get(position);
            
            count = item.getAsInteger("label_sum");
            label = item.getAsString("label");
        }
        
        holder.label.setText(label);
        // Counts above one use the plural string, while 0 and 1 keep the singular; for example, 3
        // shows as 3 followed by the items string.
        if (count > 1)
        {
            units= context.getString(R.string.items);
        }
        
        holder.count.setText(count + units);
        
        return view;
    }
}
