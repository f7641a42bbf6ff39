/*
 * Launches ServerActivity under Robolectric and checks its region list, its native ad area, and
 * the failure when the SDK instance is missing. The region file path comes from the forvpn.regions
 * system property, which is cleared after each test. One test starts the real VPN service before
 * launching. Another holds the background ad executor to show that the ad appears only after that
 * executor drains.
 */
package com.melnerix.forvpn.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anchorfree.sdk.VpnSdk;
import com.anchorfree.vpnsdk.vpnservice.IVpnControlService;
import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceTest;
import com.melnerix.forvpn.R;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import unnamed.AdExecutors;
import unnamed.AdFlags;
import unnamed.AdListenerAdapter;
import unnamed.AdLoaderBuilderDelegate;
import unnamed.NativeAdEventListener;

/** ServerActivity as the app starts it, with the real VPN service bound. */
@RunWith(RobolectricTestRunner.class)
public class ServerActivityTest {

    @After
    public void tearDown() {
        // Clearing the property keeps one test's region file from leaking into the next.
        System.clearProperty("forvpn.regions");
    }

    private static ServerActivity launch() {
        return Robolectric.buildActivity(ServerActivity.class).setup().get();
    }

    private static String headline(ServerActivity activity) {
        FrameLayout container = activity.findViewById(R.id.native_ad_container);
        return ((TextView) container.getChildAt(0)).getText().toString();
    }

    @Test
    public void listsTheRegionsOfTheDataFileInOrder() throws Exception {
        File regions = File.createTempFile("regions", ".txt");
        // Three lines give three rows, shown in file order.
        Files.write(regions.toPath(), "fr\nus\nbr\n".getBytes());
        System.setProperty("forvpn.regions", regions.getPath());

        ServerActivity activity = launch();

        assertEquals(3, activity.regionsRecyclerView.getChildCount());
        assertEquals("fr", ((TextView) activity.regionsRecyclerView.getChildAt(0)).getText().toString());
        assertEquals("br", ((TextView) activity.regionsRecyclerView.getChildAt(2)).getText().toString());
        assertEquals(View.VISIBLE, activity.regionsRecyclerView.getVisibility());
        assertEquals(View.GONE, activity.regionsProgress.getVisibility());
    }

    @Test
    public void aMissingRegionFileShowsNoListAndHidesTheProgress() {
        // The path does not exist: no rows, the list not visible, and the progress still hidden.
        System.setProperty("forvpn.regions", "no/such/regions.txt");

        ServerActivity activity = launch();

        assertEquals(0, activity.regionAdapter.getItemCount());
        assertNotEquals(View.VISIBLE, activity.regionsRecyclerView.getVisibility());
        assertEquals(View.GONE, activity.regionsProgress.getVisibility());
    }

    @Test
    public void withoutTheSdkInstanceOnCreateSaysSo() {
        // Removing the named instance makes onCreate throw a NullPointerException carrying this
        // message.
        VpnSdk.instances.remove("[vpnAccess]");

        Exception thrown = assertThrows(NullPointerException.class, ServerActivityTest::launch);

        assertEquals("Cannot find initialized sdk instance with name [vpnAccess]", thrown.getMessage());
    }

    @Test
    public void theAppStartsIdleWithItsRegionsAndTheNativeAd() throws Exception {
        ServerActivity activity = launch();

        // Without the property, the list has one row per line of stubs/regions.txt.
        assertEquals(Files.readAllLines(new File("stubs/regions.txt").toPath()).size(), activity.regionAdapter.getItemCount());
        assertEquals("Ad for " + activity.getString(R.string.StartActivityNAtive), headline(activity));
        assertEquals(activity.nativeAd.headline, headline(activity));
        assertEquals(View.VISIBLE, activity.nativeMediaLayout.getVisibility());
    }

    @Test
    public void aConnectedVpnHidesTheAdAreaAndRequestsNoAd() throws Exception {
        IVpnControlService vpn = VpnControlServiceTest.bind();
        // Grants the permission so the start succeeds before the activity launches.
        ShadowVpnService.setPrepareResult(null);
        vpn.startVpn("de", "user", null, null, null);
        // The session read follows the start, before the activity is launched.
        vpn.getSession();

        ServerActivity activity = launch();

        // With the VPN connected, the ad area is hidden and no ad is requested.
        assertEquals(View.GONE, activity.nativeMediaLayout.getVisibility());
        assertNull(activity.nativeAd);
    }

    @Test
    public void withBothSwitchesOnTheAdLoadsOnTheBackgroundExecutor() throws Exception {
        // Turns on the backgroundLoad flag in the ad_flags preferences before launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_flags", Context.MODE_PRIVATE)
                .edit().putBoolean(AdFlags.backgroundLoad, true).commit();
        CountDownLatch busy = new CountDownLatch(1);
        // Occupies the background executor until busy is released, holding back the ad load queued
        // behind it.
        AdExecutors.background.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });

        ServerActivity activity = launch();
        // Still null: the load cannot finish while the executor is held.
        assertNull(activity.nativeAd);
        busy.countDown();
        // Waits for an empty task queued after the load, then idles the main looper to run what
        // the load posted.
        AdExecutors.background.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.nativeAd.headline, headline(activity));
    }

    @Test
    public void anEmptyAdUnitHidesTheAdArea() throws Exception {
        ServerActivity activity = launch();
        // A builder whose ad unit is empty, with the activity's native-ad listener attached.
        AdLoaderBuilderDelegate builder = new AdLoaderBuilderDelegate("");
        builder.setAdListener(new AdListenerAdapter(new NativeAdEventListener(activity)));

        builder.build().loadAd(new Bundle());
        shadowOf(Looper.getMainLooper()).idle();

        // After this load, the ad area is hidden.
        assertEquals(View.GONE, activity.nativeMediaLayout.getVisibility());
    }
}
