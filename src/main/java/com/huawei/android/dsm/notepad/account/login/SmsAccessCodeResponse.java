/*
 * Value holder for the parsed SMS access code reply. SmsAccessCodeHandler sets its fields during
 * parsing and logs it through toString. Getters exist only for the result code and the first
 * access code.
 */
package com.huawei.android.dsm.notepad.account.login;

public final class SmsAccessCodeResponse {
	private String smsAccessCode;
	private String countryCode;
	private String smsAccessCode2;
	private String resultCode;
	
	
	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getSmsAccessCode() {
		return smsAccessCode;
	}

	public void setSmsAccessCode(String argSmsAccessCode) {
		this.smsAccessCode = argSmsAccessCode;
	}

	public void setCountryCode(String argCountryCode) {
		this.countryCode = argCountryCode;
	}

	public void setSmsAccessCode2(String argSmsAccessCode2) {
		this.smsAccessCode2 = argSmsAccessCode2;
	}

	@Override
	public String toString() {
		// Prints all four fields, nulls included, for the log line.
		return "GetUpSMSAccessCodeRsp [smsAccessCode=" + smsAccessCode
				+ ", countryCode=" + countryCode + ", smsAccessCode2="
				+ smsAccessCode2 + ", resultCode=" + resultCode + "]";
	}
	
}
