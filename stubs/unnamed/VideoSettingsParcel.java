package unnamed;

/** Stand-in for the ad service: video settings as the loader takes them. */
public class VideoSettingsParcel {

    public VideoSettingsParcel(VideoSettings settings) {
    }
}
