package com.huawei.android.dsm.notepad.page.fingerpaint.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.util.PaintUtil;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text box of a handwritten text element. Each written word is a PNG in the store directory; the
 * text holds it as "[IMG]path[/IMG]" and shows it as an image span. The view is tagged with its
 * element.
 */
public class HandwriteEditText extends EditText {

    public static final Pattern IMAGE_PATTERN = Pattern.compile("\\[IMG\\][\\s\\S]*?\\[/IMG\\]");

    final WordRecognizer wordRecognizer = new WordRecognizer();

    private final Handler handler = new WordMessageHandler(this);

    private final TextElement element;

    public HandwriteEditText(Context context, TextElement element) {
        super(context);
        this.element = element;
        setBackgroundDrawable(null);
        setGravity(Gravity.TOP);
        setPadding(0, 0, 0, 0);
        setEnabled(false);
        addTextChangedListener(new EditTextWatcher(this));
        updateText(element.getText());
        refresh();
    }

    /** Inserts a written word at the cursor, shown as its image. */
    public static void insertWordSpan(HandwriteEditText editText, String text, Bitmap image) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ImageSpan(editText.getContext(), image, ImageSpan.ALIGN_BASELINE), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().replace(start, Math.max(editText.getSelectionEnd(), start), span);
    }

    /** Called off the UI thread once a word image is written; the word goes in on the UI thread. */
    public final void saveWordImage(File file, Bitmap bitmap) {
        String path = file.getAbsolutePath().replace(FingerpaintActivity.getImageDirPath(), "");
        Message msg = handler.obtainMessage(1);
        Bundle bundle = new Bundle();
        bundle.putString("word_text", "[IMG]" + path + "[/IMG]");
        bundle.putParcelable("word_bitmap", bitmap);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    public final void resizeTo(int width, int height) {
        element.setBounds(element.getLeft(), element.getTop(), element.getLeft() + width, element.getTop() + height);
        updatePosition();
    }

    public final boolean isHandwritingAllowed() {
        return isEnabled();
    }

    public final boolean isTouchOnText(float x, float y) {
        return x >= getLeft() && x <= getRight() && y >= getTop() && y <= getBottom();
    }

    /** Called off the UI thread with a point inside this view. */
    public final void setCursorPosition(final float x, final float y) {
        post(new Runnable() {
            @Override
            public void run() {
                setSelection(getOffsetForPosition(x, y));
            }
        });
    }

    public final void setEditing(boolean editing) {
        setEnabled(editing);
        if (editing) {
            setSelection(getText().length());
        }
    }

    public final void updateText(String text) {
        if (text == null || !text.equals(getText().toString())) {
            setText(text);
        }
    }

    public final void refresh() {
        setTextColor(element.getColor());
        setTypeface(Typeface.SERIF);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, element.getTextSize());
        getPaint().setMaskFilter(PaintUtil.createMaskFilter(element.getMaskFilter()));
        updatePosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unless the box is open for writing, touches go to the page below, which selects it.
        return isEnabled() && super.onTouchEvent(event);
    }

    public final void updatePosition() {
        int width = (int) element.getWidth();
        int height = (int) element.getHeight();
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.MarginLayoutParams(width, height);
        }
        lp.width = width;
        lp.height = height;
        ((ViewGroup.MarginLayoutParams) lp).leftMargin = (int) element.getLeft();
        ((ViewGroup.MarginLayoutParams) lp).topMargin = (int) element.getTop();
        setLayoutParams(lp);
    }

    /** Shows each [IMG] tag of the text that has no image yet as its word image. */
    final class WordRecognizer {
        void recognize(String text) {
            Editable editable = getText();
            Matcher m = IMAGE_PATTERN.matcher(text);
            while (m.find()) {
                if (editable.getSpans(m.start(), m.end(), ImageSpan.class).length > 0) {
                    continue;
                }
                String tag = m.group();
                Bitmap image = BitmapFactory.decodeFile(FingerpaintActivity.getImageDirPath()
                        + tag.substring(5, tag.indexOf("[/IMG]")));
                if (image != null) {
                    editable.setSpan(new ImageSpan(getContext(), image, ImageSpan.ALIGN_BASELINE), m.start(), m.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /** A written word handed on in a Parcel. */
    public static class WordSpanBean implements Parcelable {
        public static final Parcelable.Creator CREATOR = new WordSpanBeanCreator();

        String text;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
        }
    }
}
