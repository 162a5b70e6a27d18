/*
 * Encodes the same fifteen service fields in Thrift's tuple form. A 15-bit presence mask comes
 * first, followed by the values of the set fields in id order, with no headers. Nothing on the
 * wire names a value, so read and write must agree exactly on bit positions, value order and value
 * types; bit i always stands for field id i + 1. Both methods cast the protocol to TTupleProtocol,
 * so this scheme only works with that protocol.
 */
package com.huawei.notes.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class ServiceInfoTupleScheme
		extends TupleScheme
{
	private ServiceInfoTupleScheme()
	{
	}
	
	// Used by the scheme factory; the argument is ignored.
	ServiceInfoTupleScheme(byte unused)
	{
		this();
	}
	
	@Override
	public final void read(TProtocol protocol, TBase base) throws TException
	{
		MgwService service = (MgwService) base;
		TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
		// The width of 15 must match the writer's, and bits are tested in the same order the
		// writer sets them.
		BitSet bitSet = tupleProtocol.readBitSet(15);
		// For example, if the writer set only bits 0 and 8, the stream holds a string for
		// serviceId and then one i32 for maxTags. Fields whose bit is clear keep whatever value
		// the object already had.
		if (bitSet.get(0))
		{
			service.serviceId = tupleProtocol.readString();
			MgwService.markServiceIdSet();
		}
		if (bitSet.get(1))
		{
			service.serviceDescription = tupleProtocol.readString();
			MgwService.markServiceDescriptionSet();
		}
		if (bitSet.get(2))
		{
			service.totalFlux = tupleProtocol.readI64();
			service.setTotalFluxIsSet(true);
		}
		if (bitSet.get(3))
		{
			service.dBankSpace = tupleProtocol.readI64();
			service.setDBankSpaceIsSet(true);
		}
		if (bitSet.get(4))
		{
			service.supportVersion = tupleProtocol.readBool();
			service.setSupportVersionIsSet(true);
		}
		if (bitSet.get(5))
		{
			service.maxVersion = tupleProtocol.readI32();
			service.setMaxVersionIsSet(true);
		}
		if (bitSet.get(6))
		{
			service.maxNotebooks = tupleProtocol.readI32();
			service.setMaxNotebooksIsSet(true);
		}
		if (bitSet.get(7))
		{
			service.maxSharedNotebooks = tupleProtocol.readI32();
			service.setMaxSharedNotebooksIsSet(true);
		}
		if (bitSet.get(8))
		{
			service.maxTags = tupleProtocol.readI32();
			service.setMaxTagsIsSet(true);
		}
		if (bitSet.get(9))
		{
			service.maxPagePerNote = tupleProtocol.readI32();
			service.setMaxPagePerNoteIsSet(true);
		}
		if (bitSet.get(10))
		{
			service.maxResourcePerNote = tupleProtocol.readI32();
			service.setMaxResourcePerNoteIsSet(true);
		}
		if (bitSet.get(11))
		{
			service.maxResourcePerPage = tupleProtocol.readI32();
			service.setMaxResourcePerPageIsSet(true);
		}
		if (bitSet.get(12))
		{
			service.maxCharPerNote = tupleProtocol.readI32();
			service.setMaxCharPerNoteIsSet(true);
		}
		if (bitSet.get(13))
		{
			service.maxResourceSize = tupleProtocol.readI32();
			service.setMaxResourceSizeIsSet(true);
		}
		if (bitSet.get(14))
		{
			service.maxTagPerNote = tupleProtocol.readI32();
			service.setMaxTagPerNoteIsSet(true);
		}
	}
	
	@Override
	public final void write(TProtocol protocol, TBase base) throws TException
	{
		MgwService service = (MgwService) base;
		TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
		// Presence comes from the isSet checks, not from the values themselves, so a set field
		// holding 0 or false is still sent.
		BitSet bitSet = new BitSet();
		if (service.isSetServiceId()) {
			bitSet.set(0);
		}
		if (service.isSetServiceDescription()) {
			bitSet.set(1);
		}
		if (service.isSetTotalFlux()) {
			bitSet.set(2);
		}
		if (service.isSetDBankSpace()) {
			bitSet.set(3);
		}
		if (service.isSetSupportVersion()) {
			bitSet.set(4);
		}
		if (service.isSetMaxVersion()) {
			bitSet.set(5);
		}
		if (service.isSetMaxNotebooks()) {
			bitSet.set(6);
		}
		if (service.isSetMaxSharedNotebooks()) {
			bitSet.set(7);
		}
		if (service.isSetMaxTags()) {
			bitSet.set(8);
		}
		if (service.isSetMaxPagePerNote()) {
			bitSet.set(9);
		}
		if (service.isSetMaxResourcePerNote()) {
			bitSet.set(10);
		}
		if (service.isSetMaxResourcePerPage()) {
			bitSet.set(11);
		}
		if (service.isSetMaxCharPerNote()) {
			bitSet.set(12);
		}
		if (service.isSetMaxResourceSize()) {
			bitSet.set(13);
		}
		if (service.isSetMaxTagPerNote()) {
			bitSet.set(14);
		}
		// The mask goes before all the values. The checks below repeat the ones above, so each
		// value written has its bit set, and the reader consumes exactly those values.
		tupleProtocol.writeBitSet(bitSet, 15);
		if (service.isSetServiceId()) {
			tupleProtocol.writeString(service.serviceId);
		}
		if (service.isSetServiceDescription()) {
			tupleProtocol.writeString(service.serviceDescription);
		}
		if (service.isSetTotalFlux()) {
			tupleProtocol.writeI64(service.totalFlux);
		}
		if (service.isSetDBankSpace()) {
			tupleProtocol.writeI64(service.dBankSpace);
		}
		if (service.isSetSupportVersion()) {
			tupleProtocol.writeBool(service.supportVersion);
		}
		if (service.isSetMaxVersion()) {
			tupleProtocol.writeI32(service.maxVersion);
		}
		if (service.isSetMaxNotebooks()) {
			tupleProtocol.writeI32(service.maxNotebooks);
		}
		if (service.isSetMaxSharedNotebooks()) {
			tupleProtocol.writeI32(service.maxSharedNotebooks);
		}
		if (service.isSetMaxTags()) {
			tupleProtocol.writeI32(service.maxTags);
		}
		if (service.isSetMaxPagePerNote()) {
			tupleProtocol.writeI32(service.maxPagePerNote);
		}
		if (service.isSetMaxResourcePerNote()) {
			tupleProtocol.writeI32(service.maxResourcePerNote);
		}
		if (service.isSetMaxResourcePerPage()) {
			tupleProtocol.writeI32(service.maxResourcePerPage);
		}
		if (service.isSetMaxCharPerNote()) {
			tupleProtocol.writeI32(service.maxCharPerNote);
		}
		if (service.isSetMaxResourceSize()) {
			tupleProtocol.writeI32(service.maxResourceSize);
		}
		if (service.isSetMaxTagPerNote()) {
			tupleProtocol.writeI32(service.maxTagPerNote);
		}
	}
}
