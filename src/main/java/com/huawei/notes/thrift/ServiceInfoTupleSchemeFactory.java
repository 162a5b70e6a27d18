package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ServiceInfoTupleSchemeFactory
		implements SchemeFactory
{
	private ServiceInfoTupleSchemeFactory()
	{
	}
	
	// Used by the struct's scheme table; the argument is ignored.
	ServiceInfoTupleSchemeFactory(byte unused)
	{
		this();
	}
	
	/**
	 * Builds a fresh scheme on each call; the scheme holds no state.
	 */
	@Override
	public final IScheme getScheme()
	{
		return new ServiceInfoTupleScheme((byte) 0);
	}
}
