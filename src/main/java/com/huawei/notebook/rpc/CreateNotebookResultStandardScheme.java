/*
 * Reads and writes a notebook-creation result in Thrift's field-tagged form: each present field is
 * preceded by a header giving its type and id, and the struct ends with a stop marker. read loops
 * over the headers, allocates the matching Notebook or error struct and lets it parse itself,
 * skipping anything unexpected. write emits only the non-null fields, in id order. The result's
 * read and write obtain instances through the standard scheme factory.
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
import com.huawei.resource.Notebook;

/**
 * Standard scheme
 */
final class CreateNotebookResultStandardScheme extends StandardScheme {
    private CreateNotebookResultStandardScheme() {
    }

    CreateNotebookResultStandardScheme(byte ignored) {
        this();
    }

    /**
     * Read the result of creating a notebook
     * @param iprot input stream
     * @param struct the result to a CreateNotebook
     * @throws TException
     */
    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        // The object is not cleared first, so a slot missing from the input keeps whatever value
        // it already held.
        CreateNotebookResult temp_struct = (CreateNotebookResult) struct;
        iprot.readStructBegin();

        for (; ; ) {
            TField field = iprot.readFieldBegin();

            // Type 0 is Thrift's stop marker and the only way out of this loop.
            if (field.type == 0)
                break;

            // These labels must match the ids in the result's field descriptors: 0 success, 1
            // userEx, 2 sysEx, 3 notFoundEx.
            switch (field.id) {
                case 0:
                    // If a known id arrives with a type other than struct (12), the field is
                    // skipped rather than misparsed and the slot is left unchanged.
                    if (field.type == 12) {
                        // A fresh object is allocated before reading, so an earlier value is
                        // replaced, not merged.
                        temp_struct.success = new Notebook();
                        temp_struct.success.read(iprot);
                        CreateNotebookResult.validateSuccess();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 1:
                    if (field.type == 12) {
                        temp_struct.userEx = new MemUserException();
                        temp_struct.userEx.read(iprot);
                        CreateNotebookResult.validateUserEx();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 12) {
                        temp_struct.sysEx = new MemSystemException();
                        temp_struct.sysEx.read(iprot);
                        CreateNotebookResult.validateSysEx();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 12) {
                        temp_struct.notFoundEx = new MemNotFoundException();
                        temp_struct.notFoundEx.read(iprot);
                        CreateNotebookResult.validateNotFoundEx();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Unknown ids are consumed and dropped, so the rest of the stream stays aligned.
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            // Called after every field, including skipped ones, to pair each readFieldBegin.
            iprot.readFieldEnd();
        }

        iprot.readStructEnd();
        CreateNotebookResult.validate();
    }

    /**
     * Write the result of creating a notebook
     * @param oprot output stream for result
     * @param struct the result to a CreateNotebook
     * @throws TException
     */
    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        CreateNotebookResult temp_struct = (CreateNotebookResult) struct;
        CreateNotebookResult.validate();
        oprot.writeStructBegin(CreateNotebookResult.structDesc);
        // A null slot is left out entirely, so the reader sees it as unset.
        if (temp_struct.success != null) {
            oprot.writeFieldBegin(CreateNotebookResult.successFieldDesc);
            temp_struct.success.write(oprot);
            oprot.writeFieldEnd();
        }
        if (temp_struct.userEx != null) {
            oprot.writeFieldBegin(CreateNotebookResult.userExFieldDesc);
            temp_struct.userEx.write(oprot);
            oprot.writeFieldEnd();
        }
        if (temp_struct.sysEx != null) {
            oprot.writeFieldBegin(CreateNotebookResult.sysExFieldDesc);
            temp_struct.sysEx.write(oprot);
            oprot.writeFieldEnd();
        }
        if (temp_struct.notFoundEx != null) {
            oprot.writeFieldBegin(CreateNotebookResult.notFoundExFieldDesc);
            temp_struct.notFoundEx.write(oprot);
            oprot.writeFieldEnd();
        }
        // The stop marker ends the reader's loop; without it the reader would go on past this
        // struct.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
