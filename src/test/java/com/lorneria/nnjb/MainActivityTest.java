/*
 * Robolectric tests that launch MainActivity against a local AdServer and check the whole ad flow.
 * They cover SDK initialisation and preloads as logged under GMMediationAdSdk, the ad shown in the
 * csjad view, show and click reports reaching the server, and the values written through DBHelper.
 * They also cover a stopped server, a refused load and a signed-out user. setUp points
 * HelpConfig.host at a fresh server and marks the user signed in; tearDown stops that server.
 */
package com.lorneria.nnjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.lorneria.nnjb.ad.GMAdManagerHolder;
import com.lorneria.nnjb.config.HelpConfig;
import com.lorneria.nnjb.db.DBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import adserver.AdServer;

/** The app as a user starts it: signed in, against the stand-in ad server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The ad unit id the server returns from load; the shown ad's text must name it.
     */
    private static final String AID = "102380001";
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port, so url() is read only after construction.
        server = new AdServer(0, AID);
        HelpConfig.host = server.url();
        HelpConfig.islogin = true;
        // Each test starts the app anew, so the SDK is initialised again.
        Field sInit = GMAdManagerHolder.class.getDeclaredField("sInit");
        sInit.setAccessible(true);
        sInit.setBoolean(null, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Idles the main looper until done, for five seconds at the most. */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // Sleeping gives the background request time, and idling the main looper then runs queued
        // main-thread work such as AsyncTask.onPostExecute, which would otherwise stay queued.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition met during the last round still passes.
        return done.getAsBoolean();
    }

    private long count(String action) {
        // AdServer records each path followed by '?', even with an empty query, so "/showed?"
        // counts only show reports.
        return server.requests.stream().filter(r -> r.contains("/" + action + "?")).count();
    }

    private static String sdkLog() {
        // Joins the GMMediationAdSdk log lines so checks can search its initialize and preload
        // messages.
        return ShadowLog.getLogsForTag("GMMediationAdSdk").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void startShowsTheAdAndReportsIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TTNativeAdView csjad = activity.findViewById(R.id.csjad);

        // Waiting for exactly one show report also checks that a single launch reports only once.
        assertTrue(waitFor(() -> count("showed") == 1));
        assertTrue(sdkLog().contains("appName=nnjb localConfig=true"));
        assertTrue(sdkLog().contains("preload [102375032]"));
        assertTrue(sdkLog().contains("preload [102374754]"));
        assertEquals("Ad " + AID, ((TextView) csjad.getChildAt(0)).getText().toString());
        // ecpm=100 is the fixed price GMNativeAd.ShowEcpm returns, and tid=1 is the first id this
        // fresh server handed out; the & on each side stops longer values from matching.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("/showed?") && r.contains("&ecpm=100&tid=1&")));
        DBHelper dbHelper = DBHelper.getInstance(activity);
        // ShowEcpm gives ecpm 100 and network name standin, which are expected under these keys.
        assertEquals("100", dbValue(dbHelper, "customer_native_ecpm"));
        assertEquals("standin", dbValue(dbHelper, "customer_native_plat"));
        // A later add of the same key replaces its value.
        dbHelper.add("customer_native_ecpm", "200");
        assertEquals("200", dbValue(dbHelper, "customer_native_ecpm"));
    }

    private static String dbValue(DBHelper dbHelper, String key) {
        // stringForQuery throws when no row matches, so a missing key fails the test instead of
        // yielding null.
        return DatabaseUtils.stringForQuery(dbHelper.getReadableDatabase(), "SELECT value FROM params WHERE name = ?", new String[]{key});
    }

    @Test
    public void clickReportsDislikeRemovesAndUnCallSilences() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TTNativeAdView csjad = controller.get().findViewById(R.id.csjad);
        assertTrue(waitFor(() -> count("showed") == 1));
        // Kept so it can still be clicked after it leaves csjad.
        View ad = csjad.getChildAt(0);

        ad.performClick();
        assertTrue(waitFor(() -> count("clicked") == 1));
        // In GMNativeAd a long click calls the dislike callback with a choice, after which the
        // container is expected to be empty.
        ad.performLongClick();
        assertEquals(0, csjad.getChildCount());

        // destroy runs onDestroy and so unCall; the later click must then bring no second click
        // report.
        controller.pause().stop().destroy();
        ad.performClick();
        // This assertFalse depends on waitFor spending its whole five seconds without the count
        // rising.
        assertFalse(waitFor(() -> count("clicked") > 1));
    }

    @Test
    public void errorPaths() throws Exception {
        // Server down: the default ad unit shows.
        server.stop();
        TTNativeAdView csjad = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.csjad);
        assertTrue(waitFor(() -> csjad.getChildCount() == 1));
        assertEquals("Ad 102375131", ((TextView) csjad.getChildAt(0)).getText().toString());

        // 40304: the server's msg in a Toast, and no ad.
        server = new AdServer(0, null);
        // The new server listens on a new port, so host must point at it again.
        HelpConfig.host = server.url();
        TTNativeAdView refused = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.csjad);
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("No ad unit for this channel", ShadowToast.getTextOfLatestToast());
        assertEquals(0, refused.getChildCount());

        // Signed out: no request at all.
        HelpConfig.islogin = false;
        // Counted before launch, so any request from this launch would raise the size.
        int before = server.requests.size();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(waitFor(() -> server.requests.size() > before));
    }

    @Test
    public void missingLocalConfigIsLeftOut() {
        // Serves the system's assets, which lack the app's config file, so getJson finds nothing
        // there.
        Context noAssets = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        // A missing asset comes back as an empty string, and init then logs that no local config
        // was given.
        assertEquals("", GMAdManagerHolder.getJson("site_config_5404979.json", noAssets));
        GMAdManagerHolder.init(noAssets);
        assertTrue(sdkLog().contains("localConfig=false"));
    }
}
