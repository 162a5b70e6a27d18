package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * GetFileShareLinkArgs
 *
 */
final class GetFileShareLinkArgsTupleSchemeFactory implements SchemeFactory {
    /**
     * The cons
     */
    private GetFileShareLinkArgsTupleSchemeFactory() {
        // no code
    }

    /**
     * Constructor reachable from the other classes of this package.
     *
     * @param unused ignored
     */
    GetFileShareLinkArgsTupleSchemeFactory(byte unused) {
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
        return new GetFileShareLinkArgsTupleScheme((byte) 0);
    }
}
