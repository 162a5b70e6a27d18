/*
 * Result of a subscription or unsubscription reply, filled by ChgSubscriptionHandler; only the
 * result code has a getter, while toString shows all three fields.
 */
package com.huawei.android.dsm.notepad.account.protocol;

//订阅或者退订回复
public final class ChgSubscriptionRsp {

    private String version;
    private String serviceFlag;
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public void setServiceFlag(final String serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public void setResultCode(final String resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        return "ChgSubscriptionRsp [mVersion=" + version + ", mServiceFlag="
                + serviceFlag + ", resultCode=" + resultCode + "]";
    }

}
