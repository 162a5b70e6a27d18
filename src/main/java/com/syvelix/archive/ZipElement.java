package com.syvelix.archive;

/**
 * Represents a single element of ZIP file
 */
public abstract class ZipElement {
}
