/*
 * Reads and writes UserService as a Thrift tuple, where both sides rely on a fixed value order
 * instead of per-field tags. read assigns the leading values and raises their set flags
 * unconditionally, then reads the mask and pulls one value per set bit. write mirrors this,
 * building the mask from the set flags before writing the flagged values. Neither method checks
 * required flags or calls validate. After storing each string, read calls that string's static
 * validator, as the tagged form does.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Compact form of UserService with no field ids or types. The six leading values always
 * travel, then a 12-bit presence mask, then only the optional values whose bits are set. Read and
 * write must keep the same order.
 */
final class FluxUsageTupleScheme extends TupleScheme
{
    /**
     * Private so instances come only through the byte constructor that FluxUsageTupleSchemeFactory
     * calls with 0.
     */
    private FluxUsageTupleScheme()
    {
    }

    /**
     * prot must be a TTupleProtocol or the cast fails.
     */
    public void read(TProtocol prot, TBase struct)
        throws TException
    {
        // Read into the caller's object; optional fields whose mask bit is clear keep whatever
        // value and flag they already had.
        UserService serviceattributes = (UserService)struct;
        // The cast is needed because readBitSet exists only on TTupleProtocol.
        TTupleProtocol iprot = (TTupleProtocol)prot;
        // serviceId is read unconditionally here, whereas the tagged form may omit it, so the
        // writer always has to put a string in this position.
        serviceattributes.serviceId = iprot.readString();
        UserService.validateServiceId();
        serviceattributes.totalFlux = iprot.readI64();
        serviceattributes.setTotalFluxSet(true);
        serviceattributes.usedFlux = iprot.readI64();
        serviceattributes.setUsedFluxSet(true);
        serviceattributes.usedWeekFlux = iprot.readI64();
        serviceattributes.setUsedWeekFluxSet(true);
        serviceattributes.dBankSpace = iprot.readI64();
        serviceattributes.setDBankSpaceSet(true);
        serviceattributes.supportVersion = iprot.readBool();
        serviceattributes.setSupportVersionSet(true);
        // The width 12 must equal the one passed to writeBitSet. Bit i maps to the i-th optional
        // field in id order: bit 0 is maxVersion (id 7) and bit 11 is endTime (id 18).
        BitSet incoming = iprot.readBitSet(12);
        // Each set bit means exactly one value follows, read in bit order; reading in any other
        // order would misassign the values.
        if(incoming.get(0))
        {
            serviceattributes.maxVersion = iprot.readI32();
            serviceattributes.setMaxVersionSet(true);
        }
        if(incoming.get(1))
        {
            serviceattributes.maxNotebooks = iprot.readI32();
            serviceattributes.setMaxNotebooksSet(true);
        }
        if(incoming.get(2))
        {
            serviceattributes.maxSharedNotebooks = iprot.readI32();
            serviceattributes.setMaxSharedNotebooksSet(true);
        }
        if(incoming.get(3))
        {
            serviceattributes.maxTags = iprot.readI32();
            serviceattributes.setMaxTagsSet(true);
        }
        if(incoming.get(4))
        {
            serviceattributes.maxPagePerNote = iprot.readI32();
            serviceattributes.setMaxPagePerNoteSet(true);
        }
        if(incoming.get(5))
        {
            serviceattributes.maxResourcePerNote = iprot.readI32();
            serviceattributes.setMaxResourcePerNoteSet(true);
        }
        if(incoming.get(6))
        {
            serviceattributes.maxResourcePerPage = iprot.readI32();
            serviceattributes.setMaxResourcePerPageSet(true);
        }
        if(incoming.get(7))
        {
            serviceattributes.maxCharPerNote = iprot.readI32();
            serviceattributes.setMaxCharPerNoteSet(true);
        }
        if(incoming.get(8))
        {
            serviceattributes.maxResourceSize = iprot.readI32();
            serviceattributes.setMaxResourceSizeSet(true);
        }
        if(incoming.get(9))
        {
            serviceattributes.maxTagPerNote = iprot.readI32();
            serviceattributes.setMaxTagPerNoteSet(true);
        }
        // Bits 10 and 11 carry strings, which raise no set flag on read, unlike the int fields
        // above.
        if(incoming.get(10))
        {
            serviceattributes.startTime = iprot.readString();
            UserService.validateStartTime();
        }
        if(incoming.get(11))
        {
            serviceattributes.endTime = iprot.readString();
            UserService.validateEndTime();
        }
    }

