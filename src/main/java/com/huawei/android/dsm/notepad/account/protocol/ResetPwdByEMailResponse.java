/*
 * Holds a parsed password-reset-by-e-mail reply, filled by ResetPwdByEMailResponseParser. Only the
 * result code and e-mail address can be read back; version and user id are kept for toString.
 */
package com.huawei.android.dsm.notepad.account.protocol;

public final class ResetPwdByEMailResponse {
	private String resultCode;
	private String version;
	private String userId;
	private String userEmail;

	public final String getResultCode() {
		return resultCode;
	}

	public final void setResultCode(String value) {
		resultCode = value;
	}

	public final String getUserEmail() {
		return userEmail;
	}

	public final void setVersion(String value) {
		version = value;
	}

	public final void setUserId(String value) {
		userId = value;
	}

	public final void setUserEmail(String value) {
		userEmail = value;
	}

	public final String toString() {

		StringBuilder builder = new StringBuilder();
		// The labels carry an m prefix that the field names lack.
		builder.append("ResetPwdByEMailRsp [mResultCode=");
		builder.append(resultCode);
		builder.append(", mVersion=");
		builder.append(version);
		builder.append(", mUserID=");
		builder.append(userId);
		builder.append(", mUserEMail=");
		builder.append(userEmail);
		builder.append("]");
		return builder.toString();
	}
}
