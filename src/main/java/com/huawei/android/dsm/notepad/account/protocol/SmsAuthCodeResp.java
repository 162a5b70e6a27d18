/*
 * Holds the four fields parsed from an SMS auth-code response, which SmsAuthCodeHandler fills.
 * Apart from toString, only resultCode can be read back, and toString prints any unset field as
 * null.
 */
package com.huawei.android.dsm.notepad.account.protocol;

public final class SmsAuthCodeResp {
	private String resultCode;
	private String userID;
	private String mobilePhone;
	private String siteID;

	public final String getResultCode() {
		return resultCode;
	}

	public final void setResultCode(final String resultCode) {
		this.resultCode = resultCode;
	}

	public final void setUserID(final String userID) {
		this.userID = userID;
	}

	public final void setSiteID(final String siteID) {
		this.siteID = siteID;
	}

	public final void setMobilePhone(final String phone) {
		this.mobilePhone = phone;
	}

	public final String toString() {
		return "GetSMSAuthCodeResp [resultCode=" + resultCode + ", userID="
				+ userID + ", siteID=" + siteID + ", mobilePhone="
				+ mobilePhone + "]";
	}
}
