package com.huawei.notes.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Standard-protocol reader and writer for MgwData. Field 1 is an i32 size and field 2 is a binary
 * zipBall.
 */
final class ZipPackageStandardScheme extends StandardScheme {
    public void read(TProtocol tprotocol, TBase tbase) throws TException {
        tprotocol.readStructBegin();
        TField tfield;
        do
        {
            tfield = tprotocol.readFieldBegin();
            // Type 0 is the stop marker that ends the field list.
            if(tfield.type == 0)
                break;
            switch(tfield.id) {
                case 1: // '\001'
                    // Type 8 is i32. size is a primitive, so setSizeIsSet records that it arrived.
                    // The right id with another type is skipped, not rejected.
                    if(tfield.type == 8) {
                        ((MgwData)tbase).size = tprotocol.readI32();
                        ((MgwData)tbase).setSizeIsSet(true);
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;
                case 2: // '\002'
                    // Type 11 carries both strings and binary data.
                    if(tfield.type == 11) {
                        ((MgwData)tbase).zipBall = tprotocol.readBinary();
                        MgwData.validate();
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;
                // Unknown ids are skipped, so fields added by newer senders do not break reading.
                default:
                    TProtocolUtil.skip(tprotocol, tfield.type);
            }
            tprotocol.readFieldEnd();
        } while(true);
        tprotocol.readStructEnd();
        MgwData.checkRequiredFields();
    }

    /**
     * size is always written because a primitive cannot be null. zipBall is written only when it
     * is non-null.
     */
    public void write(TProtocol tprotocol, TBase tbase) throws TException {
        MgwData mgwdata = (MgwData)tbase;
        MgwData.checkRequiredFields();
        tprotocol.writeStructBegin((MgwData.STRUCT_DESC));
        tprotocol.writeFieldBegin((MgwData.SIZE_FIELD_DESC));
        tprotocol.writeI32(mgwdata.size);
        tprotocol.writeFieldEnd();
        if(mgwdata.zipBall != null) {
            tprotocol.writeFieldBegin((MgwData.ZIP_BALL_FIELD_DESC));
            tprotocol.writeBinary(mgwdata.zipBall);
            tprotocol.writeFieldEnd();
        }
        // Readers loop until the stop marker, so it must close every struct.
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

    private ZipPackageStandardScheme() {
    }

    ZipPackageStandardScheme(byte b) {
        this();
    }
}
