/*
 * Reads and writes a NoteAttributes object in Thrift's tuple layout, which drops field ids and
 * types from the stream. write first sends a 23-bit presence mask, one bit per field, with bit i
 * standing for field id i + 1, then the values of the set fields in id order. read takes the mask
 * and reads the values back in that same order. Because nothing on the wire names a field, both
 * sides must agree on the field list, its order and each field's type.
 */
package com.huawei.resource;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class NoteAttributesTupleScheme extends TupleScheme {

    @Override
    public final void read(TProtocol prot, TBase base)
        throws TException
    {
        NoteAttributes struct = (NoteAttributes)base;
        // The cast fails with ClassCastException unless prot is a TTupleProtocol, since readBitSet
        // exists only on that class; it happens before anything is read.
        TTupleProtocol iprot = (TTupleProtocol)prot;
        // The width 23 must equal the writer's, or the mask would be decoded from the wrong number
        // of bytes and every following value would be misaligned.
        BitSet incoming = iprot.readBitSet(23);
        // Each bit is tested in turn and its value read immediately, so the order of these blocks
        // is the wire order; swapping two of them would read one field's bytes as another's.
        // Fields whose bit is clear keep their existing value and flag.
        if(incoming.get(0))
        {
            struct.platform = iprot.readI32();
            struct.setPlatformSet(true);
        }
        if(incoming.get(1))
        {
            struct.priority = iprot.readString();
            NoteAttributes.markPrioritySet();
        }
        if(incoming.get(2))
        {
            struct.importance = iprot.readString();
            NoteAttributes.markImportanceSet();
        }
        if(incoming.get(3))
        {
            // Bit 3 is field id 4; booleans and the two integer fields raise presence through a
            // setter on struct, while strings use the static mark methods.
            struct.isCompleted = iprot.readBool();
            struct.setCompletedSet(true);
        }
        if(incoming.get(4))
        {
            struct.remindTime = iprot.readString();
            NoteAttributes.markRemindTimeSet();
        }
        if(incoming.get(5))
        {
            struct.remindPattern = iprot.readString();
            NoteAttributes.markRemindPatternSet();
        }
        if(incoming.get(6))
        {
            struct.remindValidate = iprot.readBool();
            struct.setRemindValidateSet(true);
        }
        if(incoming.get(7))
        {
            struct.noteStartDate = iprot.readString();
            NoteAttributes.markNoteStartDateSet();
        }
        if(incoming.get(8))
        {
            struct.noteEndDate = iprot.readString();
            NoteAttributes.markNoteEndDateSet();
        }
        if(incoming.get(9))
        {
            struct.address = iprot.readString();
            NoteAttributes.markAddressSet();
        }
        if(incoming.get(10))
        {
            struct.distance = iprot.readI32();
            struct.setDistanceSet(true);
        }
        if(incoming.get(11))
        {
            struct.latitude = iprot.readString();
            NoteAttributes.markLatitudeSet();
        }
        if(incoming.get(12))
        {
            struct.longitude = iprot.readString();
            NoteAttributes.markLongitudeSet();
        }
        if(incoming.get(13))
        {
            struct.reserve1 = iprot.readString();
            NoteAttributes.markReserve1Set();
        }
        if(incoming.get(14))
        {
            struct.reserve2 = iprot.readString();
            NoteAttributes.markReserve2Set();
        }
        if(incoming.get(15))
        {
            struct.reserve3 = iprot.readString();
            NoteAttributes.markReserve3Set();
        }
        if(incoming.get(16))
        {
            struct.reserve4 = iprot.readString();
            NoteAttributes.markReserve4Set();
        }
        if(incoming.get(17))
        {
            struct.reserve5 = iprot.readString();
            NoteAttributes.markReserve5Set();
        }
        if(incoming.get(18))
        {
            struct.reserve6 = iprot.readString();
            NoteAttributes.markReserve6Set();
        }
        if(incoming.get(19))
        {
            struct.reserve7 = iprot.readString();
            NoteAttributes.markReserve7Set();
        }
        if(incoming.get(20))
        {
            struct.reserve8 = iprot.readString();
            NoteAttributes.markReserve8Set();
        }
        if(incoming.get(21))
        {
            struct.reserve9 = iprot.readString();
            NoteAttributes.markReserve9Set();
        }
        // No stop marker follows in this layout; the struct ends after the last value whose bit
        // was set.
        if(incoming.get(22))
        {
            struct.reserve10 = iprot.readString();
            NoteAttributes.markReserve10Set();
        }
    }

    @Override
    public final void write(TProtocol prot, TBase base)
        throws TException
    {
        NoteAttributes struct = (NoteAttributes)base;
        TTupleProtocol oprot = (TTupleProtocol)prot;
        // The mask starts empty, so any field whose set flag is off contributes a clear bit and no
        // value.
        BitSet optionals = new BitSet();
        // Unlike the standard scheme, presence here depends on the set flag alone, with no null
        // check on string values.
        if(struct.isPlatformSet())
            optionals.set(0);
        if(struct.isPrioritySet())
            optionals.set(1);
        if(struct.isImportanceSet())
            optionals.set(2);
        if(struct.isCompletedSet())
            optionals.set(3);
        if(struct.isRemindTimeSet())
            optionals.set(4);
        if(struct.isRemindPatternSet())
            optionals.set(5);
        if(struct.isRemindValidateSet())
            optionals.set(6);
        if(struct.isNoteStartDateSet())
            optionals.set(7);
        if(struct.isNoteEndDateSet())
            optionals.set(8);
        if(struct.isAddressSet())
            optionals.set(9);
        if(struct.isDistanceSet())
            optionals.set(10);
        if(struct.isLatitudeSet())
            optionals.set(11);
        if(struct.isLongitudeSet())
            optionals.set(12);
        if(struct.isReserve1Set())
            optionals.set(13);
        if(struct.isReserve2Set())
            optionals.set(14);
        if(struct.isReserve3Set())
            optionals.set(15);
        if(struct.isReserve4Set())
            optionals.set(16);
        if(struct.isReserve5Set())
            optionals.set(17);
        if(struct.isReserve6Set())
            optionals.set(18);
        if(struct.isReserve7Set())
            optionals.set(19);
        if(struct.isReserve8Set())
            optionals.set(20);
        if(struct.isReserve9Set())
            optionals.set(21);
        if(struct.isReserve10Set())
            optionals.set(22);
        // Written before any value so the reader knows which values follow. For example, with only
        // platform and distance set, bits 0 and 10 are on and exactly two 32-bit integers follow,
        // platform first.
        oprot.writeBitSet(optionals, 23);
        // Values repeat the flag checks in the same bit order as the mask. The two passes must
        // stay in step, since a value written without its bit, or a bit without its value, shifts
        // every later read.
        if(struct.isPlatformSet())
            oprot.writeI32(struct.platform);
        if(struct.isPrioritySet())
            oprot.writeString(struct.priority);
        if(struct.isImportanceSet())
            oprot.writeString(struct.importance);
        if(struct.isCompletedSet())
            oprot.writeBool(struct.isCompleted);
        if(struct.isRemindTimeSet())
            oprot.writeString(struct.remindTime);
        if(struct.isRemindPatternSet())
            oprot.writeString(struct.remindPattern);
        if(struct.isRemindValidateSet())
            oprot.writeBool(struct.remindValidate);
        if(struct.isNoteStartDateSet())
            oprot.writeString(struct.noteStartDate);
        if(struct.isNoteEndDateSet())
            oprot.writeString(struct.noteEndDate);
        if(struct.isAddressSet())
            oprot.writeString(struct.address);
        if(struct.isDistanceSet())
            oprot.writeI32(struct.distance);
        if(struct.isLatitudeSet())
            oprot.writeString(struct.latitude);
        if(struct.isLongitudeSet())
            oprot.writeString(struct.longitude);
        if(struct.isReserve1Set())
            oprot.writeString(struct.reserve1);
        if(struct.isReserve2Set())
            oprot.writeString(struct.reserve2);
        if(struct.isReserve3Set())
            oprot.writeString(struct.reserve3);
        if(struct.isReserve4Set())
            oprot.writeString(struct.reserve4);
        if(struct.isReserve5Set())
            oprot.writeString(struct.reserve5);
        if(struct.isReserve6Set())
            oprot.writeString(struct.reserve6);
        if(struct.isReserve7Set())
            oprot.writeString(struct.reserve7);
        if(struct.isReserve8Set())
            oprot.writeString(struct.reserve8);
        if(struct.isReserve9Set())
            oprot.writeString(struct.reserve9);
        if(struct.isReserve10Set())
            oprot.writeString(struct.reserve10);
    }

    private NoteAttributesTupleScheme()
    {
    }

    /**
     * The ignored byte argument only gives the factory a package-level way past the private
     * constructor.
     */
    NoteAttributesTupleScheme(byte byte0)
    {
        this();
    }
}
