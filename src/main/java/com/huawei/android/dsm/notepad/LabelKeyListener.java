/*
 * Handles keys of the tag input box on key-down only: Delete on an empty input removes the last
 * chip, and Enter turns the trimmed text into a tag or shows an invalid-tag toast.
 */
package com.huawei.android.dsm.notepad;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

/**
 * keylistener
 */
final class LabelKeyListener implements View.OnKeyListener {

	final LabelEditor labelEditor;

	LabelKeyListener(LabelEditor labelEditor) {
		this.labelEditor = labelEditor;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		final boolean action = event.getAction() == KeyEvent.ACTION_DOWN;
		if (action) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DEL:
				// More than two children means at least one chip sits between the hint label and
				// the input. The chip just before the input is at index count-2; for example,
				// hint, a, b, input gives index 2, chip b.
				if (TextUtils.isEmpty(labelEditor.inputView.getText().toString()
						.trim())
						&& labelEditor.flowLayout.getChildCount() > 2) {
					View view = labelEditor.flowLayout
							.getChildAt(labelEditor.flowLayout.getChildCount() - 2);
					labelEditor.tags.remove(view.getTag());
					labelEditor.flowLayout.removeView(view);
					labelEditor.adapter.notifyDataSetChanged();
					// Once only the hint label and the input are left, the hint label is removed
					// too.
					if (labelEditor.flowLayout.getChildCount() == 2) {
						labelEditor.flowLayout.removeViewAt(0);
					}
				}
				labelEditor.updateHint();
				break;
			case KeyEvent.KEYCODE_ENTER:
				if (!TextUtils.isEmpty(labelEditor.inputView.getText()
						.toString().trim())) {
					labelEditor.addTag(labelEditor.inputView.getText()
							.toString().trim());
					labelEditor.inputView.setText("");
				} else {
					labelEditor.inputView.setText("");
					Toast.makeText(labelEditor.context,
							labelEditor.context.getText(R.string.invalid_tag),
							Toast.LENGTH_SHORT).show();
				}
				labelEditor.updateHint();
				break;
			default:
				break;
			}
		}
		// Returning false lets the input box still process the key itself.
		return false;
	}
}
