/*
 * Reads and writes the args struct in Thrift's tagged standard encoding. Reading loops over fields
 * until the stop marker: a struct-typed field with id 1 becomes a new Notebook that reads itself,
 * and anything else is skipped. Writing emits the notebook only when it is non-null, then a stop
 * marker. Both directions call the empty validate hook.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

import com.huawei.resource.Notebook;

final class CreateNotebookArgsStandardScheme extends StandardScheme {
    private CreateNotebookArgsStandardScheme() {
    }

    /**
     * The byte parameter only tells this package-visible constructor apart from the private one.
     */
    CreateNotebookArgsStandardScheme(byte unused) {
        this();
    }

    public void read(TProtocol iprot, TBase struct) throws TException {
        TField schemeField;
        CreateNotebookArgs args = (CreateNotebookArgs) struct;
        iprot.readStructBegin();
        while (true) {
            schemeField = iprot.readFieldBegin();
            // Type 0 is the stop marker that ends the struct; any field order before it is
            // accepted.
            if (schemeField.type == (byte) 0) {
                iprot.readStructEnd();
                CreateNotebookArgs.validate();
                return;
            }
            switch (schemeField.id) {
                case (short) 1:
                    // Type 12 is struct. An id-1 field of any other type is skipped and the
                    // notebook stays unset.
                    if (schemeField.type != (byte) 12) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    } else {
                        // A fresh Notebook is created before reading, so a repeated id-1 field
                        // replaces the earlier value instead of merging into it.
                        args.notebook = new Notebook();
                        args.notebook.read(iprot);
                        CreateNotebookArgs.validateNotebook();
                        break;
                    }
                // Unknown ids are skipped by type, so extra fields do not stop the read.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
    }

    public void write(TProtocol oprot, TBase struct) throws TException {
        CreateNotebookArgs args = (CreateNotebookArgs) struct;
        CreateNotebookArgs.validate();
        oprot.writeStructBegin(CreateNotebookArgs.structDesc);
        // A null notebook writes no field at all, so the reader leaves it unset.
        if (args.notebook != null) {
            oprot.writeFieldBegin(CreateNotebookArgs.notebookField);
            args.notebook.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
