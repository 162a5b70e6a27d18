/*
 * Switches a page's background image, given as a file name, and switches it back. The constructor
 * records the page's current background path as well as the requested one. Redo applies the name
 * read from the page at construction, and undo applies the name passed in.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;

public final class BackgroundCommand extends PageCommand {
	private String oldBackground;
	private String newBackground;

	public BackgroundCommand(Page page, String background) {
		super(page);
		newBackground = background;
		oldBackground = page.getBgPath();
	}

	/**
	 * The path is stored on the page before any decoding, so it changes even if loading the image
	 * fails. A null or empty name gives a plain white background.
	 */
	private void applyBackground(String background) {
		page.updateBgPath(background);
		if (TextUtils.isEmpty(background)) {
			page.setBackgroundColor(Color.WHITE);
		} else {
			Bitmap bitmap = null;
			try {
				// Names are relative to FingerpaintActivity.getBackgroundDir.
				String bgPath = FingerpaintActivity.getBackgroundDir() + File.separator + background;
				Options opt = new Options();
				// 允许系统在内存不足时回收位图像素
				opt.inPurgeable = true;
				bitmap = BitmapFactory.decodeFile(bgPath, opt);
				Drawable bitmapDrawable = new BitmapDrawable(bitmap);
				page.setBackgroundDrawable(bitmapDrawable);
			} catch (Exception e) {
				// Any exception while decoding or setting the drawable leaves the page white
				// rather than showing the previous image.
				NotepadLogger.logException(null, e);
				page.setBackgroundColor(Color.WHITE);
			}
		}
	}

	@Override
	public final void redo() {
		applyBackground(oldBackground);
		super.redo();
	}

	@Override
	public final void undo() {
		applyBackground(newBackground);
		super.undo();
	}

}
