package com.huawei.android.dsm.notepad.account.xml;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 
 * 远程服务可以配置化.<br>
 * 
 */
public interface IHttpWarper {

    /**
     * 网络连接配置
     * 
     * @param aConnection
     * @throws IOException
     */
    void warpConnection(HttpURLConnection aConnection) throws IOException;

}
