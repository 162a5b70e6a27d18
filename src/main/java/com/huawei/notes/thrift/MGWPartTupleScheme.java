/*
 * Reads and writes MGWPart in Thrift's compact tuple form. Write first sends a four-bit mask of
 * which fields are set, then only those fields in a fixed order: transaction id, total size, file
 * info list, mgw data. Read decodes the mask and reads the flagged fields in that same order. Both
 * sides must agree on bit positions and order, because tuple encoding carries no field ids.
 */
package com.huawei.notes.thrift;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class MGWPartTupleScheme extends TupleScheme {
	
	private MGWPartTupleScheme() {
	}

	MGWPartTupleScheme(byte unused) {
		this();
	}

	public final void read(final TProtocol iprot, final TBase base) throws TException {
		final MGWPart mgwinfo = (MGWPart) base;
		final TTupleProtocol tupleProtocol = (TTupleProtocol) iprot;
		// Bit i of the four-bit mask flags field i, and reads must follow bit order because the
		// values are positional.
		final BitSet incoming = tupleProtocol.readBitSet(4);
		
		if (incoming.get(0)) {
			mgwinfo.transactionId = tupleProtocol.readString();
			MGWPart.validateTransactionId();
		}
		
		if (incoming.get(1)) {
			mgwinfo.totalSize = tupleProtocol.readI64();
			// A primitive long cannot be null, so whether it was received is recorded with a
			// separate set flag.
			mgwinfo.setTotalSizeIsSet(true);
		}
		
		if (incoming.get(2)) {
			// element type 12 is TType.STRUCT
			final TList list = new TList((byte) 12, tupleProtocol.readI32());
			// A negative count from a corrupt stream is rejected before the list is allocated.
			if (list.size < 0) {
				throw new TProtocolException(TProtocolException.NEGATIVE_SIZE,
						"Negative length: " + list.size);
			}
			mgwinfo.fileinfo = new ArrayList<FileInfo>();
			for (int i = 0; i < list.size; ++i) {
				FileInfo fileinfo = new FileInfo();
				fileinfo.read(tupleProtocol);
				mgwinfo.fileinfo.add(fileinfo);
			}
			MGWPart.validateFileinfo();
		}
		
		if (incoming.get(3)) {
			mgwinfo.mgwData = new MgwData();
			mgwinfo.mgwData.read(tupleProtocol);
			MGWPart.validateMgwData();
		}
	}

	public final void write(final TProtocol oprot, final TBase base) throws TException {
		final MGWPart mgwinfo = (MGWPart) base;
		final TTupleProtocol tupleProtocol = (TTupleProtocol) oprot;
		final BitSet optionals = new BitSet();
		
		if (mgwinfo.isSetTransactionId()) {
			optionals.set(0);
		}
		
		if (mgwinfo.isSetTotalSize()) {
			optionals.set(1);
		}
		
		if (mgwinfo.isSetFileinfo()) {
			optionals.set(2);
		}
		
		if (mgwinfo.isSetMgwData()) {
			optionals.set(3);
		}
		
		// The mask goes first so the reader knows which values follow; for example, if only total
		// size is set, the mask is {1} and a single i64 comes after it.
		tupleProtocol.writeBitSet(optionals, 4);
		
		if (mgwinfo.isSetTransactionId()) {
			tupleProtocol.writeString(mgwinfo.transactionId);
		}
		
		if (mgwinfo.isSetTotalSize()) {
			tupleProtocol.writeI64(mgwinfo.totalSize);
		}
		
		if (mgwinfo.isSetFileinfo()) {
			tupleProtocol.writeI32(mgwinfo.fileinfo.size());
			final java.util.Iterator _iter11 = mgwinfo.fileinfo.iterator();
			
			while (_iter11.hasNext()) {
				FileInfo fileInfo = (FileInfo) _iter11.next();
				fileInfo.write(tupleProtocol);
			}
		}
		
		if (mgwinfo.isSetMgwData()) {
			mgwinfo.mgwData.write(tupleProtocol);
		}
	}

}
