package unnamed;

/** Stand-in for the ad service: the builder of the fallback loader. */
public class StubAdLoaderBuilder {
}
