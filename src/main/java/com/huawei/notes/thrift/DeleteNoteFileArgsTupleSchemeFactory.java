/*
 * Gives DeleteNoteFileArgs its tuple scheme, creating a new scheme object on each getScheme call
 * and ignoring the byte argument.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class DeleteNoteFileArgsTupleSchemeFactory implements SchemeFactory
{
    private DeleteNoteFileArgsTupleSchemeFactory()
    {
    }
    
    DeleteNoteFileArgsTupleSchemeFactory(final byte ignored)
    {
        this();
    }
    
    public IScheme getScheme()
    {
        return new DeleteNoteFileArgsTupleScheme((byte)0);
    }
}
