/*
 * SAX handler that fills a ResetPwdByEMailResponse from the version, userID and userEMail elements
 * and from the resultCode attribute of result. Names are matched ignoring case, except result,
 * which must match exactly.
 */
package com.huawei.android.dsm.notepad.account.protocol;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ResetPwdByEMailResponseParser extends ResponseHandler {

	private String currentElement;

	private ResetPwdByEMailResponse response = new ResetPwdByEMailResponse();

	private final StringBuilder text = new StringBuilder();

	public final Object getResult() {
		return response;
	}

	public final void characters(char[] ch, int start, int length) {
		// Each chunk is appended before matching, so chunks "abc" then "def" end with "abcdef"
		// stored, the second call overwriting the first.
		String value = text.append(ch, start, length).toString();
		if (value.trim().length() == 0)
			;
		else if ("version".equalsIgnoreCase(currentElement)) {
			response.setVersion(value);
		} else if ("userID".equalsIgnoreCase(currentElement)) {
			response.setUserId(value);
		} else if ("userEMail".equalsIgnoreCase(currentElement)) {
			response.setUserEmail(value);
		}
	}

	public final void endElement(String uri, String localName,
			String qName) throws SAXException {
		// The buffer is cleared at both the start and the end of an element, so text from one
		// element never carries into the next.
		text.setLength(0);
		super.endElement(uri, localName, qName);
	}

	@Override
	public final void startElement(String uri, String localName,
			String qName, Attributes attributes) {

		currentElement = localName;
		text.setLength(0);
		if ("result".equals(currentElement)) {
			response.setResultCode(attributes.getValue("resultCode"));
		}
	}
}
