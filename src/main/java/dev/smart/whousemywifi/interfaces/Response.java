/*
 * Callback type whose single method is handed a Device for a how-to launch.
 */
package dev.smart.whousemywifi.interfaces;

import dev.smart.whousemywifi.models.Device;

public interface Response {
    void launchHowTo(Device devDescribe);
}
