package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the ad service: the executor that loads ads off the caller's thread. */
public class AdExecutors {

    public static final ExecutorService background = Executors.newSingleThreadExecutor();
}
