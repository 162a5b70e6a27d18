/*
 * Reads and writes MgwData in Thrift's tuple form. A 2-bit presence mask comes first, then the
 * size as an i32 and the zip bytes as binary, each sent only if its bit is set. Both methods cast
 * the protocol to TTupleProtocol.
 */
package com.huawei.notes.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.TException;

final class ZipPackageTupleScheme
		extends TupleScheme
{
	private ZipPackageTupleScheme()
	{
	}
	
	// Used by the scheme factory; the argument is ignored.
	ZipPackageTupleScheme(byte unused)
	{
		this();
	}
	
	@Override
	public final void read(TProtocol protocol, TBase base) throws TException
	{
		MgwData data = (MgwData) base;
		TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
		BitSet bitSet = tupleProtocol.readBitSet(2);
		if (bitSet.get(0))
		{
			data.size = tupleProtocol.readI32();
			data.setSizeIsSet(true);
		}
		if (bitSet.get(1))
		{
			// Unlike size, the bytes get no set flag here; MgwData.validate is called after
			// reading them instead.
			data.zipBall = tupleProtocol.readBinary();
			MgwData.validate();
		}
	}
	
	@Override
	public final void write(TProtocol protocol, TBase base) throws TException
	{
		MgwData data = (MgwData) base;
		TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
		BitSet bitSet = new BitSet();
		if (data.isSizeSet()) {
			bitSet.set(0);
		}
		if (data.isZipBallSet()) {
			bitSet.set(1);
		}
		// For example, with only size set, the mask has bit 0 alone and a single i32 follows; the
		// reader must use the same width of 2.
		tupleProtocol.writeBitSet(bitSet, 2);
		if (data.isSizeSet()) {
			tupleProtocol.writeI32(data.size);
		}
		if (data.isZipBallSet()) {
			tupleProtocol.writeBinary(data.zipBall);
		}
	}
}
