package com.huawei.android.dsm.notepad.account.protocol;

/**
 * Filled by DownLinkRegisterHandler. version has no setter, so toString() always shows it as null.
 */
public final class DownLinkRegisterResponse {

	private String resultCodeString;

	private String version;

	//用户ID
	private String userId;

	/**
	 * @return the resultCodeString
	 */
	public String getResultCodeString() {
		return this.resultCodeString;
	}

	/**
	 * @param resultCodeString
	 *            the resultCodeString to set
	 */
	public void setResultCodeString(final String resultCodeString) {
		this.resultCodeString = resultCodeString;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(final String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "DownLinkRegisterResponse [resultCodeString="
				+ this.resultCodeString + ", version=" + this.version
				+ ", userID=" + this.userId + "]";
	}

}
