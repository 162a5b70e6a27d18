package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new ResultStandardScheme on every call. The scheme holds no fields.
 */
final class ResultStandardSchemeFactory implements SchemeFactory {

	private ResultStandardSchemeFactory() {
	}

	@Override
	public final IScheme getScheme() {
		return new ResultStandardScheme((byte) 0);
	}

	// Lets sibling classes reach the private constructor.
	ResultStandardSchemeFactory(byte b) {
		this();
	}
}
