package unnamed;

/** Stand-in for the ad service: creates mediation adapters; the stand-in has none. */
public class AdapterCreator {
}
