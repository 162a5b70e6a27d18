/*
 * Keeps one process-wide undo/redo history in two static stacks. addCommand records a command,
 * clears the redo history and marks file elements in FileManager according to the command type.
 * undo pops from the undo stack, runs the command's undo and pushes it onto the redo stack. redo
 * does the mirror image.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.FileElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

/**
 * CommandManager管理所有Command的Redo及Undo 
 */
public final class CommandManager {
	/**
	 * Both stacks hold Command objects, and each command moves between them as the same instance.
	 */
	private static Stack undoStack;// Stack<Command>
	private static Stack redoStack;// Stack<Command>

	static {
		undoStack = new Stack();
		redoStack = new Stack();
	}

	private CommandManager() {
	}

	/**
	 * 清空redo和undo堆栈中的命令
	 */
	public static void clear() {
		undoStack.clear();
		redoStack.clear();
	}

	/**
	 * 添加一个Command
	 * 
	 * @param command
	 */
	public static void addCommand(Command command) {
		// Recording a new command drops the redo history. After undoing A and then adding B, A can
		// no longer be redone.
		redoStack.clear();
		// Only records the command and never calls its redo.
		undoStack.add(command);
		NotepadLogger.writeLog(CommandManager.class.getName(), "add command:" + command.getClass().getName());
		if (command instanceof AddElementCommand) {
			// The element field is protected in ElementCommand, so this same-package class can
			// read it.
			Element element = ((AddElementCommand) command).element;
			if (element instanceof FileElement) {
				NotepadLogger.writeLog(CommandManager.class.getName(), "add FileElement.");
				FileManager.setPictureItem((FileElement) element, true);
			}
		} else if (command instanceof RemoveElementCommand) {
			Element element = ((RemoveElementCommand) command).element;
			if (element instanceof FileElement) {
				NotepadLogger.writeLog(CommandManager.class.getName(), "delete FileElement.");
				FileManager.setAudioItem((FileElement) element, true);
			}
		} else if (command instanceof DeleteLayersCommand) {
			// 删除图层时同时移除其中的文件元素
			Map layers = ((DeleteLayersCommand) command).layers;
			Iterator it = layers.keySet().iterator();
			while (it.hasNext()) {
				Integer index = (Integer) it.next();
				Layer layer = (Layer) layers.get(index);
				ArrayList<Element> elementList = (ArrayList<Element>) layer.getItems();
				for (int i = 0; i < elementList.size(); i++) {
					Element element = elementList.get(i);
					if (element instanceof FileElement) {
						NotepadUtils.logInfo("Delete layers in page, in command manager.");
						FileManager.setAudioItem((FileElement) element, true);
					}
				}
			}
		}
	}

	/**
	 * 确定是否存在Undo的命令
	 * 
	 * @return
	 */
	public static boolean canUndo() {
		return !undoStack.isEmpty();
	}

	/**
	 * 执行Redo命令
	 */
	public static void redo() {
		// On an empty stack, redo and undo do nothing.
		if (redoStack.size() > 0) {
			Command command = (Command) redoStack.pop();
			command.redo();
			undoStack.add(command);
		}
	}

	/**
	 * 执行Undo命令
	 */
	public static void undo() {
		if (undoStack.size() > 0) {
			Command command = (Command) undoStack.pop();
			command.undo();
			redoStack.add(command);
		}
	}

}
