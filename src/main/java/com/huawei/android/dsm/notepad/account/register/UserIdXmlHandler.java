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
    public final void characters(char chars[], int i, int j)
    {
        String s = text.append(chars, i, j).toString();
        // currentElement is not cleared on endElement, so whitespace after userID still matches.
        // The blank check keeps it from replacing the id. Name match ignores case.
        if(s.trim().length() != 0 && "userID".equalsIgnoreCase(currentElement))
            userInfo.setUserId(s);
    }

    @Override
    public final void endElement(String s, String s1, String s2)
        throws SAXException
    {
        text.setLength(0);
        super.endElement(s, s1, s2);
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        currentElement = s1;
        text.setLength(0);
        // Matched by local name and case-sensitive. resultCode is null when the attribute is
        // absent.
        if("result".equals(currentElement))
            userInfo.setResultCode(attributes.getValue("resultCode"));
    }
}
