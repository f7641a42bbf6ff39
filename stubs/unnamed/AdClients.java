package unnamed;

/** Stand-in for the ad service: holds the shared client API. */
public class AdClients {

    public static final AdClients instance = new AdClients();

    public final AdClientApi clientApi = new AdClientApi();
}
