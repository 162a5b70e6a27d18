package com.huawei.android.dsm.notepad.account.login;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

/**
 * Handles a tap on a country row. The chosen code and name are returned to the caller, and the
 * picker closes.
 */
final class CountryItemClickListener implements AdapterView.OnItemClickListener
{
    CountryItemClickListener(SelectCountryActivity selectcountryactivity)
    {
        activity = selectcountryactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        CountryItem countryitem;
        Intent intent;
        // Position i indexes whichever list the adapter shows. An empty searchResultList means the
        // full countryList is displayed.
        if (activity.searchResults.isEmpty())
            countryitem = (CountryItem)activity.countries.get(i);
        else
            countryitem = (CountryItem)activity.searchResults.get(i);
        String s = activity.getResources().getConfiguration().locale.getLanguage();
        intent = new Intent();
        intent.putExtra("CountryCode", countryitem.getCountryCode());
        // Locale.CHINESE is "zh", so every Chinese regional variant picks the Chinese name.
        if (Locale.CHINESE.toString().equals(s))
        {
            activity.selectedCountryName = countryitem.getChineseName();
        }
        else
        {
            activity.selectedCountryName = countryitem.getEnglishName();
            // ChName is set only in this branch, and it carries the English name.
            intent.putExtra("ChName", countryitem.getEnglishName());
        }
        intent.putExtra("CountryName", activity.selectedCountryName);
        // Result code 0 equals RESULT_CANCELED, so callers must read the extras rather than test
        // for RESULT_OK.
        activity.setResult(0, intent);
        activity.finish();
    }

    private final SelectCountryActivity activity;
}
