/*
 * SAX handler that fills a LoginAuthResponse. startElement records the element name, clears the
 * text buffer and reads the resultCode attribute of a result element. characters copies the text
 * of userID, serviceToken and siteID into the response, and getResult returns that response.
 */
package com.huawei.android.dsm.notepad.account.protocol;

import org.xml.sax.Attributes;

public final class LoginAuthResponseParser extends ResponseHandler {
	private String currentElement;

	private LoginAuthResponse response = new LoginAuthResponse();

	private final StringBuilder text = new StringBuilder();

	public final Object getResult() {
		return response;
	}

	/**
	 * Whitespace-only text is skipped. Chunks of one element are joined, and the joined text
	 * replaces the field's current value.
	 */
	public final void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
		String value = text.toString();
		if (value.trim().length() == 0)
			;
		else if ("userID".equalsIgnoreCase(currentElement)) {
			response.setUserId(value);
		} else if ("serviceToken".equalsIgnoreCase(currentElement)) {
			response.setTgc(value);
		} else if ("siteID".equalsIgnoreCase(currentElement)) {
			response.setSiteId(value);
		}
	}

	public final void endElement(String uri, String localName, String name) {
		// Resetting the name stops text that follows a closing tag from being assigned to the
		// field just closed.
		currentElement = "default";
	}

	@Override
	public final void startElement(String uri, String localName, String name,
			Attributes attributes) {
		currentElement = localName;
		text.setLength(0);
		if ("result".equals(currentElement)) {
			// The value comes from an attribute, not element text, and is null if the attribute is
			// absent.
			response.setResultCode(attributes.getValue("resultCode"));
		}
	}
}
