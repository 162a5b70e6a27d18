/*
 * Supplies DeleteNoteFileResultStandardScheme for the StandardScheme entry in
 * DeleteNoteFileResult's factory map, building a new scheme on each getScheme call.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class DeleteNoteFileResultStandardSchemeFactory
    implements SchemeFactory
{

    private DeleteNoteFileResultStandardSchemeFactory()
    {
    }

    DeleteNoteFileResultStandardSchemeFactory(byte unused)
    {
        this();
    }

    public final IScheme getScheme()
    {
        return new DeleteNoteFileResultStandardScheme((byte)0);
    }

}
