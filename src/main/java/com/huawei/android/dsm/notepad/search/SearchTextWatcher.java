/*
 * Watches the search text field of SearchView: the clear button is shown only while the field has
 * text, and a short toast warns once the text reaches 50 characters.
 */
package com.huawei.android.dsm.notepad.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class SearchTextWatcher implements TextWatcher
{
    final SearchView view;
    
    SearchTextWatcher(SearchView view)
    {
        this.view = view;
    }
    
    public final void afterTextChanged(Editable user)
    {
        // The warning fires on every change at or above 50, so typing a 51st character shows it
        // again; nothing here shortens the text.
        if (user.length() >= 50)
        {
            Toast.makeText(view.context, R.string.set_subject_length_reminder, Toast.LENGTH_SHORT).show();
        }
    }
    
    public final void beforeTextChanged(CharSequence user, int page, int start, int count)
    {
    }
    
    public final void onTextChanged(CharSequence user, int page, int start, int end)
    {
        if (TextUtils.isEmpty(user))
        {
            view.clearButton.setVisibility(View.GONE);
        }
        else
        {
            view.clearButton.setVisibility(View.VISIBLE);
        }
    }
}
