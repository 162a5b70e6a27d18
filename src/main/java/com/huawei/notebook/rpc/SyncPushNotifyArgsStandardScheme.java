/*
 * Reads and writes SyncPushNotifyArgs in Thrift's field-tagged form, where each value is preceded
 * by its id and type and a stop marker ends the struct. Reading loops field by field until that
 * marker, skipping unknown ids and wrong types. Writing leaves out null strings but always emits
 * messageType.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class SyncPushNotifyArgsStandardScheme extends StandardScheme {
    private SyncPushNotifyArgsStandardScheme() {
    }

    SyncPushNotifyArgsStandardScheme(byte unused) {
        this();
    }

    @Override
    public final void read(TProtocol tProtocol, TBase tBase) throws TException {
        SyncPushNotifyArgs struct = (SyncPushNotifyArgs) tBase;
        tProtocol.readStructBegin();
        while (true) {
            TField schemeField = tProtocol.readFieldBegin();
            // Type 0 is the stop field; validate runs only once the whole struct has been
            // consumed.
            if (schemeField.type == (byte) 0) {
                tProtocol.readStructEnd();
                SyncPushNotifyArgs.validate();
                return;
            }
            switch (schemeField.id) {
                case (short) 1:
                    // A known id with an unexpected wire type is skipped, not rejected, so the
                    // field keeps whatever value it held.
                    if (schemeField.type != (byte) 11) {
                        TProtocolUtil.skip(tProtocol, schemeField.type);
                        break;
                    }
                    struct.deviceToken = tProtocol.readString();
                    SyncPushNotifyArgs.validateDeviceToken();
                    break;
                case (short) 2:
                    if (schemeField.type != (byte) 8) {
                        TProtocolUtil.skip(tProtocol, schemeField.type);
                        break;
                    }
                    struct.messageType = tProtocol.readI32();
                    // Because messageType is primitive, the bit must be set here or
                    // isMessageTypeSet stays false after a read.
                    struct.setMessageTypeIsSet(true);
                    break;
                case (short) 3:
                    if (schemeField.type != (byte) 11) {
                        TProtocolUtil.skip(tProtocol, schemeField.type);
                        break;
                    }
                    struct.callMessage = tProtocol.readString();
                    SyncPushNotifyArgs.validateCallMessage();
                    break;
                // Unknown ids are skipped, so extra fields from a peer don't break the read.
                default:
                    TProtocolUtil.skip(tProtocol, schemeField.type);
                    break;
            }
            // Runs after every field, including skipped ones, to keep the protocol in step.
            tProtocol.readFieldEnd();
        }
    }

    @Override
    public final void write(TProtocol tProtocol, TBase tBase) throws TException {
        SyncPushNotifyArgs struct = (SyncPushNotifyArgs) tBase;
        SyncPushNotifyArgs.validate();
        tProtocol.writeStructBegin(SyncPushNotifyArgs.STRUCT_DESC);
        // A null string is left out entirely, and the reader then treats it as absent.
        if (struct.deviceToken != null) {
            tProtocol.writeFieldBegin(SyncPushNotifyArgs.DEVICE_TOKEN_FIELD_DESC);
            tProtocol.writeString(struct.deviceToken);
            tProtocol.writeFieldEnd();
        }
        // Written unconditionally, so an unset message type goes out as 0 and the reading side
        // marks it as set.
        tProtocol.writeFieldBegin(SyncPushNotifyArgs.MESSAGE_TYPE_FIELD_DESC);
        tProtocol.writeI32(struct.messageType);
        tProtocol.writeFieldEnd();
        if (struct.callMessage != null) {
            tProtocol.writeFieldBegin(SyncPushNotifyArgs.CALL_MESSAGE_FIELD_DESC);
            tProtocol.writeString(struct.callMessage);
            tProtocol.writeFieldEnd();
        }
        // The stop marker is what ends the reader's loop.
        tProtocol.writeFieldStop();
        tProtocol.writeStructEnd();
    }
}
