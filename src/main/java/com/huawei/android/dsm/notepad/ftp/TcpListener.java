package com.huawei.android.dsm.notepad.ftp;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 在监听端口上接受连接, 每个连接一个 SessionThread
 * 
 */
public class TcpListener extends Thread {

    private final ServerSocket listenSocket;

    private final FTPServerService service;

    private final MyLog myLog = new MyLog(getClass().getName());

    public TcpListener(ServerSocket listenSocket, FTPServerService service) {
        this.listenSocket = listenSocket;
        this.service = service;
    }

    public void quit() {
        try {
            listenSocket.close();
        } catch (IOException e) {
            myLog.printDiaryToolDebug("Exception closing listen socket");
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                Socket clientSocket = listenSocket.accept();
                myLog.printDiaryToolInfo("New connection, spawned thread");
                SessionThread newSession = new SessionThread(clientSocket);
                newSession.start();
                service.registerSessionThread(newSession);
            }
        } catch (IOException e) {
            myLog.printDiaryToolDebug("Exception in TcpListener");
        }
    }
}
