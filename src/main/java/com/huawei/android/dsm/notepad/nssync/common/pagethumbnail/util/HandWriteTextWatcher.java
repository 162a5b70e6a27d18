/*
 * Reapplies image spans to a handwrite text view whenever its text changes.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.text.Editable;
import android.text.TextWatcher;

final class HandWriteTextWatcher implements TextWatcher {
	HandWriteTextWatcher(NoteServerHandWriteTextView phvTextView) {
		this.view = phvTextView;
	}

	@Override
	public final void onTextChanged(CharSequence chars, int start, int before, int count) {
		// Reentry guard: a nested onTextChanged on the same thread during applyImageSpans returns
		// at once. The finally block clears the flag even if the call throws.
		if (applying) {
			return;
		}
		applying = true;
		try {
			view.applyImageSpans(chars.toString());
		} finally {
			applying = false;
		}
	}

	@Override
	public final void afterTextChanged(Editable editable) {}

	@Override
	public final void beforeTextChanged(CharSequence chars, int start, int count,
			int after) {
	}

	final NoteServerHandWriteTextView view;

	private boolean applying;
}
