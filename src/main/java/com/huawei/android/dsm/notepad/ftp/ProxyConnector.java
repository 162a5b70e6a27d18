package com.huawei.android.dsm.notepad.ftp;

/**
 * 经代理服务器接受外网连接 ("allowNet"). 本程序没有代理服务器: 线程记下日志后结束,
 * 服务只接受局域网 (Wi-Fi) 连接.
 * 
 */
public class ProxyConnector extends Thread {

    private final MyLog myLog = new MyLog(getClass().getName());

    public ProxyConnector(FTPServerService service) {
    }

    @Override
    public void run() {
        myLog.printDiaryToolInfo("No proxy server, port " + FTPServerService.getPort() + " accepts local connections only");
    }

    public void quit() {
        interrupt();
    }
}
