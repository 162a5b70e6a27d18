package com.huawei.android.dsm.notepad.account.xml;

import org.xml.sax.helpers.DefaultHandler;

/**
 * 自定义的xml解析Handler<br>
 */
public abstract class CustomHandler extends DefaultHandler {

    /**
     * 
     * 获取结果
     * 
     * @return Object
     */
    public abstract Object getResult();
}
