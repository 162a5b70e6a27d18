package com.huawei.android.dsm.notepad.account.login;

import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler that fills one ServiceTokenAuthRsp per instance.
 */
public final class ServiceTokenAuthRspHandler extends ResponseHandler
{

    public ServiceTokenAuthRspHandler()
    {
        result = new ServiceTokenAuthRsp();
    }

    public final Object getResult()
    {
        return result;
    }

    public final void characters(char ch[], int start, int length)
    {
        if (userIDText == null || !"userID".equalsIgnoreCase(currentTag))
            return;
        userIDText.append(ch, start, length);
        String text = userIDText.toString();
        // currentTag is never cleared, so whitespace after the userID element still matches. The
        // trim check keeps blank text from overwriting the id. SAX chunks within the element
        // are joined before the value is stored.
        if (text.trim().length() != 0)
            result.setUserID(text);
    }

    public final void endElement(String uri, String localName, String qName)
        throws SAXException
    {
        if ("userID".equalsIgnoreCase(localName))
            userIDText = null;
        super.endElement(uri, localName, qName);
    }

    public final void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        currentTag = localName;
        if ("userID".equalsIgnoreCase(localName))
            userIDText = new StringBuilder();
        String tag = currentTag;
        if ("result".equals(tag))
        {
            String resultCode = attributes.getValue("resultCode");
            result.setResultCode(resultCode);
        }
    }

    private ServiceTokenAuthRsp result;
    private String currentTag;
    private StringBuilder userIDText;
}
