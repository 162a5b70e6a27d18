package com.huawei.notebook.rpc;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

import com.huawei.resource.Note;

/**
 * Field-tagged encoding of ExpungeNotesArgs. Each field travels with its id and type, so the
 * reader accepts any order and can skip ids it doesn't know.
 */
final class ExpungeNotesArgsStandardScheme extends StandardScheme {

	private ExpungeNotesArgsStandardScheme() {
	}

	@Override
	public final void read(TProtocol iprot, TBase base) throws TException {
		ExpungeNotesArgs struct = (ExpungeNotesArgs) base;
		iprot.readStructBegin();
		while (true) {
			TField schemeField = iprot.readFieldBegin();
			// Type 0 is Thrift's stop marker and ends the field list.
			if (schemeField.type == 0) {
				break;
			}
			switch (schemeField.id) {
			case 1:
				// Field 1 must arrive as a list (type 15). Any other wire type is skipped, and
				// notes keeps its previous value.
				if (schemeField.type == 15) {
					TList list = iprot.readListBegin();
					// Capacity is taken from the count on the wire. A count of 0 still yields a
					// non-null empty list, which counts as set.
					struct.notes = new ArrayList<Note>(list.size);
					for (int i = 0; i < list.size; ++i) {
						Note elem = new Note();
						elem.read(iprot);
						struct.notes.add(elem);
					}
					iprot.readListEnd();
					ExpungeNotesArgs.setNotesIsSet();
				} else {
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				break;
			default:
				TProtocolUtil.skip(iprot, schemeField.type);
			}
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();
		ExpungeNotesArgs.validate();
	}

	@Override
	public final void write(TProtocol oprot, TBase base) throws TException {
		ExpungeNotesArgs struct = (ExpungeNotesArgs) base;
		ExpungeNotesArgs.validate();
		oprot.writeStructBegin(ExpungeNotesArgs.STRUCT_DESC);
		// A null notes list is left out entirely, so a reader keeps notes null.
		if (struct.notes != null) {
			oprot.writeFieldBegin(ExpungeNotesArgs.NOTES_FIELD_DESC);
			// Element type 12 marks each entry as a struct.
			oprot.writeListBegin(new TList((byte) 12, struct.notes.size()));
			Iterator<Note> iter = struct.notes.iterator();
			while (iter.hasNext()) {
				Note elem = iter.next();
				elem.write(oprot);
			}
			oprot.writeListEnd();
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	// Lets sibling classes reach the private constructor.
	ExpungeNotesArgsStandardScheme(byte unused) {
		this();
	}
}
