/*
 * Tests the launch path through the splash screen against the ad service address in
 * bluebell_Const.HOST_URL. With nothing listening, the splash goes to the main screen. With the
 * local AdService running, it stores the served ad ids in bluebell_Const, opens AdActivityFirst
 * and reports one install per package. started() waits until the splash has queued its next
 * activity and its AsyncTask work has finished, and only then do the tests read results.
 */
package jewellery.photo.editor.bluebell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.FutureTask;

import adservice.AdService;
import jewellery.photo.editor.AppFlow;
import jewellery.photo.editor.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static final String HOST = bluebell_Const.HOST_URL;

    /**
     * Puts back the static values the tests change, so one test's host or ad-screen setting does
     * not carry into the next.
     */
    @After
    public void reset() {
        bluebell_Const.HOST_URL = HOST;
        bluebell_Const.AD_SCREEN_VISIBLE = "";
    }

    /**
     * peekNextStartedActivity leaves the intent queued for AppFlow.next. The empty FutureTask goes
     * on AsyncTask's serial executor, which runs tasks one at a time in order, so get() returns
     * only after every earlier queued task is done.
     */
    private static void started(final Activity a) throws Exception {
        AppFlow.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        FutureTask<Boolean> tasksDone = new FutureTask<>(() -> true);
        AsyncTask.SERIAL_EXECUTOR.execute(tasksDone);
        tasksDone.get();
        assertTrue(a.isFinishing());
    }

    @Test
    public void launcherIsTheSplash_withoutAdServiceItOpensMain() throws Exception {
        // Binding port 0 gets a free port, and closing it leaves an address with nothing
        // listening, so the splash's requests fail at once.
        ServerSocket closed = new ServerSocket(0);
        bluebell_Const.HOST_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/prank_adservice/";
        closed.close();
        Context c = AppFlow.context();
        Intent launch = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        // The package's launch intent must resolve to the splash screen.
        assertEquals(Ads_SplashActivity.class.getName(), launch.getComponent().getClassName());
        Ads_SplashActivity splash = AppFlow.launch(Ads_SplashActivity.class, launch);
        started(splash);
        AppFlow.next(splash, MainActivity.class);
    }

    @Test
    public void adServiceIdsLandInConst_adScreenOpens_firstInstallCountedOnce() throws Exception {
        AdService ads = AdService.start();
        try {
            bluebell_Const.HOST_URL = ads.url();
            Ads_SplashActivity splash = AppFlow.launch(Ads_SplashActivity.class, null);
            started(splash);
            // The twelve ids served by AdService must land in these fields, in this order.
            assertEquals(Arrays.asList("stub-fb-native-1", "stub-fb-native-2", "stub-fb-interstitial-1",
                    "stub-fb-interstitial-2", "stub-fb-banner", "stub-g-reward", "stub-g-native-1", "stub-g-native-2",
                    "stub-g-interstitial-1", "stub-g-interstitial-2", "stub-g-banner", "stub-startapp-id"),
                    Arrays.asList(bluebell_Const.FB_NATIVE_PUB_ID1, bluebell_Const.FB_NATIVE_PUB_ID2,
                    bluebell_Const.FB_INTRESTITIAL_AD_PUB_ID1, bluebell_Const.FB_INTRESTITIAL_AD_PUB_ID2,
                    bluebell_Const.FB_BANNER_PUB_ID, bluebell_Const.REWARD_VIDEO, bluebell_Const.ADMOB_NATIVE_PUB_ID1,
                    bluebell_Const.ADMOB_NATIVE_PUB_ID2, bluebell_Const.ADMOB_INTRESTITIAL_AD_PUB_ID1,
                    bluebell_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2, bluebell_Const.ADMOB_BANNER_PUB_ID,
                    bluebell_Const.START_APP_ID));
            AppFlow.next(splash, AdActivityFirst.class);
            String pkg = splash.getPackageName();
            // The first launch reports exactly one install for this package.
            assertEquals(1, ads.installs(pkg));
            // A second launch opens the same screen, but the install count must stay at 1.
            Ads_SplashActivity again = AppFlow.launch(Ads_SplashActivity.class, null);
            started(again);
            AppFlow.next(again, AdActivityFirst.class);
            assertEquals(1, ads.installs(pkg));
        } finally {
            ads.stop();
        }
    }

    @Test
    public void adScreenStartOpensMain() {
        AdActivityFirst ad = AppFlow.launch(AdActivityFirst.class, null);
        // Start both finishes the ad screen and opens the main screen.
        AppFlow.click(ad, "Start");
        assertTrue(ad.isFinishing());
        AppFlow.next(ad, MainActivity.class);
    }
}
