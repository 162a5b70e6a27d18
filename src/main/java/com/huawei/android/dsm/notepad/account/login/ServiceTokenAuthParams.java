/*
 * Plain holder for the eight string fields of a service token authentication request, filled by
 * ServiceTokenAuthRequest and passed to AccountXmlBuilder.buildServiceTokenAuthReq. version has a
 * setter but no getter.
 */
package com.huawei.android.dsm.notepad.account.login;

public final class ServiceTokenAuthParams
{
    
    public ServiceTokenAuthParams()
    {
    }

    public final String getToken()
    {
        return token;
    }

    public final void setVersion(String value)
    {
        version = value;
    }

    public final String getAppId()
    {
        return appId;
    }

    /**
     * ServiceTokenAuthRequest stores the AES-encrypted user token here, not the plain one.
     */
    public final void setToken(String value)
    {
        token = value;
    }

    public final String getUserType()
    {
        return userType;
    }

    public final void setAppId(String value)
    {
        appId = value;
    }

    public final String getClientId()
    {
        return clientId;
    }

    /**
     * Set to "0" by ServiceTokenAuthRequest, through String.valueOf(0).
     */
    public final void setUserType(String value)
    {
        userType = value;
    }

    public final String getBrand()
    {
        return brand;
    }

    /**
     * Receives DeviceIdHelper.getDeviceId() in ServiceTokenAuthRequest.
     */
    public final void setClientId(String value)
    {
        clientId = value;
    }

    public final String getReqClientType()
    {
        return reqClientType;
    }

    public final void setBrand(String value)
    {
        brand = value;
    }

    public final String getClientVersionCode()
    {
        return clientVersionCode;
    }

    public final void setReqClientType(String value)
    {
    	reqClientType = value;
    }

    /**
     * Set to the fixed "6000000" by ServiceTokenAuthRequest.
     */
    public final void setClientVersionCode(String value)
    {
        clientVersionCode = value;
    }

    private String version;
    private String token;
    private String appId;
    private String userType;
    private String clientId;
    private String brand;
    private String reqClientType;
    private String clientVersionCode;
}
