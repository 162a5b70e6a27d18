/*
 * Creates a new CreateNoteFilePartArgsTupleScheme on each getScheme call; CreateNoteFilePartArgs
 * registers this factory under TupleScheme.class.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * CreateNoteFilePartArgsTupleSchemeFactory<br>
 */
final class CreateNoteFilePartArgsTupleSchemeFactory implements SchemeFactory
{
    /**
     * getScheme<br>
     * 
     * @return IScheme
     * @see CreateNoteFilePartArgsTupleScheme
     */
    public final IScheme getScheme()
    {
        return new CreateNoteFilePartArgsTupleScheme();
    }
}
