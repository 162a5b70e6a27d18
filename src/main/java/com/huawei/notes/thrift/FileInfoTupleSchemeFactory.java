/*
 * Supplies a new FileInfoTupleScheme on each getScheme call; FileInfo registers this factory under
 * TupleScheme, and the byte argument is ignored.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class FileInfoTupleSchemeFactory implements SchemeFactory {
    private FileInfoTupleSchemeFactory() {
    }

    FileInfoTupleSchemeFactory(byte n) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new FileInfoTupleScheme(((byte) 0));
    }
}
