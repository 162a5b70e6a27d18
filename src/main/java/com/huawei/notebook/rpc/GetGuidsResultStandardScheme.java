/*
 * Reads and writes a GetGuidsResult with Thrift's standard struct encoding, where every field is
 * tagged with its id and type code. read loops over incoming fields until the stop marker, fills
 * the matching public field of the result, and skips anything with an unknown id or an unexpected
 * type. write emits only non-null fields in id order and ends with a stop marker. Instances come
 * from GetGuidsResultStandardSchemeFactory.
 */
package com.huawei.notebook.rpc;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class GetGuidsResultStandardScheme extends StandardScheme
{
    private GetGuidsResultStandardScheme() {
    }

    /**
     * The byte argument is ignored. This package-visible constructor only lets the factory create
     * instances while the no-argument one stays private.
     */
    GetGuidsResultStandardScheme(byte marker) {
        this();
    }

    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
        GetGuidsResult result = (GetGuidsResult)base;
        protocol.readStructBegin();
        while(true) {
            TField field = protocol.readFieldBegin();
            // Type code 0 is Thrift's stop marker, which ends the struct.
            if(field.type == 0) {
                break;
            }
            switch(field.id) {
                case 0:
                    // 15 is the list type code; on a mismatch the value is skipped, so a peer
                    // using a different field type does not break decoding. Each element is read
                    // as a string, and a field repeated on the wire replaces the earlier list.
                    if(field.type == 15) {
                        TList list = protocol.readListBegin();
                        result.success = new ArrayList(list.size);
                        for(int i = 0; i < list.size; ++i) {
                            String guid = protocol.readString();
                            result.success.add(guid);
                        }

                        protocol.readListEnd();
                        GetGuidsResult.validateSuccess();
                        break;
                    }
                    TProtocolUtil.skip(protocol, field.type);
                    break;
                case 1:
                    // 12 is the struct type code; the exception reads its own fields from the same
                    // protocol.
                    if(field.type == 12) {
                        result.userEx = new com.huawei.mem.errors.MemUserException();
                        result.userEx.read(protocol);
                        GetGuidsResult.validateUserEx();
                        break;
                    }
                    TProtocolUtil.skip(protocol, field.type);
                    break;
                case 2:
                    if(field.type == 12) {
                        result.sysEx = new com.huawei.mem.errors.MemSystemException();
                        result.sysEx.read(protocol);
                        GetGuidsResult.validateSysEx();
                        break;
                    }
                    TProtocolUtil.skip(protocol, field.type);
                    break;
                case 3:
                    if(field.type == 12) {
                        result.notFoundEx = new com.huawei.mem.errors.MemNotFoundException();
                        result.notFoundEx.read(protocol);
                        GetGuidsResult.validateNotFoundEx();
                        break;
                    }
                    TProtocolUtil.skip(protocol, field.type);
                    break;
                // Unknown ids are skipped whole, so peers may send fields this reader does not
                // know.
                default:
                    TProtocolUtil.skip(protocol, field.type);
                    break;
            }
            protocol.readFieldEnd();
        }

        protocol.readStructEnd();
        GetGuidsResult.validateStruct();
    }

    @Override
    public final void write(TProtocol protocol, TBase base) throws TException {
        GetGuidsResult result = (GetGuidsResult)base;
        // Called before anything is written; it checks nothing.
        GetGuidsResult.validateStruct();
        protocol.writeStructBegin(GetGuidsResult.STRUCT_DESC);
        if(result.success != null) {
            protocol.writeFieldBegin(GetGuidsResult.SUCCESS_FIELD_DESC);
            // The header carries element type 11, Thrift's string code, and the element count, so
            // the reader can size its ArrayList.
            protocol.writeListBegin(new TList(((byte)11), result.success.size()));
            for(String guid : (List<String>) result.success) {
                protocol.writeString(guid);
            }

            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }

        if(result.userEx != null) {
            protocol.writeFieldBegin(GetGuidsResult.USER_EX_FIELD_DESC);
            result.userEx.write(protocol);
            protocol.writeFieldEnd();
        }

        if(result.sysEx != null) {
            protocol.writeFieldBegin(GetGuidsResult.SYS_EX_FIELD_DESC);
            result.sysEx.write(protocol);
            protocol.writeFieldEnd();
        }

        if(result.notFoundEx != null) {
            protocol.writeFieldBegin(GetGuidsResult.NOT_FOUND_EX_FIELD_DESC);
            result.notFoundEx.write(protocol);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
