package com.huawei.android.dsm.notepad.account.login;

import android.app.Activity;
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
    CountryItemClickListener(SelectCountryActivity selectCountryActivity)
    {
        activity = selectCountryActivity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        CountryItem item;
        Intent intent;
        // The position indexes whichever list the adapter shows. An empty searchResultList means the
        // full countryList is displayed.
        if (activity.searchResults.isEmpty())
            item = (CountryItem)activity.countries.get(position);
        else
            item = (CountryItem)activity.searchResults.get(position);
        String language = activity.getResources().getConfiguration().locale.getLanguage();
        intent = new Intent();
        intent.putExtra("CountryCode", item.getCountryCode());
        // Locale.CHINESE is "zh", so every Chinese regional variant picks the Chinese name.
        if (Locale.CHINESE.toString().equals(language))
        {
            activity.selectedCountryName = item.getChineseName();
        }
        else
        {
            activity.selectedCountryName = item.getEnglishName();
            // ChName is set only in this branch, and it carries the English name.
            intent.putExtra("ChName", item.getEnglishName());
        }
        intent.putExtra("CountryName", activity.selectedCountryName);
        // The result code is RESULT_CANCELED, so callers must read the extras rather than test
        // for RESULT_OK.
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }

    private final SelectCountryActivity activity;
}
