package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/** Stand-in for the ad service: what loads ads for one ad unit. */
public interface AdLoaderDelegate {

    void loadAd(Bundle request) throws RemoteException;
}
