package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new ArgsTupleScheme on every call to getScheme.
 */
final class ArgsTupleSchemeFactory implements SchemeFactory {

	private ArgsTupleSchemeFactory() {
	}

	@Override
	public final IScheme getScheme() {
		return new ArgsTupleScheme((byte) 0);
	}

	// Lets sibling classes reach the private constructor.
	ArgsTupleSchemeFactory(byte b) {
		this();
	}
}
