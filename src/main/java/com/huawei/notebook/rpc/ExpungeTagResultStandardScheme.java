package com.huawei.notebook.rpc;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Tagged encoding: each set slot is written with a field header, and a stop marker ends the
 * struct.
 */
final class ExpungeTagResultStandardScheme extends StandardScheme {

    private ExpungeTagResultStandardScheme() {

    }

    /**
     * The argument is unused. This constructor lets the factory in the same package reach the
     * private one.
     */
    ExpungeTagResultStandardScheme(byte b) {
        this();
    }

    public final void read(TProtocol tprotocol, TBase tbase)
            throws TException {
        ExpungeTagResult expungetagresult = (ExpungeTagResult) tbase;
        tprotocol.readStructBegin();
        // Fields may arrive in any order. The loop ends only at the stop field, type 0.
        do {

            TField tfield = tprotocol.readFieldBegin();
            if (tfield.type == 0) {
                break;
            }
            switch (tfield.id) {
                case 0:

                    // A known id with the wrong wire type is skipped rather than failing, which
                    // leaves that slot unchanged.
                    if (tfield.type == 11) {
                        expungetagresult.success = tprotocol.readString();
                        expungetagresult.validateSuccess();
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;
                case 1:

                    if (tfield.type == 12) {
                        // A fresh exception object replaces whatever the slot held before.
                        expungetagresult.userEx = new MemUserException();
                        expungetagresult.userEx.read(tprotocol);
                        expungetagresult.validateUserEx();
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;
                case 2:
                    if (tfield.type == 12) {
                        expungetagresult.sysEx = new MemSystemException();
                        expungetagresult.sysEx.read(tprotocol);
                        expungetagresult.validateSysEx();
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;
                case 3:
                    if (tfield.type == 12) {
                        expungetagresult.notFoundEx = new MemNotFoundException();
                        expungetagresult.notFoundEx.read(tprotocol);
                        expungetagresult.validateNotFoundEx();
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;
                // Unknown ids are skipped, so data written with extra fields can still be read.
                default:

                    TProtocolUtil.skip(tprotocol, tfield.type);
                    break;
            }
            tprotocol.readFieldEnd();
        } while (true);
        tprotocol.readStructEnd();
        // Runs once after the whole struct is read, not per field.
        expungetagresult.validate();
    }

    public final void write(TProtocol tprotocol, TBase tbase)
            throws TException {
        ExpungeTagResult expungetagresult = (ExpungeTagResult) tbase;
        // Only non-null slots are written. A fully unset result produces just the stop marker.
        expungetagresult.validate();
        tprotocol.writeStructBegin(ExpungeTagResult.STRUCT_DESC);
        if (expungetagresult.success != null) {

            tprotocol.writeFieldBegin(ExpungeTagResult.SUCCESS_FIELD_DESC);
            tprotocol.writeString(expungetagresult.success);
            tprotocol.writeFieldEnd();
        }
        if (expungetagresult.userEx != null) {
            tprotocol.writeFieldBegin(ExpungeTagResult.USER_EX_FIELD_DESC);
            expungetagresult.userEx.write(tprotocol);
            tprotocol.writeFieldEnd();
        }
        if (expungetagresult.sysEx != null) {
            tprotocol.writeFieldBegin(ExpungeTagResult.SYS_EX_FIELD_DESC);
            expungetagresult.sysEx.write(tprotocol);
            tprotocol.writeFieldEnd();
        }
        if (expungetagresult.notFoundEx != null) {
            tprotocol.writeFieldBegin(ExpungeTagResult.NOT_FOUND_EX_FIELD_DESC);
            expungetagresult.notFoundEx.write(tprotocol);
            tprotocol.writeFieldEnd();
        }
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

}
