/*
 * Fills the inline edit box from an HTML fragment sent by the page script and opens it for
 * editing. It first confirms through the server sync manager that the book still exists, and that
 * the activity is not in trash mode. The HTML is parsed with StrikeTagHandler, each UnderlineSpan
 * is swapped for an UnderLine span over the same range, and the cursor is placed at the end.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.graphics.Rect;
import android.text.Html;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.page.common.util.StrikeTagHandler;
import com.huawei.android.dsm.notepad.page.common.util.UnderLine;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class RestoreUnderlineRunnable implements Runnable {

    /*package*/ RestoreUnderlineRunnable(WebViewActivity.JavaToJs javaToJs, String string) {
        this.javaToJs = javaToJs;
        this.html = string;
    }

    private final WebViewActivity.JavaToJs javaToJs;

    private final String html;

    @Override
    public final void run() {
        // checkStatus receives the book id as a string together with null and 0. A false result
        // stops the runnable before any view changes.
        boolean isExistBook =
                NoteServerSyncManager.getInstance().checkStatus(
                        Integer.toString(this.javaToJs.activity.mBookId), null, 0);
        if (!isExistBook) {
            return;
        }
        if (this.javaToJs.activity.mTrashFlag) {
            return;
        }

        try {
            this.javaToJs.activity.webeditlayout.setVisibility(View.VISIBLE);
            DisplayMetrics dm = new DisplayMetrics();
            this.javaToJs.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            Rect outRect = new Rect();
            this.javaToJs.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);

            Html.TagHandler tagHandler = new StrikeTagHandler();
            Spanned spanned = Html.fromHtml(this.html, null, tagHandler);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
            // The spans are collected into an array first, so removing them inside the loop does
            // not disturb the iteration.
            UnderlineSpan[] underlines = spannableStringBuilder.getSpans(0,
                    spannableStringBuilder.length(), UnderlineSpan.class);

            for (int i = 0; i < underlines.length; i++) {
                int start = spannableStringBuilder.getSpanStart(underlines[i]);
                int end = spannableStringBuilder.getSpanEnd(underlines[i]);
                spannableStringBuilder.removeSpan(underlines[i]);
                // SPAN_EXCLUSIVE_INCLUSIVE lets text typed at the end of an underlined run extend
                // it, while text typed just before the run stays plain.
                spannableStringBuilder.setSpan(new UnderLine(), start, end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            this.javaToJs.activity.webedittext.setText(spannableStringBuilder);
            Selection.setSelection(this.javaToJs.activity.webedittext.getText(),
                    this.javaToJs.activity.webedittext.getText().length());
        } catch (Exception e) {
            NotepadLogger.logException("WebviewActivity", e);
        }
    }

}
