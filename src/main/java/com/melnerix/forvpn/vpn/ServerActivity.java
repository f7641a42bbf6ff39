/*
 * Builds the server (region) selection screen in onCreate. It asks VpnControl for the current VPN
 * state and, when the state is IDLE, builds a native ad loader and requests an ad for the native
 * ad container; when the state is CONNECTED or CONNECTING it hides the native media layout
 * instead. Separately, it sets up a vertical region list, shows the progress bar in its place, and
 * asks the VPN SDK instance named "[vpnAccess]" to fetch regions, passing the result to
 * RegionsCallback.
 */
package com.melnerix.forvpn.vpn;

import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.sdk.VpnSdk;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.melnerix.forvpn.R;

import java.util.Objects;

import unnamed.AdClientApi;
import unnamed.AdClients;
import unnamed.AdExecutors;
import unnamed.AdFlags;
import unnamed.AdListenerAdapter;
import unnamed.AdLoadTask;
import unnamed.AdLoaderBuilderDelegate;
import unnamed.AdLoaderBuilderTask;
import unnamed.AdLog;
import unnamed.AdRequestBuilder;
import unnamed.AdRequestData;
import unnamed.AdRequestMapper;
import unnamed.AdSettings;
import unnamed.AdapterCreator;
import unnamed.BackgroundLoadSwitch;
import unnamed.BaseActivity;
import unnamed.Checks;
import unnamed.NativeAdEventListener;
import unnamed.NativeAdItem;
import unnamed.NativeAdListenerAdapter;
import unnamed.NativeAdLoadedListener;
import unnamed.NativeAdLoader;
import unnamed.NativeAdOptionsParcel;
import unnamed.RegionsCallback;
import unnamed.StateCallback;
import unnamed.StubAdLoader;
import unnamed.StubAdLoaderBuilder;
import unnamed.VideoSettings;
import unnamed.VideoSettingsParcel;
import unnamed.VpnConnectionState;
import unnamed.VpnControl;
import unnamed.VpnError;

public class ServerActivity extends BaseActivity {

    public RegionListener regionListener;
    public RecyclerView regionsRecyclerView;
    public RegionAdapter regionAdapter;
    public ProgressBar regionsProgress;
    public KProgressHUD progressHud;
    public NativeAdItem nativeAd;
    /**
     * Hidden by the state callback when the VPN is CONNECTED or CONNECTING.
     */
    public RelativeLayout nativeMediaLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the full-screen flag before setContentView, so the layout is inflated into a window
        // without a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_server);
        progressHud = new KProgressHUD(ServerActivity.this);
        progressHud.setStyle(1);
        progressHud.setLabel("Fetching Server List..");
        progressHud.setDetailsLabel("Please Wait");
        progressHud.setCancellable(true);
        progressHud.animationSpeed = 2;
        progressHud.setDimAmount(0.5f);
        // Looked up before fetchState, because the state callback reads this field.
        nativeMediaLayout = findViewById(R.id.nativemedia);

