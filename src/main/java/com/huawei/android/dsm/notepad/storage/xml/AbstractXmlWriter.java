package com.huawei.android.dsm.notepad.storage.xml;

import android.content.ContentValues;
import android.util.Xml;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * Base of the XML writers: save() opens mXmlFilePath, starts a UTF-8 document and lets the
 * subclass write its elements in writeObj(). Failures are only logged, like the parsers do.
 */
public abstract class AbstractXmlWriter implements ISaver {
	protected XmlSerializer mXmlSerializer;
	protected String mXmlFilePath;

	protected abstract void writeObj();

	/**
	 * Writes each value as an attribute named by its column. Null values are left out, so a parser
	 * reading the file back sees only the columns that held data.
	 */
	protected void writeAttrs(ContentValues values) throws IOException {
		if (values == null) {
			return;
		}
		for (Map.Entry<String, Object> entry : values.valueSet()) {
			if (entry.getValue() != null) {
				mXmlSerializer.attribute(null, entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
	}

	@Override
	public void save() {
		if (mXmlFilePath == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(mXmlFilePath);
			mXmlSerializer = Xml.newSerializer();
			mXmlSerializer.setOutput(out, "UTF-8");
			mXmlSerializer.startDocument("UTF-8", Boolean.TRUE);
			writeObj();
			mXmlSerializer.endDocument();
			mXmlSerializer.flush();
		} catch (IOException e) {
			NotepadLogger.logException(null, e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					NotepadLogger.logException(null, e);
				}
			}
		}
	}
}
