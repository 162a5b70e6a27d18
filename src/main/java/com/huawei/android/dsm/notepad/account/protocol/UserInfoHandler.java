/*
 * Builds a GetUserInfoResponse from the SAX events of a user-info reply. Top-level text for
 * version, userID and ServiceFlag goes straight into the response. Each userAcctInfo element gets
 * a new UserAcctInfo that collects accountType and userAccount and is appended to the response's
 * list when the element closes. getResult returns that same response object.
 */
package com.huawei.android.dsm.notepad.account.protocol;

import com.huawei.android.dsm.notepad.account.login.UserAcctInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * parse the response data.
 */
public final class UserInfoHandler extends ResponseHandler
{

    private GetUserInfoResponse response;
    private String currentTag;
    /**
     * The account entry currently being filled. It is replaced at each userAcctInfo start, so
     * entries already added to the list are not changed by later text.
     */
    private UserAcctInfo acctInfo;
    private final StringBuilder buffer = new StringBuilder();

    public UserInfoHandler()
    {
        response = new GetUserInfoResponse();
    }

    @Override
    public final Object getResult()
    {

        return response;
    }

    @Override
    public final void characters(char[] chars, int start, int length)
    {
        // Text split over several calls is rebuilt in the buffer, and each call stores the longer
        // text, so the field ends up with the whole value.
        String text = buffer.append(chars, start, length).toString();
        if (text.trim().length() == 0)
            return;
        if ("version".equalsIgnoreCase(currentTag))
            response.setVersion(text);
        else if ("userID".equalsIgnoreCase(currentTag))
            response.setUserId(text);
        else if ("ServiceFlag".equalsIgnoreCase(currentTag))
            response.setServiceFlag(text);
        else if ("accountType".equalsIgnoreCase(currentTag))
            acctInfo.setAccountType(text);
        else if ("userAccount".equalsIgnoreCase(currentTag))
            acctInfo.setUserAccount(text);
    }

    @Override
    public final String toString()
    {
        return super.toString();
    }

    @Override
    public final void endElement(String uri, String localName, String qName)
            throws SAXException
    {
        buffer.setLength(0);
        // Closing is matched on qName while opening is matched on localName, so an entry is
        // created and added only when both name forms read userAcctInfo.
        if ("userAcctInfo".equals(qName))
            response.getUserInfoList().add(acctInfo);
        super.endElement(uri, localName, qName);
    }

    @Override
    public final void startElement(String uri, String localName, String qName,
            Attributes attributes)
    {
        currentTag = localName;
        buffer.setLength(0);
        if ("result".equals(currentTag))
            response.setResultCode(attributes.getValue("resultCode"));
        if ("userAcctInfo".equals(currentTag))
            acctInfo = new UserAcctInfo();
    }
}
