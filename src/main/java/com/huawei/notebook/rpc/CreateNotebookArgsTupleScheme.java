/*
 * Encodes the args in Thrift's tuple form, without field ids: a one-bit set says whether a
 * notebook follows, and then the notebook writes itself to the same protocol. The reader consumes
 * that bit first so both sides stay aligned.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.resource.Notebook;

final class CreateNotebookArgsTupleScheme extends TupleScheme {
    private CreateNotebookArgsTupleScheme() {
    }

    CreateNotebookArgsTupleScheme(byte unused) {
        this();
    }

    public void write(TProtocol prot, TBase struct) throws TException {
        CreateNotebookArgs args = (CreateNotebookArgs) struct;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (args.isNotebookSet()) {
            optionals.set(0);
        }
        // Always one bit wide; the reader asks for exactly 1 bit.
        oprot.writeBitSet(optionals, 1);
        if (args.isNotebookSet()) {
            args.notebook.write(oprot);
        }
    }

    public void read(TProtocol prot, TBase struct) throws TException {
        CreateNotebookArgs args = (CreateNotebookArgs) struct;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // A clear bit leaves the notebook null and reads nothing further.
        if (iprot.readBitSet(1).get(0)) {
            args.notebook = new Notebook();
            args.notebook.read(iprot);
            CreateNotebookArgs.validateNotebook();
        }
    }
}
