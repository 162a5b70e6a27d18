/*
 * Reads and writes a NotesOperateResult in Thrift's tuple encoding. The fields carry no tags and
 * go in a fixed order: guid, resultCode, then usn. Read and write must keep that same order, or
 * the values end up in the wrong fields. The protocol is cast to TTupleProtocol, so any other
 * protocol causes a ClassCastException.
 */
package com.huawei.resource;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SyncResultTupleScheme extends TupleScheme
{
    private SyncResultTupleScheme()
    {
    }

    SyncResultTupleScheme(byte unused)
    {
        this();
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        NotesOperateResult result = (NotesOperateResult)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        result.guid = tupleProtocol.readString();
        NotesOperateResult.preLoad();
        result.resultCode = tupleProtocol.readString();
        NotesOperateResult.postLoad();
        result.usn = tupleProtocol.readI32();
        // In this encoding usn is always present, so it is marked as set without any check.
        result.setUsnSet(true);
      }
    
    @Override
    public final void write(TProtocol protocol, TBase base)
            throws TException
    {
        NotesOperateResult result = (NotesOperateResult)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        tupleProtocol.writeString(result.guid);
        tupleProtocol.writeString(result.resultCode);
        tupleProtocol.writeI32(result.usn);
      }
}
