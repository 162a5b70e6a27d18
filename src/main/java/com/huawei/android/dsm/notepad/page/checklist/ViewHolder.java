/*
 * Caches a row's move icon and text views, kept as the row view's tag by ChecklistItemAdapter.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
  ViewHolder(ChecklistItemAdapter adapter)
  {
    this.adapter = adapter;
  }

  ImageView moveIcon;
  TextView itemText;
  final ChecklistItemAdapter adapter;
}
