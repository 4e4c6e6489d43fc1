// The start: Robolectric hosts the app. Starts the ad service stand-in, launches the activity that the
// manifest names as launcher, lets the splash finish and prints each screen that opened with its words.
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import adservice.AdService;
import jewellery.photo.editor.bluebell.bluebell_Const;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under Robolectric, so the manifest, resources and main looper are simulated inside the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AdService service = AdService.start();
        // Set before any activity is built, so every screen sees the local service's address.
        bluebell_Const.HOST_URL = service.url();
        Context context = RuntimeEnvironment.getApplication();
        // Starts from the manifest's launcher intent. Each pass builds the activity the previous
        // one started, so the loop walks the screens in the order the app opens them.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            StringBuilder words = new StringBuilder();
            collect(activity.getWindow().getDecorView(), words);
            // Prints one line per screen, such as Name: [first] [second].
            System.out.println(activity.getClass().getSimpleName() + ":" + words);
            intent = null;
            // Waits for the screen to start another or to finish, for up to 100 rounds. Each round
            // sleeps 50 ms of real time and runs 100 ms of looper time: about 5 s real and 10 s
            // simulated. getNextStartedActivity removes the intent it returns.
            for (int i = 0; i < 100 && intent == null && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        service.stop();
    }

    /**
     * Walks depth-first, parents before children, so words come in layout order. Only shown,
     * non-empty TextViews count, and that includes buttons, which extend TextView.
     */
    private static void collect(View view, StringBuilder words) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            words.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }
}
