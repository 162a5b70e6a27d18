package com.flash.swf.export;

/**
 * Stand-in for the SWF export settings of the Flash exporter library: the cancel flag that the
 * save-as-Flash dialogs set and util.ImageExporter reads between pages.
 */
public class SwfConfig {
    public static volatile boolean cancelled;
}
