/*
 * A clickable span for one search history entry. It draws in the topic blue color without an
 * underline and, when clicked, opens SearchResultActivity to run that entry as a search.
 */
package com.huawei.android.dsm.notepad.page.common.span;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.search.SearchResultActivity;

public final class SearchHistorySpan extends ClickableSpan {
    private Activity activity;
    private String str;

    /**
     * This form leaves activity unset, while onClick and updateDrawState both use it.
     */
    public SearchHistorySpan() {
    }

    public SearchHistorySpan(Activity activity,String s) {
        this.activity = activity;
        this.str = s;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity,
                SearchResultActivity.class);
        Bundle bundle = new Bundle();
        // The extras mark the search as coming from history and carry the entry text; the int is
        // always 0.
        bundle.putInt("searchresultInt", 0);
        bundle.putBoolean("searchHistory", true);
        bundle.putString("searchresultString", str);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(activity.getResources().getColor(R.color.topic_blue));
    }
}
