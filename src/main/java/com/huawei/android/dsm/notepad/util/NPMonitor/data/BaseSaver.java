/*
 * Writes one object to a file as an indented UTF-8 XML document. save() opens mXmlFilePath for
 * overwrite, builds a fresh serializer in mXmlSerializer, and lets the subclass emit its content
 * through writeObj(), usually with writeAttrs(). mXmlSerializer is set only for the span of one
 * save() call and is nulled afterwards, so writeObj() and writeAttrs() must run only from inside
 * save().
 */
package com.huawei.android.dsm.notepad.util.NPMonitor.data;

import android.text.TextUtils;
import android.util.Xml;

import com.huawei.android.dsm.notepad.util.NPMonitor.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlSerializer;

public abstract class BaseSaver implements ISaver {
	protected String mXmlFilePath;
	protected XmlSerializer mXmlSerializer;

	public void save() {
		FileOutputStream outStream = null;
		try {
			Util.makeDir(mXmlFilePath);
			File xmlFile = new File(mXmlFilePath);
			mXmlSerializer = Xml.newSerializer();
			// If the path names a directory or the file cannot be created, nothing is written and
			// no error is reported. FileOutputStream truncates an existing file, so each save
			// replaces the previous content.
			if (xmlFile.isFile() || xmlFile.createNewFile()) {
				outStream = new FileOutputStream(xmlFile);
				mXmlSerializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
				mXmlSerializer.setOutput(outStream, String.valueOf(Xml.Encoding.UTF_8));
				mXmlSerializer.startDocument(String.valueOf(Xml.Encoding.UTF_8), null);
				writeObj();
				mXmlSerializer.flush();
				// Forces the written bytes to the storage device before the stream is closed.
				outStream.getFD().sync();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				try {
					if (null != mXmlSerializer) {
						mXmlSerializer.flush();
					}
				} finally {
					mXmlSerializer = null;
					if (null != outStream) {
						outStream.close();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Add each non-empty value as attribute to the serialized xml
	 * 
	 * @param json
	 *            obj which need to be serialized
	 * @throws IOException
	 * @throws JSONException
	 */
	protected void writeAttrs(JSONObject json) throws IOException, JSONException {
		// Empty values are skipped. getString returns non-string values in text form, so numbers
		// become attribute text.
		Iterator<?> ite = json.keys();
		String key = null;
		String value = null;
		while (ite.hasNext()) {
			key = (String) ite.next();
			value = json.getString(key);
			if (!TextUtils.isEmpty(value)) {
				mXmlSerializer.attribute(null, key, value);
			}
		}
	}

	/**
	 * Obj need to serialized
	 */
	protected abstract void writeObj();
}
