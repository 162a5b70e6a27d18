/*
 * Returns a 200 response body as one UTF-8 string.
 */
package com.huawei.android.dsm.notepad.account.protocol;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

//字符解析
public abstract class StringHttpHelper extends AbstractHttpHelper {

	/**
	 * Reads the whole stream into memory in 20 KB chunks before decoding, so a multi-byte
	 * character split across chunks still decodes correctly; a read error returns null, and the
	 * input stream is left for the caller to close.
	 */
	private static Object readStreamToString(final InputStream is) {
		final byte[] buffer = new byte[20480]; // 20KB
		String result = null;
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			int len = -1;
			while ((len = is.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			result = new String(baos.toByteArray(), "UTF-8");
		} catch (final IOException e) {
			NotepadLogger.writeLog("HttpHelper", "编码错误");
			return null;
		} finally {
			try {
				baos.close();
			} catch (final IOException e) {
				NotepadLogger.writeLog("HttpHelper", "编码错误");
			}
		}
		return result;
	}

	@Override//读取inputStream
	final Object parseStream(final InputStream is) {
		return readStreamToString(is);
	}
}
