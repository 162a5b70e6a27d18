/*
 * Declares an empty final class in the rpc package with no members of its own.
 */
package com.huawei.notebook.rpc;

public final class Placeholder {
}
