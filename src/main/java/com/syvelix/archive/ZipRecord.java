/*
 * An abstract ZipElement subtype that declares no members of its own.
 */
package com.syvelix.archive;

public abstract class ZipRecord extends ZipElement {
}
