package com.huawei.android.dsm.notepad.account.protocol;

/**
 * Filled by ResetPwdByEMailResponseParser. resultCode comes from the result attribute, and the
 * other fields come from element text.
 */
public final class ResetPwdByEMailResponse {
	private String resultCode;
	private String version;
	private String userId;
	private String userEmail;

	public final String getResultCode() {
		return resultCode;
	}

	public final void setResultCode(String paramString) {
		resultCode = paramString;
	}

	public final String getUserEmail() {
		return userEmail;
	}

	public final void setVersion(String paramString) {
		version = paramString;
	}

	public final void setUserId(String paramString) {
		userId = paramString;
	}

	public final void setUserEmail(String paramString) {
		userEmail = paramString;
	}

	public final String toString() {

		StringBuilder temp = new StringBuilder();
		temp.append("ResetPwdByEMailRsp [mResultCode=");
		temp.append(resultCode);
		temp.append(", mVersion=");
		temp.append(version);
		temp.append(", mUserID=");
		temp.append(userId);
		temp.append(", mUserEMail=");
		temp.append(userEmail);
		temp.append("]");
		return temp.toString();
	}
}
