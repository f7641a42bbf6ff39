/*
 * Gives executor tasks a reference to the VPN service's components controller.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.VpnControlService;

import java.util.concurrent.Callable;

/** Reads or changes the VPN service's components controller on the service's executor. */
abstract class ControllerTask<T> implements Callable<T> {

    final VpnComponentsController controller;

    ControllerTask(VpnControlService service) {
        // Captured when the task is built, not when it runs, so the service's controller must
        // already exist at construction.
        this.controller = service.vpnComponentsController;
    }
}
