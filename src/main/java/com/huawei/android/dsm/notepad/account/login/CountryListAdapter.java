/*
 * List adapter for a country picker that mixes letter header rows with country rows. Items with a
 * non-null index letter render as headers and are disabled. The other items show the Chinese name
 * under a Chinese system language and the English name otherwise. setItems swaps in a new list and
 * refreshes the view.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

import java.util.List;
import java.util.Locale;

public final class CountryListAdapter extends BaseAdapter
{
  private Context context;
  private List<CountryItem> items;

  public CountryListAdapter(List<CountryItem> items, Context context)
  {
    this.items = items;
    this.context = context;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // The position itself is used as the ID, so IDs shift when the list is replaced.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    CountryItem item = this.items.get(position);
    View view;
    // Entries with an index letter are section headers
    if (item.getIndexLetter() != null)
    {
      view = LayoutInflater.from(this.context).inflate(R.layout.country_item_letter, null);
      ((TextView)view.findViewById(R.id.country_letter_tv)).setText(item.getIndexLetter());
    }
    else
    {
      view = LayoutInflater.from(this.context).inflate(R.layout.country_item, null);
      TextView nameView = (TextView)view.findViewById(R.id.country_name_tv);
      // getLanguage returns only the language part, so zh_CN and zh_TW both yield "zh" and match
      // Locale.CHINESE.
      String language = this.context.getResources().getConfiguration().locale.getLanguage();
      if (Locale.CHINESE.toString().equals(language))
        nameView.setText(item.getChineseName());
      else
        nameView.setText(item.getEnglishName());
    }
    return view;
  }

  @Override
  public final boolean isEnabled(int position)
  {
    // Header rows are disabled so they cannot be selected.
    return this.items.get(position).getIndexLetter() != null ? false : super.isEnabled(position);
  }

  public final void setItems(List<CountryItem> items)
  {
    this.items = items;
    notifyDataSetChanged();
  }
}
