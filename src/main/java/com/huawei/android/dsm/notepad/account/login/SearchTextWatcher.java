/*
 * Reacts to edits in the country search field of SelectCountryActivity. A non-blank trimmed query
 * shows the clear button and runs the activity's search. A blank query hides the button, puts the
 * full country list back into the adapter and empties searchResults.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher
{

    private SearchTextWatcher(SelectCountryActivity selectCountryActivity)
    {
        activity = selectCountryActivity;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    SearchTextWatcher(SelectCountryActivity selectCountryActivity, byte unused)
    {
        this(selectCountryActivity);
    }

    public final void afterTextChanged(Editable editable)
    {
    	//获取输入框文本并且去掉前后空格
        String text = activity.searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(text))
        {
            // INVISIBLE keeps the button's layout space, so the field does not shift when the
            // button hides.
            activity.clearSearchButton.setVisibility(View.INVISIBLE);
        }
        else
        {
            activity.clearSearchButton.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(text))
        {
            activity.search(text);
            return;
        }
        else
        {
           //获取国家列表显示
            activity.adapter.setItems(activity.countries);
            // CountryItemClickListener reads from countries when searchResults is empty, so
            // clearing it keeps clicks matched to the full list now shown.
            activity.searchResults.clear();
            return;
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    private final SelectCountryActivity activity;
}
