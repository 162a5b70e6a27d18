/*
 * SAX handler that builds a DownLinkRegisterResponse. The resultCode attribute of a result element
 * sets the result code, and the text of a userID element sets the user ID.
 */
package com.huawei.android.dsm.notepad.account.protocol;

import org.xml.sax.Attributes;

//解析返回码
public final class DownLinkRegisterHandler extends ResponseHandler {

    private String currentElement;
    private DownLinkRegisterResponse response = new DownLinkRegisterResponse();
    private final StringBuilder userIdText = new StringBuilder();

    public Object getResult() {
        return response;
    }

    public void characters(final char[] ch, final int start, final int length) {
        final String elementValue = new String(ch, start, length);
        if (elementValue.trim().length() == 0) {
            return;
        }
        // The parser may split one text node across several calls, so chunks collect in userIdText
        // and the whole text so far is stored each time; all-whitespace chunks are skipped.
        if ("userID".equalsIgnoreCase(this.currentElement)) {
            userIdText.append(elementValue);
            response.setUserId(userIdText.toString());
        }
    }

    public void endElement(final String uri, final String localName,
            final String qName) {
        // Resetting the element name stops text after a closing tag from being added to the user
        // ID.
        currentElement = "default";
    }

    public void startElement(final String uri, final String localName,
            final String qName, final Attributes attrs) {
        currentElement = localName;
        userIdText.setLength(0);
        if ("result".equals(currentElement)) {
            response.setResultCodeString(attrs.getValue("resultCode"));
        }
    }
}
