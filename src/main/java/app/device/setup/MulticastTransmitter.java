/*
 * Marker interface with no members that extends SdkMarker.
 */
package app.device.setup;

import com.branoro.msmartsdk.access.SdkMarker;

public interface MulticastTransmitter extends SdkMarker {
}
