/*
 * Base for commands on a whole page. It holds the page and logs redo and undo under the runtime
 * class name. Unlike ElementCommand, it triggers no redraw.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

/**
 * PageCommand 
 */
public class PageCommand implements Command {
	protected String tag = getClass().getName();
	protected Page page;

	/**
	 * 初始化构造方法
	 * 
	 * @param page
	 */
	public PageCommand(Page page) {
		this.page = page;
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
