/*
 * Holds the fields of a login authentication request and turns them in toString into the XML body
 * of a UserLoginAuthReq message. Every field has a plain setter, and every field except version
 * has a getter.
 */
package com.huawei.android.dsm.notepad.account.protocol;

public final class LoginAuthRequest {
	private String version;
	private String accountType;
	private String userAccount;
	private String ifGetDeviceInfoList;
	private String password;
	private String deviceType;
	private String deviceId;
	private String terminalType;
	private String reqClientType;
	/**
	 * These four are not written by toString; callers reach them only through their getters.
	 */
	private String deviceModel;
	private String osVersion;
	private String language;
	private String appVersion;

	/**
	 * 用户设备信息
	 */
	public final String getDeviceType() {
		return deviceType;
	}

	public final void setDeviceType(String value) {
		deviceType = value;
	}

	public final String getAccountType() {
		return accountType;
	}

	public final void setVersion(String value) {
		version = value;
	}

	public final String getUserAccount() {
		return userAccount;
	}

	public final void setAccountType(String value) {
		accountType = value;
	}

	public final String getIfGetDeviceInfoList() {
		return ifGetDeviceInfoList;
	}

	public final void setUserAccount(String value) {
		userAccount = value;
	}

	public final String getPassword() {
		return password;
	}

	public final void setIfGetDeviceInfoList(String value) {
		ifGetDeviceInfoList = value;
	}

	public final String getDeviceId() {
		return deviceId;
	}

	public final void setPassword(String value) {
		password = value;
	}

	public final String getTerminalType() {
		return terminalType;
	}

	public final void setDeviceId(String value) {
		deviceId = value;
	}

	public final String getReqClientType() {
		return reqClientType;
	}

	public final void setTerminalType(String value) {
		terminalType = value;
	}

	public final String getDeviceModel() {
		return deviceModel;
	}

	public final void setReqClientType(String value) {
		reqClientType = value;
	}

	public final String getAppVersion() {
		return appVersion;
	}

	public final void setDeviceModel(String value) {
		deviceModel = value;
	}

	public final String getOsVersion() {
		return osVersion;
	}

	public final void setAppVersion(String value) {
		appVersion = value;
	}

	public final String getLanguage() {
		return language;
	}

	public final void setOsVersion(String value) {
		osVersion = value;
	}

	public final void setLanguage(String value) {
		language = value;
	}

	public final String toString() {
		// Values are appended as they are, so a field that was never set shows up as the text
		// null, e.g. <version>null</version>.
		StringBuilder xml = new StringBuilder();
		// The declaration ends with a space and a newline, and each element after it starts on its
		// own line.
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?> ");
		xml.append("\n");
		xml.append("<UserLoginAuthReq>");

		xml.append("\n");
		xml.append("<version>");
		xml.append(version);
		xml.append("</version>");

		xml.append("\n");
		xml.append("<accountType>");
		xml.append(accountType);
		xml.append("</accountType>");

		xml.append("\n");
		xml.append("<userAccount>");
		xml.append(userAccount);
		xml.append("</userAccount>");

		xml.append("\n");
		xml.append("<ifGetDeviceInfoList>");
		xml.append(ifGetDeviceInfoList);
		xml.append("</ifGetDeviceInfoList>");

		xml.append("\n");
		xml.append("<password>");
		xml.append(password);
		xml.append("</password>");

		xml.append("\n");
		// deviceType, deviceID and terminalType sit inside deviceInfo, while the other fields are
		// direct children of the root. The tag is spelled deviceID, unlike the field name
		// deviceId.
		xml.append("<deviceInfo>");

		xml.append("\n");
		xml.append("<deviceType>");
		xml.append(deviceType);
		xml.append("</deviceType>");

		xml.append("\n");
		xml.append("<deviceID>");
		xml.append(deviceId);
		xml.append("</deviceID>");

		xml.append("\n");
		xml.append("<terminalType>");
		xml.append(terminalType);
		xml.append("</terminalType>");

		xml.append("\n");
		xml.append("</deviceInfo>");

		xml.append("\n");
		xml.append("<reqClientType>");
		xml.append(reqClientType);
		xml.append("</reqClientType>");

		xml.append("\n");
		// appID is a fixed literal, not a field, so no setter changes it.
		xml.append("<appID>");
		xml.append("YOUR_APP_ID");
		xml.append("</appID>");

		xml.append("\n");
		xml.append("</UserLoginAuthReq>");
		xml.append("\n");
		return xml.toString();
	}
}
