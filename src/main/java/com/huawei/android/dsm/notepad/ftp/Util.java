package com.huawei.android.dsm.notepad.ftp;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * FTP 服务的小工具
 * 
 */
public class Util {

    /**
     * WifiInfo.getIpAddress() 的整数 (低字节在前) 转换成地址
     */
    public static InetAddress intToInet(int value) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) (value >> (i * 8));
        }
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            return null;
        }
    }

    public static void sleepIgnoreInterupt(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }
}
