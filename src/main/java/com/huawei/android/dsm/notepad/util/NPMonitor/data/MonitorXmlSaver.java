/*
 * Saves one monitor JSON object to the monitor XML file as the attributes of a single monitor
 * element, through BaseSaver.save().
 */
package com.huawei.android.dsm.notepad.util.NPMonitor.data;

import com.huawei.android.dsm.notepad.util.NPMonitor.info.NPMonitorConstant;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorXmlSaver extends BaseSaver {
	private JSONObject mMonitor;

	public MonitorXmlSaver(JSONObject monitor) {
		mXmlFilePath = NPMonitorConstant.MONITOR_XML_STORE_ADDRESS;
		mMonitor = monitor;
	}

	@Override
	protected void writeObj() {
		try {
			mXmlSerializer.startTag(null, "monitor");
			// A JSON error is caught here so that endTag still runs and the element is closed.
			try {
				writeAttrs(mMonitor);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mXmlSerializer.endTag(null, "monitor");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
