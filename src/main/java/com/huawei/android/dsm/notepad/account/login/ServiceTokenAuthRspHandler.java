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
        String s = new String(ac, i, j);
        // currentTag is never cleared, so whitespace after the userID element still matches. The
        // trim check keeps that whitespace from overwriting the id. Each non-blank SAX chunk
        // replaces the previous value.
        if (s.trim().length() != 0 && "userID".equalsIgnoreCase(currentTag))
            result.setUserID(s);
    }

    public final void endElement(String s, String s1, String s2)
        throws SAXException
    {
        super.endElement(s, s1, s2);
    }

    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        currentTag = s1;
        String s3 = currentTag;
        if ("result".equals(s3))
        {
            String s4 = attributes.getValue("resultCode");
            result.setResultCode(s4);
        }
    }

    private ServiceTokenAuthRsp result;
    private String currentTag;
}
