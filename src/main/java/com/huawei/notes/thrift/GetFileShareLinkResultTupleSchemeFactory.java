package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * getFileShareLinkResponse
 *
 */
final class GetFileShareLinkResultTupleSchemeFactory implements SchemeFactory {
    /**
     * The cons
     */
    private GetFileShareLinkResultTupleSchemeFactory() {
        // no code
    }

    /**
     * Constructor reachable from the other classes of this package.
     *
     * @param unused ignored
     */
    GetFileShareLinkResultTupleSchemeFactory(byte unused) {
        this();
    }

    /**
     * (getScheme)
     *
     * @return the getScheme()
     */
    @Override
    public final IScheme getScheme() {
        // Each call returns a new tuple scheme. The byte argument is ignored by its constructor.
        return new GetFileShareLinkResultTupleScheme((byte) 0);
    }
}
