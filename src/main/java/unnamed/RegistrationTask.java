/*
 * Applies one registration change to a binder-keyed map of clients when run; subclasses choose the
 * map and the direction.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import java.util.Map;

/** Adds a client to, or removes it from, one of the VPN service's registries. */
abstract class RegistrationTask<T extends IInterface> implements Runnable {

    private final Map<IBinder, T> registry;
    private final T client;
    private final boolean add;

    RegistrationTask(Map<IBinder, T> registry, T client, boolean add) {
        this.registry = registry;
        this.client = client;
        this.add = add;
    }

    @Override
    public void run() {
        if (add) {
            // The key is asBinder, so adding the same client again replaces its entry instead of
            // adding a second one.
            registry.put(client.asBinder(), client);
        } else {
            registry.remove(client.asBinder());
        }
    }
}
