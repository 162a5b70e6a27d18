/*
 * Reads and writes MGWPart in Thrift's field-tagged standard encoding. read loops over tagged
 * fields until a STOP marker: it assigns each known id whose wire type matches and skips
 * everything else. write emits the set fields in id order and then STOP. Each field that is read
 * calls its validation hook, and validate runs after the struct ends on read and before anything
 * is written.
 */
package com.huawei.notes.thrift;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class MGWPartStandardScheme extends StandardScheme
{
    private MGWPartStandardScheme()
    {

    }

    /**
     * The byte argument is ignored. This constructor only gives the factory a non-private way to
     * reach the private one.
     */
    MGWPartStandardScheme(byte unused)
    {
        this();
    }

    public final void read(TProtocol iprot, TBase struct)
            throws TException
    {
        MGWPart typedStruct = (MGWPart) struct;

        // Fields may arrive in any order or more than once, and a later occurrence of an id
        // overwrites the earlier value.
        iprot.readStructBegin();
        while (true)
        {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP)
            {
                break;
            }

            // An id that arrives with the wrong wire type is skipped rather than rejected, so the
            // field keeps whatever it held before read.
            switch (schemeField.id)
            {
                case 1:
                    if (schemeField.type == TType.STRING)
                    {
                        typedStruct.transactionId = iprot.readString();
                        MGWPart.validateTransactionId();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                case 2:
                    if (schemeField.type == TType.I64)
                    {
                        typedStruct.totalSize = iprot.readI64();
                        // The bit is set here because a long read from the wire could not
                        // otherwise be told apart from the default 0.
                        typedStruct.setTotalSizeIsSet(true);
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                case 3:
                    if (schemeField.type == TType.LIST)
                    {
                        int i = 0;
                        TList list = iprot.readListBegin();
                        // A new list replaces any existing one, sized from the element count in
                        // the list header. A count of 0 gives an empty, non-null list, so
                        // isSetFileinfo becomes true. Each element is read fully by FileInfo.read
                        // before the next one begins.
                        for (typedStruct.fileinfo = new ArrayList(list.size); i < list.size; ++i)
                        {
                            FileInfo tmpEntry = new FileInfo();
                            tmpEntry.read(iprot);
                            typedStruct.fileinfo.add(tmpEntry);
                        }
                        iprot.readListEnd();
                        MGWPart.validateFileinfo();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                case 4:
                    if (schemeField.type == TType.STRUCT)
                    {
                        typedStruct.mgwData = new MgwData();
                        typedStruct.mgwData.read(iprot);
                        MGWPart.validateMgwData();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // readFieldEnd runs after both a read and a skip, so each field is closed before the
            // next header is read.
            iprot.readFieldEnd();
        }


        iprot.readStructEnd();
        MGWPart.validate();
    }

    public final void write(TProtocol oprot, TBase struct)
            throws TException
    {
        MGWPart tf_struct;

        tf_struct = (MGWPart) struct;
        MGWPart.validate();

        oprot.writeStructBegin(MGWPart.STRUCT_DESC);
        // Null object fields are left out entirely, which a reader sees as unset.
        if (tf_struct.transactionId != null)
        {
            oprot.writeFieldBegin(MGWPart.TRANSACTION_ID_FIELD_DESC);
            oprot.writeString(tf_struct.transactionId);
            oprot.writeFieldEnd();
        }

        // totalSize is written whatever its set bit says, so the reader always receives a value
        // and marks it set.
        oprot.writeFieldBegin(MGWPart.TOTAL_SIZE_FIELD_DESC);
        oprot.writeI64(tf_struct.totalSize);
        oprot.writeFieldEnd();

        if (tf_struct.fileinfo != null)
        {
            oprot.writeFieldBegin(MGWPart.FILEINFO_FIELD_DESC);
            // The list header carries the struct type code and the element count, which read uses
            // to size its loop.
            oprot.writeListBegin(new TList((byte) 12, tf_struct.fileinfo.size()));

            Iterator tmpIterator = tf_struct.fileinfo.iterator();
            while (tmpIterator.hasNext())
            {
                FileInfo iter = (FileInfo) tmpIterator.next();
                iter.write(oprot);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }

        if (tf_struct.mgwData != null)
        {
            oprot.writeFieldBegin(MGWPart.MGW_DATA_FIELD_DESC);
            tf_struct.mgwData.write(oprot);
            oprot.writeFieldEnd();
        }

        // The STOP marker is what ends the reader's field loop.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
