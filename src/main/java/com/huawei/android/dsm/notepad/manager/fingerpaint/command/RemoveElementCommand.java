/*
 * Removes an element from a layer on redo and puts it back at its recorded position on undo. For
 * file elements it sets the FileManager audio flag on removal and clears it on restore.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.FileElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;

public final class RemoveElementCommand extends ElementCommand {

	/**
	 * The slot supplied by the caller, which undo uses to restore the element where it was.
	 */
	private int index;
	
	public RemoveElementCommand(Layer layer, Element element, int index) {
		super(layer, element);
		this.index = index;
	}

	@Override
	public final void redo() {
		layer.removeItem(element);
		if (element instanceof FileElement) {
			FileManager.setAudioItem((FileElement)element, true);
		}
		super.redo();
	}

	@Override
	public final void undo() {
		layer.addItemAt(index, element);
		if (element instanceof FileElement) {
			FileManager.setAudioItem((FileElement)element, false);
		}
		super.undo();
	}

}
