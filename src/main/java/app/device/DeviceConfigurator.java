package app.device;

import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;
import com.branoro.msmartsdk.openapi.event.MSmartEvent;

/**
 * Takes the SDK events routed to it (device found, configured, online, offline ...).
 */
public interface DeviceConfigurator {

    /**
     * @return an error to report for the event, or null
     */
    MSmartErrorMessage handleEvent(MSmartEvent event);
}
