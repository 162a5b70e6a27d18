/*
 * Handles Enter in the note editor so lists continue on the next line. On key-up it examines at
 * most 10 characters, from the start of the cursor's line up to the cursor. A sequence tag there
 * inserts the next round or arrow mark, a numbered-list match inserts the next number, and
 * anything else inserts a plain newline.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.KeyEvent;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.util.regex.Matcher;

final class EditorActionListener implements TextView.OnEditorActionListener {
	final CommonActivity activity;

	EditorActionListener(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// An action without a key event, such as an input-method action button, returns false so
		// the editor's default handling applies.
		if (event == null) {
			return false;
		}
		if (event != null && event.getAction() == KeyEvent.ACTION_UP) {// 点击回车键
			String contentStr = activity.contentEdit.getText().toString();
			activity.lineStart = CommonActivity.getLineStart(activity);
			// Example: lineStart 5 with the cursor at 20 gives lastPos 15, and with the cursor at
			// 12 gives 12, so the slice never runs past the cursor.
			int lastPos = activity.lineStart + 8 + 2 >= activity.contentEdit.getSelectionStart()
					? activity.contentEdit.getSelectionStart()
					: activity.lineStart + 8 + 2;
			// 截取光标前至多10个字符，判断是否需要插入序列符
			String ss = contentStr.substring(activity.lineStart, lastPos);
			Matcher sequenceMatcher = CommonActivity.SEQ_PATTERN.matcher(ss);
			Matcher faceMatcher = CommonActivity.NUMBERED_LIST_PATTERN.matcher(ss);
			// 正则表达式匹配替换
			try {
				if (sequenceMatcher.find()) {
					// 选中第一个序列
					if (sequenceMatcher.group(0).equals("[seq_01]")) {
						CommonActivity.insertRoundSequence(activity);
					}
					// 选中第二个序列
					else if (sequenceMatcher.group(0).equals("[seq_02]")) {
						CommonActivity.insertArrowSequence(activity);
					}
				} else if (faceMatcher.find()) {
					CommonActivity.insertNextNumber(activity, faceMatcher);
				} else {
					activity.contentEdit.getText().insert(activity.contentEdit.getSelectionStart(), "\n");
				}
			} catch (Exception ex) {
				NotepadLogger.logException(null, ex);
			}
			return true;
		}
		// Key-down events are also reported as handled, so the editor adds no newline of its own
		// for them.
		return true;
	}
}
