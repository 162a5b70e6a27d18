/*
 * Adds an element to a layer on redo and removes it on undo. For file elements it also sets two
 * FileManager flags in opposite directions: picture on and audio off on redo, the reverse on undo.
 * The base class then logs the step and invalidates the layer.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.FileElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;

public final class AddElementCommand extends ElementCommand {

	public AddElementCommand(Layer layer, Element element) {
		super(layer, element);
	}

	@Override
	public final void redo() {
		layer.addItem(element);
		if (element instanceof FileElement) {
			FileManager.setPictureItem((FileElement)element, true);
			FileManager.setAudioItem((FileElement)element, false);
		}
		super.redo();
	}

	@Override
	public final void undo() {
		layer.removeItem(element);
		if (element instanceof FileElement) {
			FileManager.setAudioItem((FileElement)element, true);
			FileManager.setPictureItem((FileElement)element, false);
		}
		super.undo();
	}
}
