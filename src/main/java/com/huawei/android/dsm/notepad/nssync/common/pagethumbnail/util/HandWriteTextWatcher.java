package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.text.Editable;
import android.text.TextWatcher;

final class HandWriteTextWatcher implements TextWatcher {
	HandWriteTextWatcher(NoteServerHandWriteTextView phvTextView) {
		this.view = phvTextView;
	}

	@Override
	public final void onTextChanged(CharSequence chars, int i, int i1, int j) {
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
	public final void beforeTextChanged(CharSequence chars, int i, int i1,
			int j) {
	}

	final NoteServerHandWriteTextView view;

	private boolean applying;
}
