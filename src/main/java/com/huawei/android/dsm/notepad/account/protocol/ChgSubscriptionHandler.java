/*
 * SAX handler that fills a ChgSubscriptionRsp from a subscription reply. The resultCode attribute
 * of a result element becomes the result code, and text inside version or ServiceFlag elements
 * becomes those fields.
 */
package com.huawei.android.dsm.notepad.account.protocol;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//订阅结果Handler
public final class ChgSubscriptionHandler extends ResponseHandler {

    private String currentElement;
    private ChgSubscriptionRsp response = new ChgSubscriptionRsp();

    public Object getResult() {
        return response;
    }

    @Override//element之间的string
    public void characters(final char[] ch, final int start, final int length) {
        final String elementValue = new String(ch, start, length);
        // Whitespace-only text between tags is skipped, so indentation never overwrites a stored
        // value.
        if (elementValue.trim().length() == 0) {
            return;
        }
        if ("version".equalsIgnoreCase(this.currentElement)) {
            response.setVersion(elementValue);
        } else if ("ServiceFlag".equalsIgnoreCase(this.currentElement)) {
            response.setServiceFlag(elementValue);
        }
    }

    @Override
    public void endElement(final String uri, final String localName,
            final String qName) throws SAXException {
        super.endElement(uri, localName, qName);
    }

    @Override//element之间的开始标签
    public void startElement(final String uri, final String localName,
            final String qName, final Attributes attrs) {
        // result is matched case-sensitively here, while version and ServiceFlag are matched
        // ignoring case in characters.
        currentElement = localName;
        if ("result".equals(currentElement)) {
            response.setResultCode(attrs.getValue("resultCode"));
        }
    }
}
