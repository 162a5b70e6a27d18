package com.swf.converter.config;

/**
 * Stand-in for the SWF converter settings: the same cancel flag as com.flash.swf.export.SwfConfig,
 * which util.ImageExporter reads.
 */
public class SwfConfig extends com.flash.swf.export.SwfConfig {
}
