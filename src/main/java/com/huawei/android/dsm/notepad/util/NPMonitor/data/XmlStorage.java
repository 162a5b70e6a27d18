/*
 * Writes a monitor record to the XML file, one caller at a time.
 */
package com.huawei.android.dsm.notepad.util.NPMonitor.data;

import org.json.JSONObject;

public class XmlStorage {
	public synchronized static void writeXmlLocal(JSONObject monitor) {
		new MonitorXmlSaver(monitor).save();
	}
}
