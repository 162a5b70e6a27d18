/*
 * Holds the five fields of a subscription change request and renders them as the XML request body
 * through toString.
 */
package com.huawei.android.dsm.notepad.account.protocol;

//订阅
public final class ChgSubscriptionReq {
    // version	协议版本
    private String version;
    // userID	订户标识
    private String userId;
    // serviceID	服务标识
    private String serviceId;
    // subscriptionFlag	订户定购标记
    private String subscriptionFlag;
    // reqClientType	请求方类型
    private String reqClientType;

    public void setVersion(final String version) {
        this.version = version;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public void setServiceId(final String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSubscriptionFlag(final String subscriptionFlag) {
        this.subscriptionFlag = subscriptionFlag;
    }

    public void setReqClientType(final String reqClientType) {
        this.reqClientType = reqClientType;
    }

    @Override
    public String toString() {
        // A field never set appears as the literal text null inside its element, because string
        // concatenation turns null into "null"; the element order is fixed as version, userID,
        // serviceID, subscriptionFlag, reqClientType.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?> \n"
                + "<ChgSubscriptionReq>" + "<version>" + this.version
                + "</version>\n" + "<userID>" + this.userId + "</userID >\n"
                + "<serviceID>" + this.serviceId + "</serviceID>\n"
                + "<subscriptionFlag>" + this.subscriptionFlag
                + "</subscriptionFlag>\n" + "<reqClientType>"
                + this.reqClientType + "</reqClientType>\n"
                + "</ChgSubscriptionReq>";
    }
}