        VpnControl.fetchState(new StateCallback() {
            @Override
            public void onSuccess(Object o) {
                // The cast assumes the callback delivers a VpnConnectionState; any other object
                // would throw ClassCastException here.
                VpnConnectionState clientState = (VpnConnectionState) o;
                Log.i("StartActivitysuccess",
                        "success" + clientState.toString());

                switch (clientState) {
                    case CONNECTED:
                        Log.e("StartActivitysuccess", "success: CONNECTED");
                        nativeMediaLayout.setVisibility(View.GONE);
                        break;
                    case IDLE:
                        Log.e("MainActivity", "success: IDLE");

                        // NativeAdLoadedListener receives this container and fills it once an ad
                        // loads.
                        FrameLayout frameLayout = findViewById(R.id.native_ad_container);
                        Application application = ServerActivity.this.getApplication();
                        String adUnitId = ServerActivity.this.getString(R.string.StartActivityNAtive);
                        Checks.checkNotNull(application, "context cannot be null");
                        AdClientApi builderHolder = AdClients.instance.clientApi;
                        AdapterCreator adapterCreator = new AdapterCreator();
                        Objects.requireNonNull(builderHolder);
                        AdLoaderBuilderTask builderTask = new AdLoaderBuilderTask(builderHolder, application, adUnitId, adapterCreator);
                        // Each call on the delegate below can throw RemoteException and sits in
                        // its own try block, so one failed setting is logged without stopping the
                        // later steps.
                        AdLoaderBuilderDelegate adLoaderBuilder = (AdLoaderBuilderDelegate) builderTask.execute(application, false);
                        try {
                            adLoaderBuilder.addNativeAdListener(new NativeAdListenerAdapter(new NativeAdLoadedListener(ServerActivity.this, frameLayout)));
                        } catch (RemoteException e) {
                            AdLog.warn("Failed to add google native ad listener", e);
                        }

                        VideoSettings.Builder builder = new VideoSettings.Builder();

                        // The builder is left untouched, so these are default video settings.
                        VideoSettings build = new VideoSettings(builder);

                        try {
                            // Passes the positional option values as written and wraps the default
                            // video settings above in a parcel.
                            adLoaderBuilder.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, new VideoSettingsParcel(build), false, 0, 0, false));
                        } catch (RemoteException e) {
                            AdLog.warn("Failed to specify native ad options", e);
                        }


                        NativeAdLoader adLoader;

                        NativeAdEventListener adListener = new NativeAdEventListener(ServerActivity.this);
                        try {
                            adLoaderBuilder.setAdListener(new AdListenerAdapter(adListener));
                        } catch (RemoteException re) {
                            AdLog.warn("Failed to set AdListener.", re);
                        }

                        try {
                            // If building fails, a loader backed by StubAdLoader is used instead,
                            // so adLoader is always assigned before the request below.
                            adLoader = new NativeAdLoader(application, adLoaderBuilder.build(), AdRequestMapper.instance);
                        } catch (RemoteException e) {
                            AdLog.error("Failed to build AdLoader.", e);
                            StubAdLoaderBuilder stubBuilder = new StubAdLoaderBuilder();
                            adLoader = new NativeAdLoader(application, new StubAdLoader(stubBuilder), AdRequestMapper.instance);
                        }
                        AdRequestBuilder requestBuilder = new AdRequestBuilder();
                        // Registers a test device identifier on the request before it is frozen
                        // into AdRequestData.
                        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                        AdRequestData adRequest = new AdRequestData(requestBuilder);
                        // The flags are initialized from the loader's context before the
                        // backgroundLoad flag is read on the next line.
                        AdFlags.initialize(adLoader.context);
                        // Load on the background executor when both switches allow it
                        if (BackgroundLoadSwitch.enabled.get() && (Boolean) AdSettings.instance.flags.get(AdFlags.backgroundLoad)) {
                            // This return leaves onSuccess entirely, skipping the synchronous load
                            // below, so the ad is requested exactly once on either path.
                            AdExecutors.background.execute(new AdLoadTask(adLoader, adRequest, 0));
                            return;
                        }
                        try {
                            // Synchronous path: the loader's mapper turns the request data into
                            // the delegate's request form, and the delegate loads it on this
                            // thread.
                            adLoader.delegate.loadAd(adLoader.requestMapper.map(adLoader.context, adRequest));
                        } catch (RemoteException e) {
                            AdLog.error("Failed to load ad.", e);
                        }

                        break;
                    case CONNECTING:
                        // CONNECTING is treated like CONNECTED, so no ad area is shown while a
                        // connection is being made.
                        nativeMediaLayout.setVisibility(View.GONE);
                        break;
                    // Any other state leaves the native media layout as it is and loads no ad.
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(VpnError vpnException) {
                // On failure only the stack trace is printed, so no ad is requested and the layout
                // stays unchanged.
                vpnException.printStackTrace();
            }
        });
        regionsRecyclerView = findViewById(R.id.regions_recycler_view);
        regionsProgress = findViewById(R.id.regions_progress);

        regionListener = new RegionListener() {
        };

        // Tells the RecyclerView that adapter changes won't resize it, so it can skip re-measuring
        // itself.
        regionsRecyclerView.setHasFixedSize(true);
        regionsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        regionAdapter = new RegionAdapter(new RegionAdapter.RegionAdapterListener() {
        }, this);
        regionsRecyclerView.setAdapter(regionAdapter);

        regionsProgress.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the list's layout space while the progress bar is
        // shown.
        regionsRecyclerView.setVisibility(View.INVISIBLE);

        VpnSdk vpn = VpnSdk.instances.get("[vpnAccess]");
        // Throws NullPointerException with this message if no SDK instance is registered under
        // that name, which ends onCreate before regions are fetched.
        Objects.requireNonNull(vpn, "Cannot find initialized sdk instance with name [vpnAccess]");
        // RegionsCallback gets this activity, so the fetched regions can be delivered back to the
        // screen.
        vpn.getBackend().fetchRegions(new RegionsCallback(this));

    }
    public interface RegionListener {
    }

}
