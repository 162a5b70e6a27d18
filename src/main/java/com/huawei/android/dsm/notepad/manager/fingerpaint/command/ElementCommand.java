/*
 * Base for commands that change one element in one layer. After a subclass makes its change and
 * calls super, it logs the step under the concrete class name and invalidates the layer so it
 * redraws.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

/**
 * ElementCommand 
 */
public abstract class ElementCommand implements Command {
	/**
	 * getClass gives the runtime subclass, so each log line names the concrete command.
	 */
	protected String tag = getClass().getName();
	protected Layer layer;
	protected Element element;
	
	public ElementCommand(Layer layer, Element element) {
		this.layer = layer;
		this.element = element;
	}

	@Override
	public void redo() {
		NotepadLogger.writeLog(tag, "redo");
		layer.invalidate();
	}

	@Override
	public void undo() {
		NotepadLogger.writeLog(tag, "undo");
		layer.invalidate();
	}

}
