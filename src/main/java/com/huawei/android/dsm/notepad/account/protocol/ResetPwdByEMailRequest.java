/*
 * Holds version, account type, account and client type for a password-reset-by-e-mail request.
 * toString writes them as the XML body of a ResetPwdByEMailReq message, each element on its own
 * line.
 */
package com.huawei.android.dsm.notepad.account.protocol;

public final class ResetPwdByEMailRequest {

	private String version;
	private String accountType;
	private String userAccount;
	private String reqClientType;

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

	public final String getReqClientType() {
		return reqClientType;
	}

	public final void setUserAccount(String value) {
		userAccount = value;
	}

	public final void setReqClientType(String value) {
		reqClientType = value;
	}

	public final String toString() {
		// A field never set appears as the text null inside its element. Unlike the login request,
		// no newline follows the closing root tag.
		StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?> ");
		xml.append("\n");
		xml.append("<ResetPwdByEMailReq>");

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
		xml.append("<reqClientType>");
		xml.append(reqClientType);
		xml.append("</reqClientType>");

		xml.append("\n");
		xml.append("</ResetPwdByEMailReq>");
		return xml.toString();
	}
}
