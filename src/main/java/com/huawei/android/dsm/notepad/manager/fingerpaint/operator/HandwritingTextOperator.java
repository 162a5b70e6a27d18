/*
 * Edits a text element through a handwriting edit view attached to the layer, together with a
 * toolbar of space, enter, delete and keyboard buttons. Call order matters: setElement with a
 * Text, then setLayer, which finds or creates the editor view tagged with that text. enterEditing
 * snapshots the attributes and turns on writing mode. endEditingText copies the editor's text and
 * size back and records an edit command when they changed. Drags move or resize the element and
 * then refresh the editor's layout.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.app.Instrumentation;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.element.Text;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.CommandManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.ElementEditCommand;
import com.huawei.android.dsm.notepad.page.fingerpaint.handwrite.HandwriteEditText;
import com.huawei.android.dsm.notepad.page.fingerpaint.handwrite.Handwriter;
import com.huawei.android.dsm.notepad.util.Util;

/**
 * 文字。
 */
public class HandwritingTextOperator extends ElementOperator {
    private static final String TAG = "HandwritingTextOperator";
    /**
     * Holds the shared instance, so the editor, the snapshot and the toolbar carry over between
     * texts until they are replaced.
     */
    private static HandwritingTextOperator mOperator = null;

    /**
     * Looked up on the layer by the Text tag, so each text element gets at most one editor view.
     */
    private HandwriteEditText mTextEditor;

    /**
     * Holds the attributes captured by enterEditing, which endEditingText passes to the undo
     * command.
     */
    private ContentValues mOldAttrs;

    private ViewGroup mHandwriteToolbar;

    /**
     * Space, enter and delete are sent as synthetic key presses; the keyboard button toggles the
     * soft input.
     */
    private OnClickListener mHandwriteToolbarClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.handwrite_space:
                handleKeyEvent(KeyEvent.KEYCODE_SPACE);
                break;
            case R.id.handwrite_enter:
                handleKeyEvent(KeyEvent.KEYCODE_ENTER);
                break;
            case R.id.handwrite_del:
                handleKeyEvent(KeyEvent.KEYCODE_DEL);
                break;
            case R.id.handwrite_keyboard:
                toggleSoftKeyboard();
                break;
            default:
                break;
            }

        }
    };

    private Handwriter mHandwriter;

    private HandwritingTextOperator() {
    }

    public static HandwritingTextOperator getInstance() {
        if (null == mOperator) {
            mOperator = new HandwritingTextOperator();
        }

        return mOperator;
    }

    public void setHandwriter(Handwriter handwriter) {
        mHandwriter = handwriter;
    }

    public void setHandwriteToolbar(ViewGroup toolbar) {
        mHandwriteToolbar = toolbar;
        if (null != toolbar) {
            // Returning true means the toolbar consumes every touch it receives.
            toolbar.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Util.log("HandwritingTextOperator", "touch handwriting tool bar");
                    return true;
                }
            });
            toolbar.findViewById(R.id.handwrite_space).setOnClickListener(mHandwriteToolbarClickListener);
            toolbar.findViewById(R.id.handwrite_enter).setOnClickListener(mHandwriteToolbarClickListener);
            toolbar.findViewById(R.id.handwrite_del).setOnClickListener(mHandwriteToolbarClickListener);
            toolbar.findViewById(R.id.handwrite_keyboard).setOnClickListener(mHandwriteToolbarClickListener);
        }
    }

    /**
     * Instrumentation's sync key methods cannot run on the main thread, so a background thread
     * sends the key down/up pair to the focused window.
     */
    private void handleKeyEvent(final int key) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Needs a layer set beforehand, since mLayer is dereferenced here.
     */
    private void toggleSoftKeyboard() {
        InputMethodManager inputMgr = (InputMethodManager) mLayer.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Must follow setElement. If mElement is not a Text the cast fails, and if it is null no
     * editor is bound. An existing tagged view is reused so that repeated selections do not add
     * duplicate editors.
     */
    @Override
    public HandwritingTextOperator setLayer(Layer layer) {
        super.setLayer(layer);

        if (mElement != null) {
            Text text = (Text) mElement;
            View v = mLayer.findViewWithTag(text);
            if (null == v) {
                mTextEditor = new HandwriteEditText(mLayer.getContext(), text);
                mTextEditor.setTag(text);
                mLayer.addView(mTextEditor);
                mTextEditor.updateLayoutParams();
            } else {
                mTextEditor = (HandwriteEditText) v;
            }
        }

        return this;
    }

    /**
     * Draws nothing on the canvas; the text is shown through the editor view added to the layer.
     */
    @Override
    public void draw(Canvas canvas) {
    }

    /**
     * Leaves writing mode, hides the toolbar and soft keyboard, and then writes the editor's
     * contents back to the element.
     */
    public void endEditingText() {
        Util.log("TextOperator --------> endEditingText()");

        if (null != mTextEditor) {
            mTextEditor.setWriting(false);

            if (null != mHandwriter) {
                mHandwriter.setWriting(false);
            }
            if (null != mHandwriteToolbar) {
                mHandwriteToolbar.setVisibility(View.GONE);
            }

            InputMethodManager imm = (InputMethodManager) mLayer.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mTextEditor.getWindowToken(), 0);

            Text text = (Text) mElement;
            // The change flag is cleared so that it reflects only what setText/setTextSize do
            // below. If they set it, an edit command is recorded with the snapshot. Otherwise the
            // earlier flag is restored, so no command is recorded.
            boolean textChanged = text.isChanged();
            text.setChanged(false);
            text.setText(mTextEditor.getText().toString());
            text.setTextSize((int) mTextEditor.getTextSize());

            if (text.isChanged()) {
                CommandManager.addNewCommand(new ElementEditCommand(mLayer, text, mOldAttrs));
            } else {
                text.setChanged(textChanged);
            }
        }
    }

    /**
     * Does nothing until both the element and its editor are bound. The attribute snapshot taken
     * here is the "before" state for endEditingText.
     */
    public void enterEditing() {
        if ((mElement != null) && (mTextEditor != null)) {
            mTextEditor.setWriting(true);

            mOldAttrs = ((Text) mElement).getAttributes();

            if (null != mHandwriter) {
                mHandwriter.setWriting(true);
                mHandwriter.setHandwriteEditText(mTextEditor);
            }
            if (null != mHandwriteToolbar) {
                mHandwriteToolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * While the text is being edited, touches report GROW_NONE, so they cannot move or resize the
     * box.
     */
    @Override
    public int getHit(float x, float y) {
        Text text = (Text) mElement;
        return text.isEditing() ? GROW_NONE : super.getHit(x, y);
    }

    @Override
    public void handleMotion(int edge, float dx, float dy) {
        // Only motion with an edge bit or an exact MOVE is applied, so other flags such as ZOOM_IN
        // are ignored. The editor view is then re-laid out to match the new bounds.
        if ((mElement != null) && (IOperator.GROW_NONE != edge) && (mTextEditor != null)) {
            boolean grow = ((edge & IOperator.GROW_LEFT_EDGE) != 0) || ((edge & IOperator.GROW_TOP_EDGE) != 0)
                    || ((edge & IOperator.GROW_RIGHT_EDGE) != 0) || ((edge & IOperator.GROW_BOTTOM_EDGE) != 0);

            if (grow || (IOperator.MOVE == edge)) {
                super.handleMotion(edge, dx, dy);
                mTextEditor.updateLayoutParams();
            }
        }
    }
}
