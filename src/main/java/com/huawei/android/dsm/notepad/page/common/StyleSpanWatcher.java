/*
 * Text watcher that keeps rich-text spans in step with the editor's style toggles as the user
 * types. beforeTextChanged records where the selection started, and afterTextChanged treats the
 * text from there to the new cursor as the typed range. For each toggle that is on but has no
 * matching span by the cursor, a new span covers the typed range. For each toggle that is off but
 * has a span there, the span is split around that range. Deletions skip the toggles and only
 * remove spans that are empty or that sit at the very start of the text.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.huawei.android.dsm.notepad.page.common.util.UnderLine;

final class StyleSpanWatcher implements TextWatcher
{
    final CommonWebEditText editText;
	/**
	 * Written in beforeTextChanged and read in the next afterTextChanged, so the two calls must
	 * alternate for the typed range to be right.
	 */
	private int selectionStart;

	private StyleSpanWatcher(CommonWebEditText commonWebEditText){
	      this.editText = commonWebEditText;
	}

	/**
	 * Package entry point that ignores its byte argument and delegates to the private constructor.
	 */
	StyleSpanWatcher(CommonWebEditText commonWebEditText, byte unused){
	      this(commonWebEditText);
	}
	
	public final void afterTextChanged(Editable editable)
    {
       int cursor = Selection.getSelectionEnd(editText.getText());
		if (cursor < 0) {
			cursor = 0;
		}
		if (cursor >= 0) {
		StyleSpan bold = null, italics = null;
		UnderLine underline=null;
		StrikethroughSpan strike = null;
		ForegroundColorSpan foreColor = null; 
		BackgroundColorSpan backColor = null; 
		// Looks only at spans that touch the character just before the cursor; of two spans of the
		// same kind, the one found later wins.
		CharacterStyle styleSpans[] = editable
				.getSpans(cursor-1, cursor, CharacterStyle.class);
	        for (int i = 0; i < styleSpans.length; i++) {
			if (styleSpans[i] instanceof StyleSpan) {
				if (((StyleSpan) styleSpans[i]).getStyle() == Typeface.BOLD)
					bold = (StyleSpan) styleSpans[i];
				else if (((StyleSpan) styleSpans[i]).getStyle() == Typeface.ITALIC)
					italics = (StyleSpan) styleSpans[i];
			} else if (styleSpans[i] instanceof UnderLine) {
				underline = (UnderLine)styleSpans[i] ;
			} else if (styleSpans[i] instanceof StrikethroughSpan) {
				strike = (StrikethroughSpan)styleSpans[i] ;
			} else if (styleSpans[i] instanceof ForegroundColorSpan) {
				foreColor = (ForegroundColorSpan)styleSpans[i] ;
			} else if (styleSpans[i] instanceof BackgroundColorSpan) {
				backColor = (BackgroundColorSpan)styleSpans[i] ;
			}
		}

		/* on deletion, drop empty spans, and all spans once the text start is reached */
		if (cursor < selectionStart) {
		    // A span whose start equals its end no longer covers any character, and leaving it
		    // would stop a new span of that kind from being added later.
		    for (int i = 0; i < styleSpans.length; i++) {
					if (editable.getSpanStart(styleSpans[i]) == editable
							.getSpanEnd(styleSpans[i])) {
						editable.removeSpan(styleSpans[i]);
				    }
					if (cursor == 0)
						editable.removeSpan(styleSpans[i]);
				}
		    return;
		}
		// Example of the split: bold spans 0..10, the user turns bold off and types x at 5. The
		// span grows to 0..11 because its end is inclusive, selectionStart is 5 and the cursor is
		// 6. The old span is dropped, 0..5 and 6..11 are set again, and only the x is plain.
		if (editText.boldToggle != null) {
			if (editText.boldToggle.isChecked() && bold == null)
				editable.setSpan(new StyleSpan(Typeface.BOLD), selectionStart,
						cursor, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			else if (!editText.boldToggle.isChecked() && bold != null) {
				int start = editable.getSpanStart(bold);
				int end = editable.getSpanEnd(bold);
				editable.removeSpan(bold);
			    // Each half is set again only if it would still hold text; otherwise the removed
			    // span is simply dropped.
			    if(start <=cursor-1) editable.setSpan(new StyleSpan(Typeface.BOLD), start,
							selectionStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			    if(end>cursor) editable.setSpan(new StyleSpan(Typeface.BOLD), cursor,
								end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}
           
		if (editText.italicsToggle != null && editText.italicsToggle.isChecked()
				&& italics == null)
			editable.setSpan(new StyleSpan(Typeface.ITALIC), selectionStart,
					cursor, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
	    else if (editText.italicsToggle != null && !editText.italicsToggle.isChecked()
				&& italics != null) {
			int start = editable.getSpanStart(italics);
			int end = editable.getSpanEnd(italics);
			editable.removeSpan(italics);
		    if(start <=cursor-1) editable.setSpan(new StyleSpan(Typeface.ITALIC), start,
						selectionStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		    if(end>cursor) editable.setSpan(new StyleSpan(Typeface.ITALIC),
		    		cursor, end,
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
	    
		if (editText.underlineToggle != null) {
			if (editText.underlineToggle.isChecked() && underline == null)
				editable.setSpan(new UnderLine(), selectionStart,
						cursor, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			else if (!editText.underlineToggle.isChecked() && underline != null) {
				int start = editable.getSpanStart(underline);
				int end = editable.getSpanEnd(underline);
				editable.removeSpan(underline);
			    if(start <=cursor-1) editable.setSpan(new UnderLine(), start,
							selectionStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			    if(end>cursor) editable.setSpan(new UnderLine(), 
			    		cursor, end,
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}
	    if (editText.strikeToggle != null) {
			if (editText.strikeToggle.isChecked() && strike == null)
				editable.setSpan(new StrikethroughSpan(), selectionStart,
						cursor, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			else if (!editText.strikeToggle.isChecked() && strike != null) {
				int start = editable.getSpanStart(strike);
				int end = editable.getSpanEnd(strike);
				editable.removeSpan(strike);
			    if(start <=cursor-1) editable.setSpan(new StrikethroughSpan(), start,
							selectionStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			    if(end>cursor) editable.setSpan(new StrikethroughSpan(), 
			    		cursor, end,
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}
		if (editText.foreColorToggle != null) {
			if (editText.foreColorToggle.isChecked() && foreColor == null)
				editable.setSpan(new ForegroundColorSpan(0xFFFF00FF), selectionStart,
						cursor, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			else if (!editText.foreColorToggle.isChecked() && foreColor != null) {
				int start = editable.getSpanStart(foreColor);
				int end = editable.getSpanEnd(foreColor);
				editable.removeSpan(foreColor);
			    if(start <=cursor-1) editable.setSpan(new ForegroundColorSpan(0xFFFF00FF), start,
							selectionStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			    if(end>cursor) editable.setSpan(new ForegroundColorSpan(0xFFFF00FF),
			    		cursor,  end,
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}
		if (editText.backColorToggle != null) {
			if (editText.backColorToggle.isChecked() && backColor == null)
				editable.setSpan(new BackgroundColorSpan(0xFF00FFFF), selectionStart,
						cursor, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			else if (!editText.backColorToggle.isChecked() && backColor != null) {
				int start = editable.getSpanStart(backColor);
				int end = editable.getSpanEnd(backColor);
				editable.removeSpan(backColor);
			    if(start <=cursor-1) editable.setSpan(new BackgroundColorSpan(0xFF00FFFF), start,
							selectionStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			    if(end>cursor) editable.setSpan(new BackgroundColorSpan(0xFF00FFFF), 
			    		cursor, end,
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}
	  }
		
    }
	
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Negative when the editor has no selection, so it is clamped to 0 to keep span offsets
        // valid.
        selectionStart = Selection.getSelectionStart(editText.getText());
        if (selectionStart < 0) {
            selectionStart = 0;
        }
    }

    /**
     * Left empty: all work is done from the before and after callbacks.
     */
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }
}
