/*
 * Supplies NoteAttributesStandardScheme instances to Thrift's scheme lookup, creating a new one on
 * every getScheme() call.
 */
package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class NoteAttributesStandardSchemeFactory implements SchemeFactory {

    @Override
    public final IScheme getScheme()
    {
        // The byte argument only picks the package-level constructor.
        return new NoteAttributesStandardScheme((byte)0);
    }


    private NoteAttributesStandardSchemeFactory()
    {
    }

    NoteAttributesStandardSchemeFactory(byte byte0)
    {
        this();
    }
}
