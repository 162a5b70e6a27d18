/*
 * Fills an UpdateUserPwdByOldResponse from a SAX parse, taking the result element's resultCode
 * attribute and the text of a userID element. Element text is gathered in a buffer that is reset
 * at each start and end tag.
 */
package com.huawei.android.dsm.notepad.account.register;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.account.login.UpdateUserPwdByOldResponse;

public final class UserIdXmlHandler extends ResponseHandler
{

    private String currentElement;
    private UpdateUserPwdByOldResponse userInfo;
    private final StringBuilder text = new StringBuilder();

    public UserIdXmlHandler()
    {
        userInfo = new UpdateUserPwdByOldResponse();
    }

    @Override
    public final Object getResult()
    {
        return userInfo;
    }

    @Override
    public final void characters(char ch[], int start, int length)
    {
        String value = text.append(ch, start, length).toString();
        // Text can arrive in pieces, and each call stores all the text gathered so far, so the
        // last call leaves the full id. Whitespace-only text is skipped, and the tag match ignores
        // case.
        if(value.trim().length() != 0 && "userID".equalsIgnoreCase(currentElement))
            userInfo.setUserId(value);
    }

    @Override
    public final void endElement(String uri, String localName, String qName)
        throws SAXException
    {
        // Clearing the buffer here keeps text from one element from leaking into the next.
        text.setLength(0);
        super.endElement(uri, localName, qName);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        currentElement = localName;
        text.setLength(0);
        // This match is case-sensitive, unlike the userID check, and a missing attribute passes
        // null.
        if("result".equals(currentElement))
            userInfo.setResultCode(attributes.getValue("resultCode"));
    }
}
