/*
 * Collects an SMS auth-code response from SAX events into one SmsAuthCodeResp, which getResult
 * hands back. startElement records the current tag and reads the resultCode attribute of result.
 * characters stores non-blank text for userID, mobilePhone or siteID, and endElement resets the
 * tag so text between elements is ignored.
 */
package com.huawei.android.dsm.notepad.account.protocol;

import org.xml.sax.Attributes;

public final class SmsAuthCodeHandler extends ResponseHandler {
	private SmsAuthCodeResp response;
	private String currentTag;
	private final StringBuilder buffer = new StringBuilder();

	public SmsAuthCodeHandler() {
		response = new SmsAuthCodeResp();
	}

	public final Object getResult() {
		return response;
	}

	public final void characters(char chars[], int start, int length) {
		String text;
		// The buffer keeps growing until the next element boundary, so a value split over several
		// calls is stored in full by the last call.
		text = buffer.append(chars, start, length).toString();
		if (text.trim().length() == 0) {
			return;
		}
		if ("userID".equalsIgnoreCase(currentTag))
		{
			response.setUserID(text);
			return;
		}
		if ("mobilePhone".equalsIgnoreCase(currentTag))
		{
			response.setMobilePhone(text);
			return;
		}
		if ("siteID".equalsIgnoreCase(currentTag))
			response.setSiteID(text);
		return;
	}

	public final void endElement(String uri, String localName, String qName) {
		currentTag = "default";
		buffer.setLength(0);
	}

	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		currentTag = localName;
		buffer.setLength(0);
		if ("result".equals(currentTag))
			response.setResultCode(attributes.getValue("resultCode"));
	}
}
