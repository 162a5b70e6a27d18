/*
 * Supplies a new FileInfoStandardScheme on each getScheme call; FileInfo registers this factory
 * under StandardScheme, and the byte argument is ignored.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class FileInfoStandardSchemeFactory implements SchemeFactory {
    private FileInfoStandardSchemeFactory() {
    }

    FileInfoStandardSchemeFactory(byte n) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new FileInfoStandardScheme(((byte) 0));
    }
}