    /**
     * Writes the tuple form; prot must be a TTupleProtocol.
     */
    public void write(TProtocol prot, TBase struct)
        throws TException
    {
        UserService serviceattributes = (UserService)struct;
        TTupleProtocol oprot = (TTupleProtocol)prot;
        // The six leading values go out in exactly the order read takes them, with no flag or null
        // checks.
        oprot.writeString(serviceattributes.serviceId);
        oprot.writeI64(serviceattributes.totalFlux);
        oprot.writeI64(serviceattributes.usedFlux);
        oprot.writeI64(serviceattributes.usedWeekFlux);
        oprot.writeI64(serviceattributes.dBankSpace);
        oprot.writeBool(serviceattributes.supportVersion);
        // Example: with only maxTags and endTime flagged, bits 3 and 11 are set, and the output
        // after the mask is one i32 followed by one string.
        BitSet optionals = new BitSet();
        if(serviceattributes.isMaxVersionSet())
            optionals.set(0);
        if(serviceattributes.isMaxNotebooksSet())
            optionals.set(1);
        if(serviceattributes.isMaxSharedNotebooksSet())
            optionals.set(2);
        if(serviceattributes.isMaxTagsSet())
            optionals.set(3);
        if(serviceattributes.isMaxPagePerNoteSet())
            optionals.set(4);
        if(serviceattributes.isMaxResourcePerNoteSet())
            optionals.set(5);
        if(serviceattributes.isMaxResourcePerPageSet())
            optionals.set(6);
        if(serviceattributes.isMaxCharPerNoteSet())
            optionals.set(7);
        if(serviceattributes.isMaxResourceSizeSet())
            optionals.set(8);
        if(serviceattributes.isMaxTagPerNoteSet())
            optionals.set(9);
        if(serviceattributes.isStartTimeSet())
            optionals.set(10);
        if(serviceattributes.isEndTimeSet())
            optionals.set(11);
        // Width 12 must match readBitSet(12); the mask precedes the optional values so the reader
        // knows which ones follow.
        oprot.writeBitSet(optionals, 12);
        // Values follow in the same bit order as the mask. Each test repeats the flag check used
        // to build the mask, so the mask and the values written stay in step.
        if(serviceattributes.isMaxVersionSet())
            oprot.writeI32(serviceattributes.maxVersion);
        if(serviceattributes.isMaxNotebooksSet())
            oprot.writeI32(serviceattributes.maxNotebooks);
        if(serviceattributes.isMaxSharedNotebooksSet())
            oprot.writeI32(serviceattributes.maxSharedNotebooks);
        if(serviceattributes.isMaxTagsSet())
            oprot.writeI32(serviceattributes.maxTags);
        if(serviceattributes.isMaxPagePerNoteSet())
            oprot.writeI32(serviceattributes.maxPagePerNote);
        if(serviceattributes.isMaxResourcePerNoteSet())
            oprot.writeI32(serviceattributes.maxResourcePerNote);
        if(serviceattributes.isMaxResourcePerPageSet())
            oprot.writeI32(serviceattributes.maxResourcePerPage);
        if(serviceattributes.isMaxCharPerNoteSet())
            oprot.writeI32(serviceattributes.maxCharPerNote);
        if(serviceattributes.isMaxResourceSizeSet())
            oprot.writeI32(serviceattributes.maxResourceSize);
        if(serviceattributes.isMaxTagPerNoteSet())
            oprot.writeI32(serviceattributes.maxTagPerNote);
        if(serviceattributes.isStartTimeSet())
            oprot.writeString(serviceattributes.startTime);
        if(serviceattributes.isEndTimeSet())
            oprot.writeString(serviceattributes.endTime);
    }

    /**
     * Package-level entry for the factory; the byte is ignored.
     */
    FluxUsageTupleScheme(byte marker)
    {
        this();
    }
}
