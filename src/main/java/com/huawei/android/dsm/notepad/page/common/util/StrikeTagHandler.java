/*
 * Adds strikethrough to the text Html.fromHtml builds from strike tags: the opening tag records
 * the output length, and the closing tag spans from that recorded start to the current length, so
 * the two calls must arrive in open-then-close order.
 */
package com.huawei.android.dsm.notepad.page.common.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

public class StrikeTagHandler implements Html.TagHandler {
    private int startIndex = 0;
    private int stopIndex = 0;

    private void endGame(Editable output) {
        this.stopIndex = output.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not extend the
        // strike.
        output.setSpan(new StrikethroughSpan(), this.startIndex, this.stopIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void startGame(Editable output) {
        this.startIndex = output.length();
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Tag names match case-insensitively; every other tag is ignored.
        if (tag.equalsIgnoreCase("strike")) {
            if (opening) {
                startGame(output);
            } else {
                endGame(output);
            }
        }
    }
}
