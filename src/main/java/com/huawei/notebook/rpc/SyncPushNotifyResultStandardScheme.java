/*
 * Reads and writes SyncPushNotifyResult in Thrift's tagged-field form, where each field carries
 * its id and type and a stop marker ends the struct. Reading loops field by field until that
 * marker. Writing emits only the non-null fields in id order, then the marker.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;

final class SyncPushNotifyResultStandardScheme extends StandardScheme {
    private SyncPushNotifyResultStandardScheme() {
    }

    /**
     * The byte argument is ignored; it only opens construction to the factory in this package.
     */
    SyncPushNotifyResultStandardScheme(byte unused) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        SyncPushNotifyResult struct1 = (SyncPushNotifyResult)struct;
        iprot.readStructBegin();

        // The loop only assigns what it reads, so fields already set on the target and absent from
        // the input keep their values. A field id seen twice replaces the earlier object.
        while(true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is the stop marker that ends the struct.
            if(schemeField.type == 0) {
                iprot.readStructEnd();
                SyncPushNotifyResult.validate();
                return;
            }

            switch(schemeField.id) {
                case 1:
                    // A field whose type is not struct (12), or an unknown id, is skipped whole so
                    // the stream stays aligned for the next field.
                    if(schemeField.type == 12) {
                        struct1.userEx = new MemUserException();
                        struct1.userEx.read(iprot);
                        SyncPushNotifyResult.setUserExIsSet();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if(schemeField.type == 12) {
                        struct1.sysEx = new MemSystemException();
                        struct1.sysEx.read(iprot);
                        SyncPushNotifyResult.setSysExIsSet();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if(schemeField.type == 12) {
                        struct1.notFoundEx = new MemNotFoundException();
                        struct1.notFoundEx.read(iprot);
                        SyncPushNotifyResult.setNotFoundExIsSet();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }

            // Runs after every field, skipped ones included, to close the field opened by
            // readFieldBegin.
            iprot.readFieldEnd();
        }
    }

    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        SyncPushNotifyResult struct1 = (SyncPushNotifyResult)struct;
        SyncPushNotifyResult.validate();
        oprot.writeStructBegin(SyncPushNotifyResult.structDesc);
        // Null fields are left out entirely, so a result with no errors writes only the stop
        // marker.
        if(struct1.userEx != null) {
            oprot.writeFieldBegin(SyncPushNotifyResult.userExField);
            struct1.userEx.write(oprot);
            oprot.writeFieldEnd();
        }

        if(struct1.sysEx != null) {
            oprot.writeFieldBegin(SyncPushNotifyResult.sysExField);
            struct1.sysEx.write(oprot);
            oprot.writeFieldEnd();
        }

        if(struct1.notFoundEx != null) {
            oprot.writeFieldBegin(SyncPushNotifyResult.notFoundExField);
            struct1.notFoundEx.write(oprot);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
