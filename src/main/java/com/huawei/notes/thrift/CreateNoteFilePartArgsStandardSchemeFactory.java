/*
 * Creates a new CreateNoteFilePartArgsStandardScheme on each getScheme call;
 * CreateNoteFilePartArgs registers this factory under StandardScheme.class.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * CreateNoteFilePartArgsStandardSchemeFactory<br>
 */
final class CreateNoteFilePartArgsStandardSchemeFactory implements SchemeFactory
{
    /**
     * getScheme<br>
     * 
     * @return IScheme
     * @see CreateNoteFilePartArgsStandardScheme
     */
    public final IScheme getScheme()
    {
        return new CreateNoteFilePartArgsStandardScheme();
    }
}
