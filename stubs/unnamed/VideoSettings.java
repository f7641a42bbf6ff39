package unnamed;

/** Stand-in for the ad service: video settings for native ads; the stand-in shows no video. */
public class VideoSettings {

    public VideoSettings(Builder builder) {
    }

    public static class Builder {
    }
}
