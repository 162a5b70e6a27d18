/*
 * Lets a caller set options on an HttpURLConnection; such setters may throw ProtocolException.
 */
package com.huawei.android.dsm.notepad.account.protocol;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

public abstract interface RequestConfigurer
{
  public abstract void configure(HttpURLConnection connection)
    throws ProtocolException;
}
