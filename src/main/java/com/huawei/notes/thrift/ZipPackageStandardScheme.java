/*
 * Reads and writes an MgwData struct in Thrift's field-tagged form: an i32 size under id 1 and a
 * binary zipBall under id 2. read fills the struct's public fields in place and skips unknown or
 * wrongly typed fields. write always sends size but sends zipBall only when it is non-null.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class ZipPackageStandardScheme extends StandardScheme {
    public void read(TProtocol iprot, TBase struct) throws TException {
        iprot.readStructBegin();
        TField schemeField;
        do
        {
            schemeField = iprot.readFieldBegin();
            if(schemeField.type == 0)
                break;
            switch(schemeField.id) {
                case 1:
                    // Type 8 is Thrift's i32; an int cannot be null, so setSizeIsSet(true) records
                    // that a size was actually received.
                    if(schemeField.type == 8) {
                        ((MgwData)struct).size = iprot.readI32();
                        ((MgwData)struct).setSizeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    // Thrift's type 11 carries binary data as well as strings, and readBinary
                    // returns the bytes as a ByteBuffer.
                    if(schemeField.type == 11) {
                        ((MgwData)struct).zipBall = iprot.readBinary();
                        MgwData.validate();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }
            iprot.readFieldEnd();
        } while(true);
        iprot.readStructEnd();
        MgwData.checkRequiredFields();
    }

    public void write(TProtocol oprot, TBase struct) throws TException {
        MgwData mgwData = (MgwData)struct;
        MgwData.checkRequiredFields();
        oprot.writeStructBegin((MgwData.STRUCT_DESC));
        // size is written even if it was never set, as whatever value the int currently holds.
        oprot.writeFieldBegin((MgwData.SIZE_FIELD_DESC));
        oprot.writeI32(mgwData.size);
        oprot.writeFieldEnd();
        if(mgwData.zipBall != null) {
            oprot.writeFieldBegin((MgwData.ZIP_BALL_FIELD_DESC));
            oprot.writeBinary(mgwData.zipBall);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    private ZipPackageStandardScheme() {
    }

    ZipPackageStandardScheme(byte unused) {
        this();
    }
}
