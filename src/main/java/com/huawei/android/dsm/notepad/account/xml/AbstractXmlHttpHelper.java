/*
 * Feeds the response body to the SAX handler that getXmlHandler supplies and returns what
 * DsmHttpUtil.parseXmlResponse makes of the stream with it.
 */
package com.huawei.android.dsm.notepad.account.xml;

import com.huawei.android.dsm.notepad.util.DsmHttpUtil;

import java.io.InputStream;

/**
 * xml信息获取
 */
public abstract class AbstractXmlHttpHelper extends AbstractHttpHelper {

    @Override
    Object doParseOperate(InputStream aInputStream, int aLength) {
        return DsmHttpUtil.parseXmlResponse(aInputStream, getXmlHandler());
    }

    /**
     * 获取XML解析 Handler
     * 
     * @return CustomHandler
     */
    protected abstract CustomHandler getXmlHandler();

}
