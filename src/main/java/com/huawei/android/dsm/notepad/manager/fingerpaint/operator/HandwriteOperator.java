/*
 * Singleton operator for handwriting text elements that keeps a HandwriteEditText on the layer in
 * step with the bound element and wires the key panel to it. show() opens an edit session: it
 * snapshots the element's values, enables the Handwriter and reveals the panel. commit() ends the
 * session, copies the edited text and size back, and records an undo command only when the text
 * differs from the snapshot. bindLayer must run first, since show and commit act only on the edit
 * text it finds or creates.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.content.ContentValues;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.CommandManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.UpdateElementCommand;
import com.huawei.android.dsm.notepad.page.fingerpaint.handwrite.HandwriteEditText;
import com.huawei.android.dsm.notepad.page.fingerpaint.handwrite.Handwriter;

public final class HandwriteOperator extends BaseOperator {
    private static HandwriteOperator instance;
    private View.OnClickListener clickListener = new HandwriteClickListener(this);
    private HandwriteEditText editText;
    /**
     * Element values captured by show(); commit compares its "text" entry with the edited text and
     * passes the whole snapshot to the undo command as the pre-edit state.
     */
    private ContentValues savedValues;
    private ViewGroup container;
    private Handwriter handwriter;

    private HandwriteOperator() {
    }

    public static HandwriteOperator getInstance() {
        if (instance == null) {
            instance = new HandwriteOperator();
        }
        return instance;
    }

    @Override
    public final int hitTest(float x, float y) {
        // While OperatorManager has the element open for editing (bold flag set), every hit
        // returns 1 without consulting the base test.
        return ((TextElement) element).isBold() ? 1 : super.hitTest(x, y);
    }

    @Override
    public final BaseOperator bindLayer(Layer layer) {
        super.bindLayer(layer);
        if (element != null) {
            TextElement textElement = (TextElement) element;
            // The edit text is tagged with its element, so a view already on the layer for this
            // element is reused instead of adding a duplicate.
            View findViewWithTag = this.layer.findViewWithTag(textElement);
            if (findViewWithTag == null) {
                this.editText = new HandwriteEditText(this.layer.getContext(), textElement);
                this.editText.setTag(textElement);
                // The new view is attached only if the element is already in the layer's items;
                // otherwise it is created but left off the layer.
                if (this.layer.getItems().contains(this.element)) {
                    this.layer.addView(this.editText);
                }
                this.editText.updatePosition();
            } else {
                this.editText = (HandwriteEditText) findViewWithTag;
                this.editText.refresh();
                if (1 == layer.getTouchMode()) {
                    this.editText.updateText(textElement.getText());
                }
            }
        }
        return this;
    }

    @Override
    public final void handleAction(int action, float x, float y) {
        // Forwards only when bound with an edit text and the action is 32 or has bit 2, 4, 8 or 16
        // set. For example, action 6 passes via bit 2 and action 1 is dropped. The edit text is
        // then repositioned to match.
        if (this.element != null && 1 != action && this.editText != null && (32 == action || ((action & 2) != 0 || (action & 8) != 0 || (action & 4) != 0 || (action & 16) != 0))) {
            super.handleAction(action, x, y);
            this.editText.updatePosition();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
    }

    public final void bindContainer(ViewGroup container) {
        this.container = container;
        if (container != null) {
            // All four ids are looked up without null checks, so the container must hold every one
            // of them.
            container.setOnTouchListener(new ConsumeTouchListener(this));
            container.findViewById(R.id.handwrite_space).setOnClickListener(this.clickListener);
            container.findViewById(R.id.handwrite_enter).setOnClickListener(this.clickListener);
            container.findViewById(R.id.handwrite_del).setOnClickListener(this.clickListener);
            container.findViewById(R.id.handwrite_keyboard).setOnClickListener(this.clickListener);
        }
    }

    public final void setHandwriter(Handwriter handwriter) {
        this.handwriter = handwriter;
    }

    public final void commit() {
        if (this.editText != null) {
            this.editText.setEditing(false);
            if (this.handwriter != null) {
                this.handwriter.setWriteEnabled(false);
            }
            if (this.container != null) {
                this.container.setVisibility(View.GONE);
            }
            ((InputMethodManager) this.layer.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
            TextElement textElement = (TextElement) this.element;
            // The prior changed flag is kept so it can be restored when this session left the text
            // as snapshotted; with no snapshot the flag stays false before that restore.
            boolean wasChanged = textElement.isChanged();
            textElement.setChanged(false);
            if (this.savedValues != null) {
                if (!this.editText.getText().toString().equals(this.savedValues.getAsString("text"))) {
                    textElement.setChanged(true);
                }
            }
            textElement.setText(this.editText.getText().toString());
            // The size is truncated to whole pixels, so 23.7 is stored as 23.0.
            textElement.setTextSize((float) ((int) this.editText.getTextSize()));
            if (textElement.isChanged()) {
                CommandManager.addCommand(new UpdateElementCommand(this.layer, textElement, this.savedValues));
            } else {
                textElement.setChanged(wasChanged);
            }
        }
    }

    public final void show() {
        if (this.element != null && this.editText != null) {
            this.editText.setEditing(true);
            this.savedValues = ((TextElement) this.element).toContentValues();
            if (this.handwriter != null) {
                this.handwriter.setWriteEnabled(true);
                this.handwriter.setEditText(this.editText);
            }
            if (this.container != null) {
                this.container.setVisibility(View.VISIBLE);
            }
        }
    }
}
