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

	/**
	 * Builds the request XML in the order version, accountType, userAccount, reqClientType. A null
	 * field is written as "null".
	 */
	public final String toString() {
		StringBuilder temp = new StringBuilder();
		temp.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?> ");
		temp.append("\n");
		temp.append("<ResetPwdByEMailReq>");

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
		temp.append("<reqClientType>");
		temp.append(reqClientType);
		temp.append("</reqClientType>");

		temp.append("\n");
		temp.append("</ResetPwdByEMailReq>");
		return temp.toString();
	}
}
