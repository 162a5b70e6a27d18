/*
 * SAX handler that turns the attributes of a monitor element into JSON, using the
 * MonitorDataOpenHelper builder picked by the constructor's type code. Read the result with
 * getMonitorJSONObject() after parsing; it stays null if nothing matched.
 */
package com.huawei.android.dsm.notepad.util.NPMonitor.data;

import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MonitorHandler extends DefaultHandler {
	public int monitorType;
	private JSONObject jsonObject;

	public MonitorHandler(int monitor_type) {
		this.monitorType = monitor_type;
	}

	synchronized public JSONObject getMonitorJSONObject() {
		return this.jsonObject;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// localName is empty when the parser is not namespace-aware, so qName is used. Codes other
		// than 0 to 3 and -1 build nothing, and with several monitor elements the last one wins.
		if ((localName.length() != 0 ? localName : qName).equals("monitor")) {
			switch (monitorType) {
			case 0:
				jsonObject = MonitorDataOpenHelper.getAllMonitorInfo(attributes);
				break;
			case 1:
				jsonObject = MonitorDataOpenHelper.getDeviceActiveInfo(attributes);
				break;
			case 2:
				jsonObject = MonitorDataOpenHelper.getUsrLoginInfo(attributes);
				break;
			case 3:
				jsonObject = MonitorDataOpenHelper.getUsrLogoutInfo(attributes);
				break;
			case -1:
				jsonObject = MonitorDataOpenHelper.getMonitorActiveInfo(attributes);
				break;
			}
		}
		super.startElement(uri, localName, qName, attributes);
	}
}
