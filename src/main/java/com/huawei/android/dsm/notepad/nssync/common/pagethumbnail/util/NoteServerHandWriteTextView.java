/*
 * Renders a TextElement as a disabled TextView placed and sized from the element's box, with
 * inline [IMG]name[/IMG] tags replaced by bitmaps loaded from an image directory. The constructor
 * applies text, color, mask filter and pixel text size, then updateLayout copies left, top, width
 * and height into margin layout params. Decoded bitmaps are cached per tag string for the life of
 * the view.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.util.PaintUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoteServerHandWriteTextView extends TextView {
    /**
     * Non-greedy, so "[IMG]a[/IMG]x[IMG]b[/IMG]" yields two matches rather than one spanning both;
     * [\s\S] also lets names cross line breaks.
     */
    public static final Pattern imagePattern = Pattern.compile("\\[IMG\\][\\s\\S]*?\\[/IMG\\]");
    private Paint dashPaint;
    private final TextWatcher textWatcher = new HandWriteTextWatcher(this);
    TextElement element;
    /**
     * Keyed by the whole matched tag, so repeated tags reuse one decoded bitmap.
     */
    private Map imageCache = new HashMap();
    private String imageDir = FingerpaintActivity.getImageDirPath();

    public NoteServerHandWriteTextView(Context context, TextElement e, String cachePath) {
        super(context);
        InputMethodManager im = (InputMethodManager) getContext().getSystemService("input_method");
        im.hideSoftInputFromWindow(getWindowToken(), 0);
        this.dashPaint = new Paint();
        this.dashPaint.setAntiAlias(true);
        this.dashPaint.setDither(true);
        this.dashPaint.setStyle(Paint.Style.STROKE);
        this.dashPaint.setStrokeWidth(4.0f);
        this.dashPaint.setPathEffect(new DashPathEffect(new float[]{4.0f, 4.0f}, 8.0f));
        setBackgroundDrawable(null);
        setGravity(Gravity.TOP);
        setPadding(0, 0, 0, 0);
        setLineSpacing(0.0f, 1.2f);
        setHint(R.string.text_element_default_content);
        setEnabled(false);
        addTextChangedListener(this.textWatcher);
        this.element = e;
        // An empty cachePath falls back to the default image directory; the chosen directory is
        // used as a plain prefix and needs a trailing separator.
        if (TextUtils.isEmpty(cachePath)) {
            this.imageDir = FingerpaintActivity.getImageDirPath();
        } else {
            this.imageDir = cachePath;
        }
        String elementText = this.element.getText();
        // Text equal to the view's current text is skipped, so "" does nothing at first; a null
        // text still goes through and clears the view.
        if (elementText == null || !elementText.equals(getText().toString())) {
            applyImageSpans(elementText);
        }
        setTextColor(this.element.getColor());
        setTypeface(Typeface.SERIF);
        getPaint().setMaskFilter(PaintUtil.createMaskFilter(this.element.getMaskFilter()));
        // Unit 0 is pixels, so the element's size is applied without density scaling.
        setTextSize(0, this.element.getTextSize());
        updateLayout();
    }

    // replaces every [IMG]name[/IMG] tag with the image loaded from the image directory
    void applyImageSpans(String text) {
        // The literal string "null" is treated like empty text.
        if (TextUtils.isEmpty(text) || "null".equals(text)) {
            setText("");
            return;
        }
        SpannableString spanText = new SpannableString(text);
        Matcher m = imagePattern.matcher(text);
        while (m.find()) {
            String matchedStr = m.group();
            // Index 5 skips "[IMG]": for "[IMG]a.png[/IMG]" the name is "a.png" and the path is
            // imageDir + "a.png".
            String imageName = matchedStr.substring(5, matchedStr.indexOf("[/IMG]"));
            String fullImagePath = new StringBuilder(String.valueOf(this.imageDir)).append(imageName).toString();
            Bitmap imageBitmap = (Bitmap) this.imageCache.get(matchedStr);
            if (imageBitmap == null) {
                // Only successful decodes are cached, so a missing file is retried on each call.
                imageBitmap = BitmapFactory.decodeFile(fullImagePath);
                if (imageBitmap != null) {
                    this.imageCache.put(matchedStr, imageBitmap);
                }
            }
            if (!(imageBitmap == null || text == null)) {
                ImageSpan span = new ImageSpan(getContext(), imageBitmap, 1);
                int start = m.start();
                int end = start + matchedStr.length();
                // A tag whose image cannot be decoded stays as plain text; flag 33 is
                // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not covered by the
                // image.
                spanText.setSpan(span, start, end, 33);
            }
        }
        setText(spanText);
    }

    public final void updateLayout() {
        int width = (int) this.element.getWidth();
        int height = (int) this.element.getHeight();
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Existing params are reused, and the margin casts below require them to be
        // MarginLayoutParams.
        if (lp == null) {
            lp = new ViewGroup.MarginLayoutParams(width, height);
        }
        lp.width = width;
        lp.height = height;
        ((ViewGroup.MarginLayoutParams) lp).leftMargin = (int) this.element.getLeft();
        ((ViewGroup.MarginLayoutParams) lp).topMargin = (int) this.element.getTop();
        setLayoutParams(lp);
        // Max width and height match the element box so the content cannot grow the view past it.
        setMaxWidth(width);
        setMaxHeight(height);
    }
}
