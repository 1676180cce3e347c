package com.obvevex.ostp.clientserver.settings.instrumentviewer;

/**
 * One saved tab of an instrument viewer window.
 */
public interface InstrumentViewerTabSettingsInterface {
}
