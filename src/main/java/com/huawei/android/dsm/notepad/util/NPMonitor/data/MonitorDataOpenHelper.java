/*
 * Stores a monitor record and reads it back in several shapes. saveMonitorData() hands the JSON to
 * XmlStorage, which writes it as the attributes of a monitor element in the file at
 * NPMonitorConstant.MONITOR_XML_STORE_ADDRESS. getMonitorJsonObject() SAX-parses that file, and
 * MonitorHandler passes the element's attributes to one of the static builders here, chosen by a
 * type code. Each builder copies a subset of the attributes into a new JSONObject and takes
 * area_info from NPMonitorConstant rather than from the file. Some builders also wrap the result
 * under an upper-case key and convert fields to numbers.
 */
package com.huawei.android.dsm.notepad.util.NPMonitor.data;

import android.text.TextUtils;
import android.util.Xml;

import com.huawei.android.dsm.notepad.util.NPMonitor.info.MonitorEventInfo;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.NPMonitorConstant;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MonitorDataOpenHelper {
	public static void saveMonitorData(JSONObject monitor) {
		XmlStorage.writeXmlLocal(monitor);
	}

	/**
	 * Returns the JSON text of the record for the given type as bytes in the platform default
	 * charset. It returns null when reading or parsing fails, or when no record was built.
	 */
	public static byte[] getMonitorData(int monitor_type) {
		byte[] monitorData = null;
		JSONObject monitorObject = getMonitorJsonObject(monitor_type);
		if (null != monitorObject) {
			monitorData = String.valueOf(monitorObject).getBytes();
		}
		return monitorData;
	}

	/**
	 * Opens the stored file, parses it as UTF-8 and returns whatever MonitorHandler built. A
	 * missing file, a parse error or an I/O error is printed and yields null. The result is also
	 * null for a type code MonitorHandler does not handle, or for a file with no monitor element.
	 * The finally block closes the stream on every path.
	 */
	public static JSONObject getMonitorJsonObject(int monitor_type) {
		JSONObject jsonObj = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(NPMonitorConstant.MONITOR_XML_STORE_ADDRESS));
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			MonitorHandler monHander = new MonitorHandler(monitor_type);
			xr.setContentHandler(monHander);
			xr.parse(new InputSource(new InputStreamReader(fis, String.valueOf(Xml.Encoding.UTF_8))));
			jsonObj = monHander.getMonitorJSONObject();
			fis.close();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != fis) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return jsonObj;
	}

	/**
	 * Copies every stored attribute into a flat object, all as strings. An attribute absent from
	 * the element gives null, and JSONObject.put with a null value leaves that key out rather than
	 * storing it.
	 */
	public static JSONObject getAllMonitorInfo(Attributes attr) {
		JSONObject mMonitor = new JSONObject();
		try {
			String packageid = attr.getValue("package_id");
			String deviceid = attr.getValue("device_id");
			String loginTS = attr.getValue("local_login_ts");
			String logoutTS = attr.getValue("local_logout_ts");
			String duration = attr.getValue("duration");
			String deviceType = attr.getValue("device_type");
			String osVersion = attr.getValue("os_version");
			String areaInfo = NPMonitorConstant.AREA_INFO;
			String connType = attr.getValue("connect_type");
			String netProvider = attr.getValue("net_provider");
			String deviceBrand = attr.getValue("device_brand");
			String screenRes = attr.getValue("screen_resolution");
			String activeTime = attr.getValue("local_active_time");
			String language = attr.getValue("language");

			// Duration falls back to "1" when it is missing or empty, so this key is always
			// present.
			String durationStr = String.valueOf(1);
			if (!TextUtils.isEmpty(duration)) {
				durationStr = duration;
			}

			mMonitor.put("package_id", packageid);
			mMonitor.put("device_id", deviceid);
			mMonitor.put("local_login_ts", loginTS);
			mMonitor.put("local_logout_ts", logoutTS);
			mMonitor.put("duration", durationStr);
			mMonitor.put("device_type", deviceType);
			mMonitor.put("os_version", osVersion);
			mMonitor.put("area_info", areaInfo);
			mMonitor.put("connect_type", connType);
			mMonitor.put("net_provider", netProvider);
			mMonitor.put("device_brand", deviceBrand);
			mMonitor.put("screen_resolution", screenRes);
			mMonitor.put("local_active_time", activeTime);
			mMonitor.put("language", language);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mMonitor;
	}

	/**
	 * Builds {"USR_LOGIN_INFO": {...}} with connect_type as an int. It also adds the current
	 * custom events from MonitorEventInfo, which come from memory rather than from the stored
	 * file.
	 */
	public static JSONObject getUsrLoginInfo(Attributes attr) {
		JSONObject usrLogin = new JSONObject();
		try {
			String packageid = attr.getValue("package_id");
			String deviceid = attr.getValue("device_id");
			String loginTS = attr.getValue("local_login_ts");
			String deviceType = attr.getValue("device_type");
			String osVersion = attr.getValue("os_version");
			String areaInfo = NPMonitorConstant.AREA_INFO;
			String connType = attr.getValue("connect_type");
			// An absent or empty connect_type falls back to NPMonitorConstant.CONNECT_TYPE. Either
			// way the text is parsed as an int below, so a stored "2" becomes the number 2. A
			// non-numeric value throws NumberFormatException, which the JSONException handler does
			// not catch.
			String connTypeStr = NPMonitorConstant.CONNECT_TYPE;
			if (!TextUtils.isEmpty(connType)) {
				connTypeStr = connType;
			}
			String netProvider = attr.getValue("net_provider");

			JSONObject usrLoginInfo = new JSONObject();
			usrLoginInfo.put("package_id", packageid);
			usrLoginInfo.put("device_id", deviceid);
			usrLoginInfo.put("local_login_ts", loginTS);
			usrLoginInfo.put("device_type", deviceType);
			usrLoginInfo.put("os_version", osVersion);
			usrLoginInfo.put("area_info", areaInfo);
			usrLoginInfo.put("connect_type", Integer.parseInt(connTypeStr));
			usrLoginInfo.put("net_provider", netProvider);

			usrLogin.put("USR_LOGIN_INFO", usrLoginInfo);
			JSONArray event_info = MonitorEventInfo.getInstance().getEventInfo();
			// The events key is added only for a non-null, non-empty array.
			if (null != event_info && event_info.length() > 0) {
				usrLogin.put("SELFDEF_EVENT_INFO", event_info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return usrLogin;
	}

	/**
	 * Builds {"USR_LOGOUT_INFO": {...}} with session timing only. Duration is converted to a long:
	 * a stored "45" becomes 45, and a missing or empty one becomes 1. Non-numeric duration text
	 * throws NumberFormatException out of this method.
	 */
	public static JSONObject getUsrLogoutInfo(Attributes attr) {
		JSONObject usrLogout = new JSONObject();
		try {
			String packageid = attr.getValue("package_id");
			String deviceid = attr.getValue("device_id");
			String loginTS = attr.getValue("local_login_ts");
			String logoutTS = attr.getValue("local_logout_ts");
			String duration = attr.getValue("duration");

			String durationStr = String.valueOf(1);
			if (!TextUtils.isEmpty(duration)) {
				durationStr = duration;
			}

			JSONObject usrLogoutInfo = new JSONObject();
			usrLogoutInfo.put("package_id", packageid);
			usrLogoutInfo.put("device_id", deviceid);
			usrLogoutInfo.put("local_login_ts", loginTS);
			usrLogoutInfo.put("local_logout_ts", logoutTS);
			usrLogoutInfo.put("duration", Long.parseLong(durationStr));

			usrLogout.put("USR_LOGOUT_INFO", usrLogoutInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return usrLogout;
	}

	/**
	 * Builds {"DEVICE_ACTIVE_INFO": {...}} with device details. connect_type gets the same default
	 * and int conversion as in getUsrLoginInfo().
	 */
	public static JSONObject getDeviceActiveInfo(Attributes attr) {

		JSONObject deviceActive = new JSONObject();
		try {
			String packageid = attr.getValue("package_id");
			String deviceid = attr.getValue("device_id");
			String deviceType = attr.getValue("device_type");
			String osVersion = attr.getValue("os_version");
			String deviceBrand = attr.getValue("device_brand");
			String screenRes = attr.getValue("screen_resolution");
			String netProvider = attr.getValue("net_provider");
			String activeTime = attr.getValue("local_active_time");
			String areaInfo = NPMonitorConstant.AREA_INFO;
			String connType = attr.getValue("connect_type");
			String connTypeStr = NPMonitorConstant.CONNECT_TYPE;
			if (!TextUtils.isEmpty(connType)) {
				connTypeStr = connType;
			}
			String language = attr.getValue("language");

			JSONObject deviceActiveInfo = new JSONObject();
			deviceActiveInfo.put("package_id", packageid);
			deviceActiveInfo.put("device_id", deviceid);
			deviceActiveInfo.put("device_type", deviceType);
			deviceActiveInfo.put("os_version", osVersion);
			deviceActiveInfo.put("device_brand", deviceBrand);
			deviceActiveInfo.put("screen_resolution", screenRes);
			deviceActiveInfo.put("net_provider", netProvider);
			deviceActiveInfo.put("local_active_time", activeTime);
			deviceActiveInfo.put("area_info", areaInfo);
			deviceActiveInfo.put("connect_type", Integer.parseInt(connTypeStr));
			deviceActiveInfo.put("language", language);

			deviceActive.put("DEVICE_ACTIVE_INFO", deviceActiveInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return deviceActive;
	}

	/**
	 * Builds a flat object like getAllMonitorInfo(), but without the login, logout and duration
	 * fields. Here connect_type stays text and has no default. Only the puts sit inside the try,
	 * because getValue throws no checked exception.
	 */
	public static JSONObject getMonitorActiveInfo(Attributes attr) {
		JSONObject monitor = new JSONObject();
		String packageid = attr.getValue("package_id");
		String deviceid = attr.getValue("device_id");
		String deviceType = attr.getValue("device_type");
		String osVersion = attr.getValue("os_version");
		String areaInfo = NPMonitorConstant.AREA_INFO;
		String connType = attr.getValue("connect_type");
		String netProvider = attr.getValue("net_provider");
		String deviceBrand = attr.getValue("device_brand");
		String screenRes = attr.getValue("screen_resolution");
		String activeTime = attr.getValue("local_active_time");
		String language = attr.getValue("language");
		try {
			monitor.put("package_id", packageid);
			monitor.put("device_id", deviceid);
			monitor.put("device_type", deviceType);
			monitor.put("os_version", osVersion);
			monitor.put("area_info", areaInfo);
			monitor.put("connect_type", connType);
			monitor.put("net_provider", netProvider);
			monitor.put("device_brand", deviceBrand);
			monitor.put("screen_resolution", screenRes);
			monitor.put("local_active_time", activeTime);
			monitor.put("language", language);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return monitor;
	}

}
