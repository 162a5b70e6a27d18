/*
 * Supplies a new NoteAttributesTupleScheme on each getScheme() call, for use when the struct is
 * serialized with a tuple protocol.
 */
package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class NoteAttributesTupleSchemeFactory implements SchemeFactory {

    @Override
    public final IScheme getScheme()
    {
        return new NoteAttributesTupleScheme((byte)0);
    }


    private NoteAttributesTupleSchemeFactory()
    {
    }

    NoteAttributesTupleSchemeFactory(byte byte0)
    {
        this();
    }
}
