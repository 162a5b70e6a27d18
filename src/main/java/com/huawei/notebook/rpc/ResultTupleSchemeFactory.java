package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new ResultTupleScheme on every call. The scheme holds no fields.
 */
final class ResultTupleSchemeFactory implements SchemeFactory {

	private ResultTupleSchemeFactory() {
	}

	@Override
	public final IScheme getScheme() {
		return new ResultTupleScheme((byte) 0);
	}

	// Lets sibling classes reach the private constructor.
	ResultTupleSchemeFactory(byte b) {
		this();
	}
}
