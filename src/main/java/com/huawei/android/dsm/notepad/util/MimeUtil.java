package com.huawei.android.dsm.notepad.util;

import android.content.res.XmlResourceParser;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.download.util.MimeTypeMap;
import com.huawei.android.dsm.notepad.download.util.MimeTypeParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class MimeUtil {
	public static String getMimeType(String fileName) {
		String mimeType = "*/*";

		MimeTypeParser parser = new MimeTypeParser();
		XmlResourceParser in = DsmApp.getCurrentContext().getResources()
				.getXml(R.xml.mimetypes);

		MimeTypeMap mimeTypes = null;
		try {
			mimeTypes = parser.parse(in);
		} catch (XmlPullParserException e) {
			NotepadLogger.logException("MimeUtil", e);
		} catch (IOException e) {
			NotepadLogger.logException("MimeUtil", e);
		} finally {
			// The resource parser is closed whether or not parsing succeeded.
			in.close();
		}
		if (mimeTypes != null) {
			mimeType = mimeTypes.getMimeType(fileName);
		}
		if ("*/*".equals(mimeType)) {
			mimeType = "application/octet-stream";
		}
		return mimeType;
	}
}
