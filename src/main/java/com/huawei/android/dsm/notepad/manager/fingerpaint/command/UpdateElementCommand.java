/*
 * Records an edit of an element's properties as two ContentValues snapshots and switches between
 * them. The caller supplies the pre-edit values, and the constructor reads the post-edit state
 * from the element itself. After each switch, and once at construction, any on-screen editor bound
 * to the element is refreshed.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import android.content.ContentValues;
import android.view.View;

import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.TextBackgroundElement;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.operator.TextBubblesOperator$TextEditor;
import com.huawei.android.dsm.notepad.manager.fingerpaint.operator.TextOperator$TextEditor;
import com.huawei.android.dsm.notepad.page.fingerpaint.handwrite.HandwriteEditText;

/**
 * UpdateElementCommand 
 */
public final class UpdateElementCommand extends ElementCommand {
	private ContentValues newValues;
	private ContentValues oldValues;

	public UpdateElementCommand(Layer layer, Element element, ContentValues values) {
		super(layer, element);
		oldValues = values;
		// The element must already hold its edited state when the command is built, because this
		// snapshot becomes the redo state.
		newValues = element.toContentValues();
		refreshEditor();
	}

	/**
	 * The editor view is found by a tag equal to the element. A TextElement's view is a
	 * HandwriteEditText or a TextOperator editor, depending on isHandwriting. A
	 * TextBackgroundElement uses the TextBubblesOperator editor. When no view is found, nothing is
	 * refreshed.
	 */
	private void refreshEditor() {
		if (element instanceof TextElement) {
			// 处理HandwriteEditText
			View view = layer.findViewWithTag(element);
			if (view != null) {
				if (((TextElement) element).isHandwriting()) {
					((HandwriteEditText) view).refresh();
				} else {
					((TextOperator$TextEditor) view).refresh();
				}
			}
		}
		if (element instanceof TextBackgroundElement) {
			View view = layer.findViewWithTag(element);
			if (view != null) {
				((TextBubblesOperator$TextEditor) view).refresh();
			}
		}
	}

	@Override
	public final void redo() {
		element.fromContentValues(newValues);
		refreshEditor();
		super.redo();
	}

	@Override
	public final void undo() {
		element.fromContentValues(oldValues);
		refreshEditor();
		super.undo();
	}

}
