/*
 * Caches the views of one category row so a recycled row can be rebound without looking them up
 * again.
 */
package com.huawei.android.dsm.notepad.category;

import android.widget.ImageView;
import android.widget.TextView;

// check button (possibly) + icon + title
final class CategoryViewHolder {
	TextView nameView;
	ImageView checkIcon;
	ImageView categoryIcon;
	final CategoryListAdapter adapter;

	CategoryViewHolder(CategoryListAdapter adapter) {
		this.adapter = adapter;
	}
}
