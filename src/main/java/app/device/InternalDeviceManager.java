package app.device;

/**
 * The SDK's "device_manager": the device managers take its configuration events, so EventDispatcher
 * can hand them on through {@link DeviceConfigurator}.
 */
public interface InternalDeviceManager extends DeviceConfigurator {
}
