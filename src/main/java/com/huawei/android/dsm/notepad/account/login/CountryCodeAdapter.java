/*
 * Supplies the rows of the country Spinner on the login screen. Each position indexes straight
 * into the list handed to the constructor, which is kept as given rather than copied. Each row
 * view is inflated from country_item only when no recycled view is passed in, and its TextView is
 * then filled with one of the item's names.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

import java.util.List;
import java.util.Locale;

public class CountryCodeAdapter extends BaseAdapter
{
    private static final String TAG = "CountryCodeAdapter";

    private List<CountryItem> mCountryLists;

    private Context mContext;

    public CountryCodeAdapter(List<CountryItem> countryLists, Context context)
    {
	mCountryLists = countryLists;
	mContext = context;
    }

    public int getCount()
    {
	return mCountryLists.size();
    }

    public Object getItem(int position)
    {
	return mCountryLists.get(position);
    }

    public long getItemId(int position)
    {
	// The row ID is just the position, so an ID names a different country whenever the list order
	// changes.
	return position;
    }

    /*
     * 获取每一个Item的显示内容；当前语言只记录到日志，语言被固定为中文，因此总是显示中文名称
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
	CountryItem countryItem = mCountryLists.get(position);

	if (convertView == null)
	{
	    // A recycled convertView still holds the text of its previous row, which is why the text
	    // is set again on every call below.
	    convertView = LayoutInflater.from(mContext).inflate(R.layout.country_item, null);
	}
	TextView tv = (TextView) convertView.findViewById(R.id.country_name_tv);
	String curLanguage = mContext.getResources().getConfiguration().locale.getLanguage();
	Log.i(TAG, "Current language: " + curLanguage);
	curLanguage = Locale.CHINESE.toString();
	if (Locale.CHINESE.toString().equals(curLanguage))
	{
	    tv.setText(countryItem.getChineseName());
	}
	else
	{
	    tv.setText(countryItem.getEnglishName());
	}
	return convertView;
    }
}
