package com.huawei.android.dsm.notepad.account.protocol;

/**
 * Request fields for the login call. toString is what builds the XML body.
 */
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

	/**
	 * Builds the request XML, not a debug string. Element order is fixed: version, accountType,
	 * userAccount, ifGetDeviceInfoList, password, deviceInfo, reqClientType, appID. A null field
	 * is written as the text "null". deviceModel, osVersion, language and appVersion are not
	 * written.
	 */
	public final String toString() {
		StringBuilder temp = new StringBuilder();
		temp.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?> ");
		temp.append("\n");
		temp.append("<UserLoginAuthReq>");

		temp.append("\n");
		temp.append("<version>");
		temp.append(version);
		temp.append("</version>");

		temp.append("\n");
		temp.append("<accountType>");
		temp.append(accountType);
		temp.append("</accountType>");

		temp.append("\n");
		temp.append("<userAccount>");
		temp.append(userAccount);
		temp.append("</userAccount>");

		temp.append("\n");
		temp.append("<ifGetDeviceInfoList>");
		temp.append(ifGetDeviceInfoList);
		temp.append("</ifGetDeviceInfoList>");

		temp.append("\n");
		temp.append("<password>");
		temp.append(password);
		temp.append("</password>");

		temp.append("\n");
		// deviceType, deviceID and terminalType nest inside deviceInfo; every other element is a
		// direct child of the root.
		temp.append("<deviceInfo>");

		temp.append("\n");
		temp.append("<deviceType>");
		temp.append(deviceType);
		temp.append("</deviceType>");

		temp.append("\n");
		// The element name is deviceID with capital ID, which differs from the field name.
		temp.append("<deviceID>");
		temp.append(deviceId);
		temp.append("</deviceID>");

		temp.append("\n");
		temp.append("<terminalType>");
		temp.append(terminalType);
		temp.append("</terminalType>");

		temp.append("\n");
		temp.append("</deviceInfo>");

		temp.append("\n");
		temp.append("<reqClientType>");
		temp.append(reqClientType);
		temp.append("</reqClientType>");

		temp.append("\n");
		temp.append("<appID>");
		// appID is a constant here and has no setter.
		temp.append("YOUR_APP_ID");
		temp.append("</appID>");

		temp.append("\n");
		temp.append("</UserLoginAuthReq>");
		temp.append("\n");
		return temp.toString();
	}
}
