/*
 * Rich-text editor field that adds and removes character spans (bold, italic, underline,
 * strikethrough, foreground and background color) over the current selection, and mirrors which of
 * these styles are present into up to six registered ToggleButtons. A setter stores each button
 * and gives it a click listener built around this view, while toggleStyle, given one of the STYLE_
 * codes, rewrites the spans of the selected range. onSelectionChanged reads the spans at the
 * selection or caret and checks or unchecks every registered button, so the six toggle fields are
 * the state shared between the two paths. Every constructor also attaches a StyleSpanWatcher as a
 * text-change listener.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.huawei.android.dsm.notepad.page.common.util.UnderLine;

public class CommonWebEditText extends EditText {
    /**
     * Style codes passed to toggleStyle; the switch there uses these values, and each
     * toggle's listener (BoldToggleListener and its siblings) passes its style's code.
     */
    private static final int STYLE_BACK_COLOR = 5;
    private static final int STYLE_BOLD = 0;
    private static final int STYLE_FORE_COLOR = 4;
    private static final int STYLE_ITALIC = 1;
    private static final int STYLE_STRIKE = 3;
    private static final int STYLE_UNDERLINED = 2;
    public static final String TAG = "DroidWriter";
    /**
     * Each toggle stays null until its setter runs; onSelectionChanged skips null ones, so any
     * subset of the buttons may be registered.
     */
    ToggleButton backColorToggle;
    ToggleButton boldToggle;
    ToggleButton foreColorToggle;
    ToggleButton italicsToggle;
    ToggleButton strikeToggle;
    ToggleButton underlineToggle;

    /**
     * All three constructors defer to the matching EditText constructor and then call initialize
     * once.
     */
    public CommonWebEditText(Context context) {
        super(context);
        initialize();
    }

    public CommonWebEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public CommonWebEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Shared by every constructor, so each instance gets its StyleSpanWatcher however it is built
     * or inflated.
     */
    private void initialize() {
        addTextChangedListener(new StyleSpanWatcher(this, (byte) 0));
    }

    // Removes the given style from the selection if any part has it, otherwise applies it to the whole selection.
    final void toggleStyle(int toggle) {
        // Locals are reused below: in each case start becomes a found flag (0 no matching span
        // yet, 1 at least one), while end and oldend hold the bounds of the span being split.
        int newstart;
        int newend;
        int i;
        int oldend;
        int start = getSelectionStart();
        int end = getSelectionEnd();
        // Despite their names, newstart ends up as the larger offset and newend the smaller, so a
        // selection dragged backwards (start 7, end 3) is handled as the range 3 to 7.
        if (start > end) {
            newstart = start;
            newend = end;
        } else {
            newstart = end;
            newend = start;
        }
        // A bare caret, with both offsets equal, fails this test and nothing changes.
        if (newstart > newend) {
            Spannable text = getText();
            StyleSpan[] old;
            StrikethroughSpan[] strikeSpans;
            UnderLine[] underlineSpans;
            ForegroundColorSpan[] foreColorSpans;
            BackgroundColorSpan[] backColorSpans;
            switch (toggle) {
                case STYLE_BOLD:
                    // Only StyleSpans with style Typeface.BOLD are split or
                    // counted here.
                    old = text.getSpans(newend,
                            newstart, StyleSpan.class);
                    start = 0;
                    i = 0;
                    while (i < old.length) {
                        if (old[i].getStyle() == Typeface.BOLD) {
                            start = 1;
                            // Each matching span is removed whole and only its parts outside the
                            // selection are put back, so the selected range ends up without the
                            // style. Example: a bold span 0 to 11 with selection 3 to 7 leaves
                            // bold on 0 to 3 and on 7 to 11.
                            end = text.getSpanStart(old[i]);
                            oldend = text.getSpanEnd(old[i]);
                            text.removeSpan(old[i]);
                            // The left piece is kept only when the span began before the
                            // selection.
                            if (end < newend) {
                                // SPAN_EXCLUSIVE_INCLUSIVE: text typed at the span's
                                // end takes on its style, and text typed at its start does not.
                                text.setSpan(new StyleSpan(Typeface.BOLD),
                                        end, newend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                            // The right piece is kept only when the span ran past the selection's
                            // end.
                            if (oldend > newstart) {
                                text.setSpan(new StyleSpan(Typeface.BOLD),
                                        newstart, oldend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                        }
                        i++;
                    }
                    // Applied only when no bold span overlapped the selection, which is what makes
                    // a call a toggle: on a partly bold selection the first call clears it and a
                    // second call then bolds all of it.
                    if (start == 0) {
                        text.setSpan(new StyleSpan(Typeface.BOLD), newend, newstart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    // Re-selects the processed range, always in ascending order.
                    setSelection(newend, newstart);
                    return;
                case STYLE_ITALIC:
                    old = text.getSpans(newend,
                            newstart, StyleSpan.class);
                    start = 0;
                    i = 0;
                    while (i < old.length) {
                        // Same as the bold case, for Typeface.ITALIC.
                        if (old[i].getStyle() == Typeface.ITALIC) {
                            start = 1;
                            end = text.getSpanStart(old[i]);
                            oldend = text.getSpanEnd(old[i]);
                            text.removeSpan(old[i]);
                            if (end < newend) {
                                text.setSpan(new StyleSpan(Typeface.ITALIC),
                                        end, newend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                            if (oldend > newstart) {
                                text.setSpan(new StyleSpan(Typeface.ITALIC),
                                        newstart, oldend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                        }
                        i++;
                    }
                    if (start == 0) {
                        text.setSpan(new StyleSpan(Typeface.ITALIC), newend, newstart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    setSelection(newend, newstart);
                    return;
                // Unlike the two StyleSpan cases, every UnderLine span returned counts, with no
                // style test; splitting and applying follow the bold case.
                case STYLE_UNDERLINED:
                    underlineSpans = text.getSpans(
                            newend, newstart, UnderLine.class);
                    start = 0;
                    i = 0;
                    while (i < underlineSpans.length) {
                        start = 1;
                        end = text.getSpanStart(underlineSpans[i]);
                        oldend = text.getSpanEnd(underlineSpans[i]);
                        text.removeSpan(underlineSpans[i]);
                        if (end < newend) {
                            text.setSpan(new UnderLine(),
                                    end, newend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        if (oldend > newstart) {
                            text.setSpan(new UnderLine(),
                                    newstart, oldend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        i++;
                    }
                    if (start == 0) {
                        text.setSpan(new UnderLine(), newend, newstart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    setSelection(newend, newstart);
                    return;
                // Same split-or-apply pattern as underline, for StrikethroughSpan.
                case STYLE_STRIKE:
                    strikeSpans = text.getSpans(
                            newend, newstart,
                            StrikethroughSpan.class);
                    start = 0;
                    i = 0;
                    while (i < strikeSpans.length) {
                        start = 1;
                        end = text.getSpanStart(strikeSpans[i]);
                        oldend = text.getSpanEnd(strikeSpans[i]);
                        text.removeSpan(strikeSpans[i]);
                        if (end < newend) {
                            text.setSpan(
                                    new StrikethroughSpan(), end,
                                    newend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        if (oldend > newstart) {
                            text.setSpan(new StrikethroughSpan(), newstart, oldend,
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        i++;
                    }
                    if (start == 0) {
                        text.setSpan(new StrikethroughSpan(), newend, newstart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    setSelection(newend, newstart);
                    return;
                case STYLE_FORE_COLOR:
                    foreColorSpans = text.getSpans(
                            newend, newstart,
                            ForegroundColorSpan.class);
                    start = 0;
                    i = 0;
                    while (i < foreColorSpans.length) {
                        start = 1;
                        end = text.getSpanStart(foreColorSpans[i]);
                        oldend = text.getSpanEnd(foreColorSpans[i]);
                        text.removeSpan(foreColorSpans[i]);
                        if (end < newend) {
                            // Re-added pieces and newly applied spans always use
                            // Color.MAGENTA. Any ForegroundColorSpan in range counts, whatever
                            // its color.
                            text.setSpan(
                                    new ForegroundColorSpan(Color.MAGENTA),
                                    end, newend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        if (oldend > newstart) {
                            text.setSpan(new ForegroundColorSpan(Color.MAGENTA), newstart, oldend,
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        i++;
                    }
                    // Because the found flag is set by a span of any color, a selection holding a
                    // differently colored span is cleared by the first call rather than recolored.
                    if (start == 0) {
                        text.setSpan(new ForegroundColorSpan(Color.MAGENTA), newend, newstart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    setSelection(newend, newstart);
                    return;
                case STYLE_BACK_COLOR:
                    backColorSpans = text.getSpans(
                            newend, newstart,
                            BackgroundColorSpan.class);
                    start = 0;
                    i = 0;
                    while (i < backColorSpans.length) {
                        start = 1;
                        end = text.getSpanStart(backColorSpans[i]);
                        oldend = text.getSpanEnd(backColorSpans[i]);
                        text.removeSpan(backColorSpans[i]);
                        if (end < newend) {
                            // Always Color.CYAN; the same rule applies as in the
                            // foreground case.
                            text.setSpan(new BackgroundColorSpan(Color.CYAN), end, newend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        if (oldend > newstart) {
                            text.setSpan(new BackgroundColorSpan(Color.CYAN),
                                    newstart, oldend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        i++;
                    }
                    if (start == 0) {
                        text.setSpan(new BackgroundColorSpan(Color.CYAN), newend, newstart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    setSelection(newend, newstart);
                    return;
                // Unknown codes change nothing and leave the selection as it is.
                default:
                    return;
            }
        }
    }

    @Override
    public void onSelectionChanged(int start, int end) {
        CharacterStyle[] spans;
        // With a selection, or a caret at offset 0, spans are read over the selection itself; with
        // a caret further in, the range reaches one character back so the buttons show the style
        // of the character before the caret. Example: a caret at 5 reads spans over 4 to 5.
        if (start <= 0 || start != end) {
            spans = getText().getSpans(
                    start, end, CharacterStyle.class);
        } else {
            spans = getText().getSpans(
                    start - 1, start, CharacterStyle.class);
        }
        // Every flag starts false, so any style not found unchecks its button.
        boolean isBold = false;
        boolean isItalic = false;
        boolean isUnderline = false;
        boolean isStrikeThrough = false;
        boolean isForeColor = false;
        boolean isBackColor = false;
        int i = 0;
        while (i < spans.length) {
            // Each span matches at most one branch; StyleSpan is tested first.
            if (spans[i] instanceof StyleSpan) {
                if (((StyleSpan) spans[i]).getStyle() == Typeface.BOLD) {
                    isBold = true;
                } else if (((StyleSpan) spans[i]).getStyle() == Typeface.ITALIC) {
                    isItalic = true;
                } else if (((StyleSpan) spans[i]).getStyle() == Typeface.BOLD_ITALIC) {
                    isBold = true;
                    isItalic = true;
                }
            } else if (spans[i] instanceof UnderLine) {
                isUnderline = true;
            } else if (spans[i] instanceof StrikethroughSpan) {
                isStrikeThrough = true;
            } else if (spans[i] instanceof ForegroundColorSpan) {
                isForeColor = true;
            } else if (spans[i] instanceof BackgroundColorSpan) {
                isBackColor = true;
            }
            i++;
        }
        // setChecked only changes the button's checked state; it does not run the click listener,
        // so syncing the buttons here does not feed back into toggleStyle.
        if (this.boldToggle != null) {
            if (isBold) {
                this.boldToggle.setChecked(true);
            } else {
                this.boldToggle.setChecked(false);
            }
        }
        if (this.italicsToggle != null) {
            if (isItalic) {
                this.italicsToggle.setChecked(true);
            } else {
                this.italicsToggle.setChecked(false);
            }
        }
        if (this.underlineToggle != null) {
            if (isUnderline) {
                this.underlineToggle.setChecked(true);
            } else {
                this.underlineToggle.setChecked(false);
            }
        }
        if (this.strikeToggle != null) {
            if (isStrikeThrough) {
                this.strikeToggle.setChecked(true);
            } else {
                this.strikeToggle.setChecked(false);
            }
        }
        if (this.foreColorToggle != null) {
            if (isForeColor) {
                this.foreColorToggle.setChecked(true);
            } else {
                this.foreColorToggle.setChecked(false);
            }
        }
        if (this.backColorToggle != null) {
            if (isBackColor) {
                this.backColorToggle.setChecked(true);
            } else {
                this.backColorToggle.setChecked(false);
            }
        }
    }

    /**
     * Each setter keeps the button for onSelectionChanged and gives it a new listener holding this
     * view. A null argument throws NullPointerException at setOnClickListener, and calling a
     * setter again replaces the field while the earlier button keeps its listener.
     */
    public void setBackColorToggleButton(ToggleButton backColorToggle) {
        this.backColorToggle = backColorToggle;
        this.backColorToggle.setOnClickListener(new BackColorToggleListener(this));
    }

    public void setBoldToggleButton(ToggleButton boldToggle) {
        this.boldToggle = boldToggle;
        this.boldToggle.setOnClickListener(new BoldToggleListener(this));
    }

    public void setForeColorToggleButton(ToggleButton foreColorToggle) {
        this.foreColorToggle = foreColorToggle;
        this.foreColorToggle.setOnClickListener(new ForeColorToggleListener(this));
    }

    public void setItalicsToggleButton(ToggleButton italicsToggle) {
        this.italicsToggle = italicsToggle;
        this.italicsToggle.setOnClickListener(new ItalicToggleListener(this));
    }

    public void setStrikeToggleButton(ToggleButton strikeToggle) {
        this.strikeToggle = strikeToggle;
        this.strikeToggle.setOnClickListener(new StrikeToggleListener(this));
    }

    public void setUnderlineToggleButton(ToggleButton underlineToggle) {
        this.underlineToggle = underlineToggle;
        this.underlineToggle.setOnClickListener(new UnderlineToggleListener(this));
    }
}
