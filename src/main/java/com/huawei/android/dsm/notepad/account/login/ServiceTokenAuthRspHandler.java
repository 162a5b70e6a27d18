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

    public final void characters(char ac[], int i, int j)
    {
        if (userIDText == null || !"userID".equalsIgnoreCase(currentTag))
            return;
        userIDText.append(ac, i, j);
        String s = userIDText.toString();
        // currentTag is never cleared, so whitespace after the userID element still matches. The
        // trim check keeps blank text from overwriting the id. SAX chunks within the element
        // are joined before the value is stored.
        if (s.trim().length() != 0)
            result.setUserID(s);
    }

    public final void endElement(String s, String s1, String s2)
        throws SAXException
    {
        if ("userID".equalsIgnoreCase(s1))
            userIDText = null;
        super.endElement(s, s1, s2);
    }

    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        currentTag = s1;
        if ("userID".equalsIgnoreCase(s1))
            userIDText = new StringBuilder();
        String s3 = currentTag;
        if ("result".equals(s3))
        {
            String s4 = attributes.getValue("resultCode");
            result.setResultCode(s4);
        }
    }

    private ServiceTokenAuthRsp result;
    private String currentTag;
    private StringBuilder userIDText;
}
