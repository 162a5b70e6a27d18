/*
 * Serializes update-notebook arguments in Thrift's compact tuple form: a one-bit presence mask for
 * the notebook, followed by the notebook itself when present. The tuple layout carries no field
 * ids or types, so write and read must agree on the mask width and on the order of values.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.resource.Notebook;

final class UpdateNotebookArgsTupleScheme
        extends TupleScheme<UpdateNotebookArgs>
{

    @Override
    public void write(TProtocol prot, UpdateNotebookArgs struct)
            throws TException
    {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetNotebook()) {
            optionals.set(0);
        }
        oprot.writeBitSet(optionals, 1);
        if (struct.isSetNotebook()) {
            struct.notebook.write(oprot);
        }
    }

    @Override
    public void read(TProtocol prot, UpdateNotebookArgs struct)
            throws TException
    {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(1);
        // When the bit is clear, the struct's existing notebook is left untouched rather than
        // reset to null.
        if (incoming.get(0)) {
            struct.notebook = new Notebook();
            struct.notebook.read(iprot);
            UpdateNotebookArgs.validateNotebook();
        }
    }
}
