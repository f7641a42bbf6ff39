package unnamed;

import android.content.Context;

/** Stand-in for the ad service: a built native ad loader. */
public class NativeAdLoader {

    public final Context context;
    public final AdLoaderDelegate delegate;
    public final AdRequestMapper requestMapper;

    public NativeAdLoader(Context context, AdLoaderDelegate delegate, AdRequestMapper requestMapper) {
        this.context = context;
        this.delegate = delegate;
        this.requestMapper = requestMapper;
    }
}
