/*
 * Declares no members, so it holds no constants or state.
 */
package com.huawei.notes.thrift;

public final class ServiceConstants {
}
