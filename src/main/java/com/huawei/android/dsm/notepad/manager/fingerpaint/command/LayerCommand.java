/*
 * Base for commands on a single layer. Its redo and undo only log under the runtime class name, so
 * subclasses do the actual work and then call super.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

/**
 * LayerCommand 
 */
public abstract class LayerCommand implements Command {
	protected String tag = getClass().getName();
	protected Layer layer;

	/**
	 * 初始化构造方法，此处的Layer即为完全独立的图层
	 * 
	 * @param layer
	 */
	public LayerCommand(Layer layer) {
		this.layer = layer;
	}

	@Override
	public void redo() {
		NotepadLogger.writeLog(tag, "redo");
	}

	@Override
	public void undo() {
		NotepadLogger.writeLog(tag, "undo");
	}

}
