/*
 * Reads and writes SyncPushNotifyArgs in Thrift's tuple form: a three-bit presence mask, then only
 * the present values in id order, with no per-field ids or types. Reader and writer must agree on
 * bit positions and value order, because nothing on the wire tags the values.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SyncPushNotifyArgsTupleScheme extends TupleScheme {
    private SyncPushNotifyArgsTupleScheme() {
    }

    SyncPushNotifyArgsTupleScheme(byte unused) {
        this();
    }

    @Override
    public final void read(TProtocol tProtocol, TBase tBase) throws TException {
        SyncPushNotifyArgs struct = (SyncPushNotifyArgs) tBase;
        TTupleProtocol iprot = (TTupleProtocol) tProtocol;
        // Bit i stands for field id i+1. For example, with bits 0 and 2 set, a token string and
        // then a call-message string follow, and messageType is left untouched.
        BitSet incoming = iprot.readBitSet(3);
        if (incoming.get(0)) {
            struct.deviceToken = iprot.readString();
            SyncPushNotifyArgs.validateDeviceToken();
        }
        if (incoming.get(1)) {
            struct.messageType = iprot.readI32();
            struct.setMessageTypeIsSet(true);
        }
        if (incoming.get(2)) {
            struct.callMessage = iprot.readString();
            SyncPushNotifyArgs.validateCallMessage();
        }
    }

    @Override
    public final void write(TProtocol tProtocol, TBase tBase) throws TException {
        SyncPushNotifyArgs struct = (SyncPushNotifyArgs) tBase;
        TTupleProtocol oprot = (TTupleProtocol) tProtocol;
        BitSet optionals = new BitSet();
        if (struct.isDeviceTokenSet()) {
            optionals.set(0);
        }
        // Unlike the standard scheme, messageType is sent only when its bit is set.
        if (struct.isMessageTypeSet()) {
            optionals.set(1);
        }
        if (struct.isCallMessageSet()) {
            optionals.set(2);
        }
        oprot.writeBitSet(optionals, 3);
        // Values follow in the same bit order the reader checks.
        if (struct.isDeviceTokenSet()) {
            oprot.writeString(struct.deviceToken);
        }
        if (struct.isMessageTypeSet()) {
            oprot.writeI32(struct.messageType);
        }
        if (struct.isCallMessageSet()) {
            oprot.writeString(struct.callMessage);
        }
    }
}
