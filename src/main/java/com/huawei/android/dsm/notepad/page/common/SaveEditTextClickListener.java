/*
 * Sends the inline edit box's text back to the page script as HTML, then hides the box and
 * keyboard, asks the page to reload its HTML and marks the content as modified. Trash mode
 * disables it.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ClickListener of SaveEditText
 */
final class SaveEditTextClickListener implements View.OnClickListener {

    /*package*/ SaveEditTextClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    private final WebViewActivity activity;

    @Override
    public final void onClick(View v) {
        // none save when trash operation
        if (activity.mTrashFlag) {
            return;
        }

        String tempString = "";
        if (activity.webedittext.getText().length() != 0) {
            tempString = Html.toHtml(activity.webedittext.getText());
            // strip paragraph and div tags and line breaks
            String regEx = "(" + "</?(p|div)[\\s\\S]*?>)?" + "\\n*";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(tempString);
            // For example, <p dir="ltr">hi</p> followed by a newline becomes hi. An empty box
            // sends an empty string.
            if (m.find()) { 
                tempString = m.replaceAll("");
            }
        }
        // escape for the single-quoted JavaScript string literal
        tempString = tempString.replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are doubled before quotes are escaped, so the newly added backslashes stay
        // single: it's becomes it\'s.
        activity.mWebView.loadUrl("javascript:saveResult('" + tempString + "')");
        activity.webeditlayout.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.webeditlayout.getWindowToken(), 0);

        activity.mWebView.loadUrl("javascript:reLoadHtml()");
        activity.hasModifiedContent = true;
    }
}
