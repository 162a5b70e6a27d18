/*
 * Parses the response body as XML using the subclass's CustomHandler through DsmHttpUtil,
 * returning that helper's result.
 */
package com.huawei.android.dsm.notepad.http;

import com.huawei.android.dsm.notepad.account.xml.CustomHandler;
import com.huawei.android.dsm.notepad.util.DsmHttpUtil;

import java.io.InputStream;

public abstract class AbstractXmlHttpHelper extends AbstractHttpHelper {
    protected abstract CustomHandler getXmlHandler();

    Object doParseOperate(InputStream aInputStream, int aLength) {
        // The length argument is not used.
        return DsmHttpUtil.parseXmlResponse(aInputStream, getXmlHandler());
    }
}
