/*
 * Supplies DeleteNoteFileResultTupleScheme for the TupleScheme entry in DeleteNoteFileResult's
 * factory map, creating a new scheme each time getScheme is called.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class DeleteNoteFileResultTupleSchemeFactory
    implements SchemeFactory
{

    private DeleteNoteFileResultTupleSchemeFactory()
    {
    }

    DeleteNoteFileResultTupleSchemeFactory(byte unused)
    {
        this();
    }

    public final IScheme getScheme()
    {
        return new DeleteNoteFileResultTupleScheme((byte)0);
    }

}
