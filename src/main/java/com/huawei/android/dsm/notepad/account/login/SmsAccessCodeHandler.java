/*
 * SAX handler that fills one SmsAccessCodeResponse. It takes the resultCode attribute of a result
 * element, then the text of the smsAccessCode, countryCode and smsAccessCode2 elements, matched
 * case-insensitively. getResult logs the response and returns it.
 */
package com.huawei.android.dsm.notepad.account.login;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

public final class SmsAccessCodeHandler extends ResponseHandler {

	private SmsAccessCodeResponse response = new SmsAccessCodeResponse();
	private String currentElement;
	public SmsAccessCodeHandler() {
		super();
	}
	@Override
	public Object getResult() {
		NotepadLogger.writeLog("zhangsan","查询up短信接入码服务器返回的内容解析==="+response.toString());
		return this.response;
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		final String chars = new String(ch, start, length);
		if (chars.trim().length() == 0) {
			return;
		}
		if("smsAccessCode".equalsIgnoreCase(currentElement)){
			// The match is on the whole element name, so smsAccessCode2 text never lands in
			// smsAccessCode.
			response.setSmsAccessCode(chars);
		}
		if("countryCode".equalsIgnoreCase(currentElement)){
			response.setCountryCode(chars);
		}
		if("smsAccessCode2".equalsIgnoreCase(currentElement)){
			response.setSmsAccessCode2(chars);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)  throws SAXException {
		// Leaves currentElement unchanged and only delegates to the base handler.
		super.endElement(uri, localName, qName);
	}
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		currentElement = localName;
		// The result code is read from the element's attribute when the element starts, not from
		// its text.
		if("result".equals(currentElement)){
			response.setResultCode(attributes.getValue("resultCode"));
		}
	}
}
