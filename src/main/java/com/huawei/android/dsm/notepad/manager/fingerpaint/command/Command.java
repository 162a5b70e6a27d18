package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

/**
 * Command接口 
 */
public interface Command {
	/**
	 * Redo命令
	 */
	public void redo();
    
	/**
	 * Undo命令
	 */
    public void undo();
}
