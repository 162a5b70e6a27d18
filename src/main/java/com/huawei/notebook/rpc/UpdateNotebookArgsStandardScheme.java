/*
 * Reads and writes UpdateNotebookArgs in Thrift's field-tagged encoding. write emits the notebook
 * field only when it is non-null, then a stop marker. read loops over field headers until that
 * marker, keeps id 1 when it holds a struct, and skips everything else.
 */
package com.huawei.notebook.rpc;

import com.huawei.resource.Notebook;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class UpdateNotebookArgsStandardScheme extends StandardScheme {

        private UpdateNotebookArgsStandardScheme() {
        }

        UpdateNotebookArgsStandardScheme(byte unused) {
                this();
        }

        @Override
		public final void read(TProtocol iprot, TBase base) throws TException {
                UpdateNotebookArgs struct = (UpdateNotebookArgs)base;
                iprot.readStructBegin();

                // Ends only at a header of type 0, the stop marker, or when the protocol throws.
                while(true) {
                        TField schemeField = iprot.readFieldBegin();
                        if (schemeField.type == 0) {
                                iprot.readStructEnd();
                                UpdateNotebookArgs.validate();
                                return;
                        }

                        switch(schemeField.id) {
                        case 1:
                                // Only type 12 is read as a Notebook. Any other type under id 1
                                // falls through to the skip below and leaves the previous notebook
                                // value in place.
                                if (schemeField.type == 12) {
                                        struct.notebook = new Notebook();
                                        struct.notebook.read(iprot);
                                        UpdateNotebookArgs.setNotebookIsSet();
                                        break;
                                }

                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                        default:
                                TProtocolUtil.skip(iprot, schemeField.type);
                        }

                        // Called after every field, skipped ones included, to keep the protocol's
                        // field framing balanced.
                        iprot.readFieldEnd();
                }
        }

        @Override
		public final void write(TProtocol oprot, TBase base) throws TException {
                UpdateNotebookArgs struct = (UpdateNotebookArgs)base;
                UpdateNotebookArgs.validate();
                oprot.writeStructBegin(UpdateNotebookArgs.structDesc);
                if (struct.notebook != null) {
                        oprot.writeFieldBegin(UpdateNotebookArgs.notebookField);
                        struct.notebook.write(oprot);
                        oprot.writeFieldEnd();
                }

                // The stop marker ends the reader's loop; without it, read would consume data past
                // this struct.
                oprot.writeFieldStop();
                oprot.writeStructEnd();
        }

}
