package unnamed;

/** Stand-in for the ad service: the shared client API that ad loaders are built for. */
public class AdClientApi {
}
