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

/**
 * Lists countries with letter header rows mixed in. A row is a header when its index letter is
 * non-null.
 */
public final class CountryListAdapter extends BaseAdapter
{
  private Context context;
  private List<CountryItem> items;

  public CountryListAdapter(List<CountryItem> paramList, Context paramContext)
  {
    this.items = paramList;
    this.context = paramContext;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // The position serves as the id, so ids change when setItems replaces the list.
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    CountryItem localCountryItem = (CountryItem)this.items.get(paramInt);
    View localView;
    // Entries with an index letter are section headers
    if (localCountryItem.getIndexLetter() != null)
    {
      // The recycled view is ignored. Each call inflates a fresh layout that matches the row type.
      localView = LayoutInflater.from(this.context).inflate(R.layout.country_item_letter, null);
      ((TextView)localView.findViewById(R.id.country_letter_tv)).setText(localCountryItem.getIndexLetter());
    }
    else
    {
      localView = LayoutInflater.from(this.context).inflate(R.layout.country_item, null);
      TextView localTextView = (TextView)localView.findViewById(R.id.country_name_tv);
      String str = this.context.getResources().getConfiguration().locale.getLanguage();
      // Locale.CHINESE.toString() is "zh", so every Chinese locale gets the Chinese name and all
      // others get the English one.
      if (Locale.CHINESE.toString().equals(str))
        localTextView.setText(localCountryItem.getChineseName());
      else
        localTextView.setText(localCountryItem.getEnglishName());
    }
    return localView;
  }

  @Override
  public final boolean isEnabled(int paramInt)
  {
    // Header rows are disabled so they cannot be clicked or selected.
    return ((CountryItem)this.items.get(paramInt)).getIndexLetter() != null ? false : super.isEnabled(paramInt);
  }

  public final void setItems(List<CountryItem> paramList)
  {
    // The given list is used as is, and notifyDataSetChanged redraws from it.
    this.items = paramList;
    notifyDataSetChanged();
  }
}
