package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

import com.huawei.resource.Notebook;

/**
 * Reads and writes ExpungeNotebookArgs in the tagged field encoding.
 */
final class ExpungeNotebookArgsStandardScheme extends StandardScheme {
	private ExpungeNotebookArgsStandardScheme() {
	}

	/**
	 * The byte argument is ignored; this constructor only makes the private one reachable from the
	 * factory.
	 */
	ExpungeNotebookArgsStandardScheme(byte unused) {
		this();
	}

	/**
	 * Reads the arguments of the expungeNotebook call.
	 */
	@Override
	public final void read(TProtocol protocol, TBase base) throws TException {

		ExpungeNotebookArgs expungeNotebookArgs = (ExpungeNotebookArgs) base;
		protocol.readStructBegin();
		while (true) {
			TField tField = protocol.readFieldBegin();
			// Type 0 is the STOP marker that ends the struct.
			if (tField.type == 0) {
				break;
			}
			switch (tField.id) {
			case 1:
				// Field 1 is read only when it is a struct (type 12). Any other type is skipped,
				// leaving notebook unchanged.
				if (tField.type == 12) {
					expungeNotebookArgs.notebook = new Notebook();
					expungeNotebookArgs.notebook.read(protocol);
					ExpungeNotebookArgs.validate();
					break;
				} else {
					TProtocolUtil.skip(protocol, tField.type);
					break;
				}
			// Unknown field ids are skipped, so extra fields from a sender do not break reading.
			default:
				TProtocolUtil.skip(protocol, tField.type);
			}
			protocol.readFieldEnd();
		}
		protocol.readStructEnd();
		ExpungeNotebookArgs.validateNotebook();
	}
	/**
	 * Writes the arguments of the expungeNotebook call.
	 */
	@Override
	public final void write(TProtocol tProtocol, TBase base)
			throws TException {
		ExpungeNotebookArgs expungeNotebookArgs = (ExpungeNotebookArgs) base;
		ExpungeNotebookArgs.validateNotebook();
		tProtocol.writeStructBegin(ExpungeNotebookArgs.structDesc);
		// A null notebook is left out of the output entirely rather than written as an empty
		// field.
		if (expungeNotebookArgs.notebook != null) {
			tProtocol.writeFieldBegin(ExpungeNotebookArgs.notebookField);
			expungeNotebookArgs.notebook.write(tProtocol);
			tProtocol.writeFieldEnd();
		}
		tProtocol.writeFieldStop();
		tProtocol.writeStructEnd();
	}
}
