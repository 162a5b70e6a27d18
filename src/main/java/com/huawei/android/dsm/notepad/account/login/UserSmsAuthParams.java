/*
 * Plain holder for the fifteen string fields of an SMS authentication request, filled by
 * UserSmsAuthRequest and passed to AccountXmlBuilder.buildUserSmsAuthReq. version and appId have
 * setters only. Any field not set stays null; deviceSerial in particular is set only when a SIM is
 * present.
 */
package com.huawei.android.dsm.notepad.account.login;

public final class UserSmsAuthParams
{

    public UserSmsAuthParams()
    {
    }

    public final String getUserAccount()
    {
        return userAccount;
    }

    public final void setVersion(String value)
    {
        version = value;
    }

    public final String getDeviceId()
    {
        return deviceId;
    }

    public final void setUserAccount(String value)
    {
        userAccount = value;
    }

    public final String getUserType()
    {
        return userType;
    }

    /**
     * deviceId is the identifier passed to UserSmsAuthRequest. clientId receives
     * DeviceIdHelper.getDeviceId(), so the two come from different sources.
     */
    public final void setDeviceId(String value)
    {
        deviceId = value;
    }

    public final String getClientId()
    {
        return clientId;
    }

    public final void setUserType(String value)
    {
        userType = value;
    }

    public final String getBrand()
    {
        return brand;
    }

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

    public final String getAccountType()
    {
        return accountType;
    }

    public final void setReqClientType(String value)
    {
        reqClientType = value;
    }

    public final String getClientVersionCode()
    {
        return clientVersionCode;
    }

    public final void setAccountType(String value)
    {
        accountType = value;
    }

    public final String getOsVersion()
    {
        return osVersion;
    }

    public final void setClientVersionCode(String value)
    {
        clientVersionCode = value;
    }

    public final String getDeviceSerial()
    {
        return deviceSerial;
    }

    public final void setOsVersion(String value)
    {
        // Filled as "android " followed by Build.VERSION.RELEASE.
        osVersion = value;
    }

    public final String getImei()
    {
        return imei;
    }

    public final void setDeviceSerial(String value)
    {
        // Receives NotepadUtils.getSubscriberPrefix only when NotepadUtils.hasSim is true.
        deviceSerial = value;
    }

    public final String getMacAddress()
    {
        return macAddress;
    }

    /**
     * UserSmsAuthRequest puts the value of NotepadUtils.getMhid here.
     */
    public final void setImei(String value)
    {
        imei = value;
    }

    public final String getEncryptedPassword()
    {
        return encryptedPassword;
    }

    /**
     * UserSmsAuthRequest puts the value of NotepadUtils.getUuid here.
     */
    public final void setMacAddress(String value)
    {
        macAddress = value;
    }

    public final void setAppId(String value)
    {
        appId = value;
    }

    /**
     * Holds the CryptUtil AES output, not the plain password.
     */
    public final void setEncryptedPassword(String value)
    {
        encryptedPassword = value;
    }

    private String version;
    private String userAccount;
    private String deviceId;
    private String userType;
    private String clientId;
    private String brand;
    private String reqClientType;
    private String accountType;
    private String clientVersionCode;
    private String osVersion;
    private String deviceSerial;
    private String imei;
    private String macAddress;
    private String appId;
    private String encryptedPassword;
}
