/*
 * Factory registered in MGWPart's scheme map for the standard scheme; each getScheme call returns
 * a new MGWPartStandardScheme.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class MGWPartStandardSchemeFactory implements SchemeFactory
{
    private MGWPartStandardSchemeFactory()
    {

    }

    MGWPartStandardSchemeFactory(byte unused)
    {
        this();
    }

    public final IScheme getScheme()
    {
        return new MGWPartStandardScheme((byte) 0);
    }

}
