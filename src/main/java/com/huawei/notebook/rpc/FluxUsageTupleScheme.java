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
    private FluxUsageTupleScheme()
    {
    }

    /**
     * tprotocol must be a TTupleProtocol or the cast fails.
     */
    public void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        UserService serviceattributes = (UserService)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // serviceId and the five required values are read in the fixed order write emits them,
        // with no presence bits.
        serviceattributes.serviceId = ttupleprotocol.readString();
        UserService.validateServiceId();
        serviceattributes.totalFlux = ttupleprotocol.readI64();
        serviceattributes.setTotalFluxSet(true);
        serviceattributes.usedFlux = ttupleprotocol.readI64();
        serviceattributes.setUsedFluxSet(true);
        serviceattributes.usedWeekFlux = ttupleprotocol.readI64();
        serviceattributes.setUsedWeekFluxSet(true);
        serviceattributes.dBankSpace = ttupleprotocol.readI64();
        serviceattributes.setDBankSpaceSet(true);
        serviceattributes.supportVersion = ttupleprotocol.readBool();
        serviceattributes.setSupportVersionSet(true);
        // Twelve bits, one per optional field in id order: bit 0 is maxVersion (field 7) and bit
        // 11 is endTime (field 18). For example, a mask with only bits 1 and 10 set means a
        // maxNotebooks value and then a startTime value follow, and nothing else.
        BitSet bitset = ttupleprotocol.readBitSet(12);
        if(bitset.get(0))
        {
            serviceattributes.maxVersion = ttupleprotocol.readI32();
            serviceattributes.setMaxVersionSet(true);
        }
        if(bitset.get(1))
        {
            serviceattributes.maxNotebooks = ttupleprotocol.readI32();
            serviceattributes.setMaxNotebooksSet(true);
        }
        if(bitset.get(2))
        {
            serviceattributes.maxSharedNotebooks = ttupleprotocol.readI32();
            serviceattributes.setMaxSharedNotebooksSet(true);
        }
        if(bitset.get(3))
        {
            serviceattributes.maxTags = ttupleprotocol.readI32();
            serviceattributes.setMaxTagsSet(true);
        }
        if(bitset.get(4))
        {
            serviceattributes.maxPagePerNote = ttupleprotocol.readI32();
            serviceattributes.setMaxPagePerNoteSet(true);
        }
        if(bitset.get(5))
        {
            serviceattributes.maxResourcePerNote = ttupleprotocol.readI32();
            serviceattributes.setMaxResourcePerNoteSet(true);
        }
        if(bitset.get(6))
        {
            serviceattributes.maxResourcePerPage = ttupleprotocol.readI32();
            serviceattributes.setMaxResourcePerPageSet(true);
        }
        if(bitset.get(7))
        {
            serviceattributes.maxCharPerNote = ttupleprotocol.readI32();
            serviceattributes.setMaxCharPerNoteSet(true);
        }
        if(bitset.get(8))
        {
            serviceattributes.maxResourceSize = ttupleprotocol.readI32();
            serviceattributes.setMaxResourceSizeSet(true);
        }
        if(bitset.get(9))
        {
            serviceattributes.maxTagPerNote = ttupleprotocol.readI32();
            serviceattributes.setMaxTagPerNoteSet(true);
        }
        // Like the standard scheme, the string fields set no flag here.
        if(bitset.get(10))
        {
            serviceattributes.startTime = ttupleprotocol.readString();
            UserService.validateStartTime();
        }
        if(bitset.get(11))
        {
            serviceattributes.endTime = ttupleprotocol.readString();
            UserService.validateEndTime();
        }
    }

    /**
     * Writes the tuple form; tprotocol must be a TTupleProtocol.
     */
    public void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        UserService serviceattributes = (UserService)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // These six values go out unconditionally, in the order read expects them.
        ttupleprotocol.writeString(serviceattributes.serviceId);
        ttupleprotocol.writeI64(serviceattributes.totalFlux);
        ttupleprotocol.writeI64(serviceattributes.usedFlux);
        ttupleprotocol.writeI64(serviceattributes.usedWeekFlux);
        ttupleprotocol.writeI64(serviceattributes.dBankSpace);
        ttupleprotocol.writeBool(serviceattributes.supportVersion);
        // Each bit index must match the one read tests. Shifting one would misread every value
        // after it.
        BitSet bitset = new BitSet();
        if(serviceattributes.isMaxVersionSet())
            bitset.set(0);
        if(serviceattributes.isMaxNotebooksSet())
            bitset.set(1);
        if(serviceattributes.isMaxSharedNotebooksSet())
            bitset.set(2);
        if(serviceattributes.isMaxTagsSet())
            bitset.set(3);
        if(serviceattributes.isMaxPagePerNoteSet())
            bitset.set(4);
        if(serviceattributes.isMaxResourcePerNoteSet())
            bitset.set(5);
        if(serviceattributes.isMaxResourcePerPageSet())
            bitset.set(6);
        if(serviceattributes.isMaxCharPerNoteSet())
            bitset.set(7);
        if(serviceattributes.isMaxResourceSizeSet())
            bitset.set(8);
        if(serviceattributes.isMaxTagPerNoteSet())
            bitset.set(9);
        if(serviceattributes.isStartTimeSet())
            bitset.set(10);
        if(serviceattributes.isEndTimeSet())
            bitset.set(11);
        // The width 12 must equal the count read passes to readBitSet.
        ttupleprotocol.writeBitSet(bitset, 12);
        // Values follow the mask in bit order. Each is written under the same test that set its
        // bit, so the mask and the payload stay in step.
        if(serviceattributes.isMaxVersionSet())
            ttupleprotocol.writeI32(serviceattributes.maxVersion);
        if(serviceattributes.isMaxNotebooksSet())
            ttupleprotocol.writeI32(serviceattributes.maxNotebooks);
        if(serviceattributes.isMaxSharedNotebooksSet())
            ttupleprotocol.writeI32(serviceattributes.maxSharedNotebooks);
        if(serviceattributes.isMaxTagsSet())
            ttupleprotocol.writeI32(serviceattributes.maxTags);
        if(serviceattributes.isMaxPagePerNoteSet())
            ttupleprotocol.writeI32(serviceattributes.maxPagePerNote);
        if(serviceattributes.isMaxResourcePerNoteSet())
            ttupleprotocol.writeI32(serviceattributes.maxResourcePerNote);
        if(serviceattributes.isMaxResourcePerPageSet())
            ttupleprotocol.writeI32(serviceattributes.maxResourcePerPage);
        if(serviceattributes.isMaxCharPerNoteSet())
            ttupleprotocol.writeI32(serviceattributes.maxCharPerNote);
        if(serviceattributes.isMaxResourceSizeSet())
            ttupleprotocol.writeI32(serviceattributes.maxResourceSize);
        if(serviceattributes.isMaxTagPerNoteSet())
            ttupleprotocol.writeI32(serviceattributes.maxTagPerNote);
        // Here only the set flags decide whether startTime and endTime are written.
        if(serviceattributes.isStartTimeSet())
            ttupleprotocol.writeString(serviceattributes.startTime);
        if(serviceattributes.isEndTimeSet())
            ttupleprotocol.writeString(serviceattributes.endTime);
    }

    FluxUsageTupleScheme(byte marker)
    {
        this();
    }
}
