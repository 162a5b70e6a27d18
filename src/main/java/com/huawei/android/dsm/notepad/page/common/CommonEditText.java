/*
 * An EditText that hides a bound face panel on any touch and opens the picture, attachment or file
 * span under the finger. On down and up, the touch point is mapped into layout coordinates to find
 * the character offset. Spans at that offset are then checked in the order picture, attachment,
 * file, and the first hit consumes the event and acts on up. Pasting rewrites the clipboard text
 * with escapes for &, <, >, ' and " before the default paste runs. Static helpers compute an
 * editor width and the shorter screen side.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.ClipboardManager;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.span.AttachmentSpan;
import com.huawei.android.dsm.notepad.page.common.span.FileOpenSpan;
import com.huawei.android.dsm.notepad.page.common.span.PictureSpan;
import com.huawei.android.dsm.notepad.util.AppConfig;

public class CommonEditText extends EditText {
    private LinearLayout facePanel;
    private ImageView faceButton;
    private int mode;

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both views must be bound together, since dispatchTouchEvent changes the button's icon
     * whenever the panel is non-null.
     */
    public final void bindFacePanel(LinearLayout facePanel, ImageView faceButton) {
        this.facePanel = facePanel;
        this.faceButton = faceButton;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch hides a visible face panel and restores the face
        // button icon.
        if (this.facePanel != null) {
            if (this.facePanel.getVisibility() == View.VISIBLE) {
                this.facePanel.setVisibility(View.GONE);
                this.faceButton.setImageResource(R.drawable.common_choose_faces);
            }
        }
        int action = event.getAction();
        int eventX;
        int eventY;
        Layout layout;
        int line;
        Rect rect;
        int offset;
        // Only ACTION_UP and ACTION_DOWN are handled here. All other actions go straight to the default
        // handling.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Maps view coordinates to layout coordinates by subtracting padding and adding
            // scroll; for example, x 100 with 20 left padding and scroll 0 becomes 80.
            eventX = (int) event.getX();
            eventY = (int) event.getY();
            eventX -= getTotalPaddingLeft();
            eventY -= getTotalPaddingTop();
            eventX += getScrollX();
            eventY += getScrollY();
            layout = getLayout();
            // getLineForVertical and getOffsetForHorizontal return the nearest line and offset
            // even outside the text, so a touch in empty space still resolves to some offset.
            line = layout.getLineForVertical(eventY);
            rect = new Rect();
            layout.getLineBounds(line, rect);
            offset = layout.getOffsetForHorizontal(line, eventX);
            PictureSpan[] pictureSpans = getText().getSpans(offset, offset, PictureSpan.class);
            if (!(pictureSpans.length == 0 || (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN))) {
                Drawable drawable = pictureSpans[0].getDrawable();
                Rect bounds = drawable.getBounds();
                // The picture hit box runs from the line's left edge to the drawable's right edge
                // across the full line height.
                if (new Rect(rect.left, rect.top, bounds.right, rect.bottom).contains(eventX, eventY)) {
                    if (action == MotionEvent.ACTION_UP) {
                        int currentMode = this.mode;
                        pictureSpans[0].openImage(this);
                    }
                    // Consuming ACTION_DOWN as well keeps the default handling from acting on the
                    // press, while the image opens only on ACTION_UP.
                    return true;
                }
            }
            AttachmentSpan[] attachmentSpans = getText().getSpans(offset, offset, AttachmentSpan.class);
            if (!(attachmentSpans.length == 0 || (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN))) {
                Drawable attachmentDrawable = attachmentSpans[0].getDrawable();
                Rect bounds = attachmentDrawable.getBounds();
                // The attachment hit area is the right quarter of the drawable's width and the
                // bottom third between the drawable's top and the line bottom. For example, bounds
                // 0 to 200 wide with a top of 40 and a line bottom of 100 give x 150 to 200 and y
                // 80 to 100.
                Rect hitArea = new Rect(bounds.right - (bounds.right - bounds.left) / 4, rect.bottom - (rect.bottom - bounds.top) / 3, bounds.right, rect.bottom);
                if (hitArea.contains(eventX, eventY)) {
                    if (action == MotionEvent.ACTION_UP) {
                        attachmentSpans[0].openFile(this);
                    }
                    return true;
                }
            }
            FileOpenSpan[] fileOpenSpans = getText().getSpans(offset, offset, FileOpenSpan.class);
            // A file span fires on ACTION_UP with no hit-box test, while its ACTION_DOWN falls
            // through to the default handling.
            if (!(fileOpenSpans.length == 0 || action != MotionEvent.ACTION_UP)) {
                fileOpenSpans[0].onClick(this);
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected boolean getDefaultEditable() {
        return super.getDefaultEditable();
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        ClipboardManager clip = (ClipboardManager) getContext().getSystemService("clipboard");
        if (android.R.id.paste == id) {
            CharSequence copyStr = clip.getText();
            if (copyStr != null) {
                if (copyStr.length() > 0) {
                    // & is replaced first so the ampersands added by the later replacements are
                    // not escaped again; for example, a<b becomes a&ltb. The clipboard itself
                    // keeps the escaped text afterwards.
                    clip.setText(copyStr.toString().replaceAll("&", "&amp").replaceAll("<", "&lt").replaceAll(">", "&gt").replaceAll("'", "&apos").replaceAll("\"", "&quot"));
                }
            }
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Scales AppConfig.getConnectTimeout() by 240/320; for example, 480 gives 360, and zero or a
     * negative value gives 240.
     */
    public static int getEditorWidth() {
        if (AppConfig.getConnectTimeout() > 0) {
            return (AppConfig.getConnectTimeout() * 240) / 320;
        }
        return 240;
    }

    /**
     * Returns the smaller of width and height, so a 480x800 display yields 480 in either
     * orientation.
     */
    public static int getShortestScreenSide(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        if (screenWidth >= screenHeight) {
            return screenHeight;
        }
        return screenWidth;
    }

    /**
     * Sets mode to 1. Nothing else in this class assigns mode, so it stays 0 until this is called.
     */
    public final void markEdited() {
        this.mode = 1;
    }
}
