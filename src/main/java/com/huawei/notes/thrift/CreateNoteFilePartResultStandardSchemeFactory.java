/*
 * Supplies CreateNoteFilePartResult with its standard scheme, creating a new scheme object on
 * every getScheme call; the byte constructor argument is ignored.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CreateNoteFilePartResultStandardSchemeFactory implements SchemeFactory
{
    private CreateNoteFilePartResultStandardSchemeFactory()
    {
    }
    
    CreateNoteFilePartResultStandardSchemeFactory(final byte ignored)
    {
        this();
    }
    
    public IScheme getScheme()
    {
        return new CreateNoteFilePartResultStandardScheme((byte)0);
    }
}
