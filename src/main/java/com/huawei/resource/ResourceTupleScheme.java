/*
 * Serialises a Resource in Thrift's tuple form, which carries no field headers. write first builds
 * a 14-bit presence mask, one bit per field in field-id order, and writes it. It then writes the
 * values of the present fields in that same order, and read takes the mask and reads back exactly
 * the values whose bits are set. Because nothing on the wire names a field, bit positions, value
 * order and value types must match between both methods. The protocol passed in must be a
 * TTupleProtocol or the cast fails.
 */
package com.huawei.resource;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class ResourceTupleScheme extends TupleScheme {
    public final void write(TProtocol protocol,
                            TBase base) throws TException {
        Resource resource = (Resource) base;
        TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
        // Bit n stands for field id n+1; for example a resource with only guid and usn set gives
        // bits 0 and 4, and the stream then carries just a string followed by an i32.
        BitSet bitSet = new BitSet();
        if (resource.isSetGuid()) {
            bitSet.set(0);
        }
        if (resource.isSetMime()) {
            bitSet.set(1);
        }
        if (resource.isSetAttributes()) {
            bitSet.set(2);
        }
        if (resource.isSetResourceMD5()) {
            bitSet.set(3);
        }
        if (resource.isSetUsn()) {
            bitSet.set(4);
        }
        if (resource.isSetActive()) {
            bitSet.set(5);
        }
        if (resource.isSetCreateTime()) {
            bitSet.set(6);
        }
        if (resource.isSetModifyTime()) {
            bitSet.set(7);
        }
        if (resource.isSetDeleteTime()) {
            bitSet.set(8);
        }
        if (resource.isSetFileName()) {
            bitSet.set(9);
        }
        if (resource.isSetResourceUsage()) {
            bitSet.set(10);
        }
        if (resource.isSetFilePath()) {
            bitSet.set(11);
        }
        if (resource.isSetParentGuid()) {
            bitSet.set(12);
        }
        if (resource.isSetParentType()) {
            bitSet.set(13);
        }
        // The width 14 must equal the width passed to readBitSet, since the reader consumes
        // exactly that many bits' worth of bytes before the values.
        tupleProtocol.writeBitSet(bitSet, 14);
        if (resource.isSetGuid()) {
            tupleProtocol.writeString(resource.guid);
        }
        if (resource.isSetMime()) {
            tupleProtocol.writeString(resource.mime);
        }
        if (resource.isSetAttributes()) {
            // attributes is a nested struct that writes itself into the same tuple protocol, so
            // its bytes sit inline between mime and resourceMD5.
            resource.attributes.write(tupleProtocol);
        }
        if (resource.isSetResourceMD5()) {
            tupleProtocol.writeString(resource.resourceMD5);
        }
        if (resource.isSetUsn()) {
            tupleProtocol.writeI32(resource.usn);
        }
        if (resource.isSetActive()) {
            tupleProtocol.writeBool(resource.active);
        }
        if (resource.isSetCreateTime()) {
            tupleProtocol.writeString(resource.createTime);
        }
        if (resource.isSetModifyTime()) {
            tupleProtocol.writeString(resource.modifyTime);
        }
        if (resource.isSetDeleteTime()) {
            tupleProtocol.writeString(resource.deleteTime);
        }
        if (resource.isSetFileName()) {
            tupleProtocol.writeString(resource.fileName);
        }
        if (resource.isSetResourceUsage()) {
            // resourceUsage travels as a single byte, so the reader must use readByte here to keep
            // the following values aligned.
            tupleProtocol.writeByte(resource.resourceUsage);
        }
        if (resource.isSetFilePath()) {
            tupleProtocol.writeString(resource.filePath);
        }
        if (resource.isSetParentGuid()) {
            tupleProtocol.writeString(resource.parentGuid);
        }
        if (resource.isSetParentType()) {
            tupleProtocol.writeI32(resource.parentType);
        }
    }

    public final void read(TProtocol protocol, TBase base)
            throws TException {
        Resource resource = (Resource) base;
        TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
        // Values are read strictly in bit order; a field whose bit is clear is left as it was on
        // the target object.
        BitSet bitSet = tupleProtocol.readBitSet(14);
        if (bitSet.get(0)) {
            resource.guid = tupleProtocol.readString();
            Resource.markGuidSet();
        }
        if (bitSet.get(1)) {
            resource.mime = tupleProtocol.readString();
            Resource.markMimeSet();
        }
        if (bitSet.get(2)) {
            // A fresh ResourceAttributes is made before reading, so any attributes object already
            // on the resource is replaced rather than merged into.
            resource.attributes = new ResourceAttributes();
            resource.attributes.read(tupleProtocol);
            Resource.markAttributesSet();
        }
        if (bitSet.get(3)) {
            resource.resourceMD5 = tupleProtocol.readString();
            Resource.markResourceMD5Set();
        }
        if (bitSet.get(4)) {
            // The numeric and boolean fields have no null state and record presence through their
            // instance set-flag setters, while the string and struct fields use the static mark
            // calls.
            resource.usn = tupleProtocol.readI32();
            resource.setUsnIsSet(true);
        }
        if (bitSet.get(5)) {
            resource.active = tupleProtocol.readBool();
            resource.setActiveIsSet(true);
        }
        if (bitSet.get(6)) {
            resource.createTime = tupleProtocol.readString();
            Resource.markCreateTimeSet();
        }
        if (bitSet.get(7)) {
            resource.modifyTime = tupleProtocol.readString();
            Resource.markModifyTimeSet();
        }
        if (bitSet.get(8)) {
            resource.deleteTime = tupleProtocol.readString();
            Resource.markDeleteTimeSet();
        }
        if (bitSet.get(9)) {
            resource.fileName = tupleProtocol.readString();
            Resource.markFileNameSet();
        }
        if (bitSet.get(10)) {
            resource.resourceUsage = tupleProtocol.readByte();
            resource.setResourceUsageIsSet(true);
        }
        if (bitSet.get(11)) {
            resource.filePath = tupleProtocol.readString();
            Resource.markFilePathSet();
        }
        if (bitSet.get(12)) {
            resource.parentGuid = tupleProtocol.readString();
            Resource.markParentGuidSet();
        }
        if (bitSet.get(13)) {
            resource.parentType = tupleProtocol.readI32();
            resource.setParentTypeIsSet(true);
        }
    }
}
