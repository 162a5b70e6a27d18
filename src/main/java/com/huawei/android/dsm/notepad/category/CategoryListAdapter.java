/*
 * Backs a single-choice list of categories: each item is a ContentValues whose "name" is shown,
 * and a parallel list of Boolean flags decides whether its radio icon is drawn as selected.
 * setSelected rewrites the flags and redraws, and getView rebinds recycled rows through the
 * CategoryViewHolder stored in each row's tag.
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

public final class CategoryListAdapter extends BaseAdapter {
	private List items;

	private Context context;

	private boolean hideCheckIcon; // hide check box

	/**
	 * One flag per item, in the same order; the list is sized once in the constructor, so it
	 * matches the items only as they were at that point.
	 */
	private List selectedFlags;

	public CategoryListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		selectedFlags = new ArrayList();

		hideCheckIcon = false;

		for (int i = 0; i < this.items.size(); i++) {
			selectedFlags.add(Boolean.valueOf(false));
		}

	}

	public final void setSelected(int position) {
		// Selecting the row that is already selected returns early and skips a redundant redraw.
		if ((Boolean) selectedFlags.get(position)) {
			return;
		}
		for (int i = 0; i < selectedFlags.size(); i++) {
			if (i == position) {
				selectedFlags.set(i, true);
			} else {
				selectedFlags.set(i, false);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are list positions, not the database _id values carried in the items.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		if (convertView == null) {
			holder = new CategoryViewHolder(this);
			convertView = View.inflate(context,
					R.layout.select_category_view_item, null);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.categorylist_item_text);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.categorylist_check_icon);
			holder.categoryIcon = (ImageView) convertView
					.findViewById(R.id.category_icon);
			convertView.setTag(holder);
		} else {
			holder = ((CategoryViewHolder) convertView.getTag());
		}
		// name field
		ContentValues item = (ContentValues) items.get(position);
		String itemName = item.getAsString("name");

		holder.nameView.setText(itemName);
		if ((Boolean) selectedFlags.get(position)) {
			holder.checkIcon.setImageResource(R.drawable.radiobox_selected);
		} else {
			holder.checkIcon.setImageResource(R.drawable.radiobox_unselected);
		}

		// tag the views with the position and the views themselves
		List tags = new ArrayList();
		// The same three-element list goes on both the check icon and the name view, so a handler
		// given either view can read back the row position and both views.
		tags.add(Integer.valueOf(position));
		tags.add(holder.checkIcon);
		tags.add(holder.nameView);
		holder.checkIcon.setTag(tags);
		holder.nameView.setTag(tags);

		if (hideCheckIcon) {
			holder.checkIcon.setVisibility(View.GONE);
		}

		return convertView;
	}

}
