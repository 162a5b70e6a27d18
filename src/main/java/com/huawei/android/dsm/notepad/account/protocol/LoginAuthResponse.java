/*
 * Holds the parsed reply to a login authentication request. LoginAuthResponseParser fills in the
 * result code, user id, site id and token.
 */
package com.huawei.android.dsm.notepad.account.protocol;

public final class LoginAuthResponse {
	private String resultCode;
	private String userId;
	private String siteId;
	/**
	 * Receives the text of the serviceToken element.
	 */
	private String tgc;
	private String errorCode;
	private String errorDesc;
	public final String getResultCode() {
		return resultCode;
	}

	public final void setResultCode(String value) {
		resultCode = value;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String value) {
		userId = value;
	}

	public final String getSiteId() {
		return siteId;
	}

	public final void setSiteId(String value) {
		siteId = value;
	}

	public final String getTgc() {
		return tgc;
	}

	public final void setTgc(String value) {
		tgc = value;
	}

	public final String toString() {

		StringBuilder builder = new StringBuilder();
		// The token is labelled TGC in this log string.
		builder.append("LoginAuthRsq [resultCode=");
		builder.append(resultCode);
		builder.append(", userId=");
		builder.append(userId);
		builder.append(", TGC=");
		builder.append(tgc);
		builder.append(", siteId=");
		builder.append(siteId);
		builder.append(", errorCode=");
		builder.append(errorCode);
		builder.append(", errorDesc=");
		builder.append(errorDesc);
		builder.append("]");
		return builder.toString();
	}
}
