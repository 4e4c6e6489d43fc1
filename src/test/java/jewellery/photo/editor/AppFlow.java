/*
 * Test helpers that play the platform's part in moving between screens. They build activities
 * under Robolectric, read the intents an activity started, feed results back into onActivityResult
 * and run the main looper so posted work completes. They also find views by text, click them, and
 * write test JPEGs with a chosen EXIF orientation.
 */
package jewellery.photo.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sangcomz.fishbun.AlbumActivity;
import com.sangcomz.fishbun.define.Define;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app the way the platform would: launches the screens it starts and hands results back. */
public class AppFlow {

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible. Idling
        // afterwards runs anything it posted during those steps.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Launches the screen that the activity started last, checking it is of the given type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Lets the main looper, Glide and background tasks run until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Runs up to 200 rounds. Each round sleeps 20 ms of real time, so background threads get
        // time, then runs 50 ms of looper time for what they posted: about 4 s real and 10 s
        // simulated in all. The condition is checked once more for the assertion.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not reached", condition.call());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View withText(View root, String text) {
        // contentEquals compares characters, so styled text still matches. Children are searched
        // in order and the first match wins; the result is null when nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        idle();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A JPEG of the given size, left half red and right half blue, with that EXIF orientation code. */
    public static Uri photo(String name, int width, int height, int orientation) throws Exception {
        // The bitmap is erased to blue, then columns below width / 2 are set red: for width 60, x
        // 0 to 29 are red. JPEG at quality 95 shifts colours slightly, which is why the tests
        // check ranges rather than exact values.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < width / 2; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        File file = new File(context().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        // The orientation tag is added to the finished JPEG, and saveAttributes writes it back
        // into the file.
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return Uri.fromFile(file);
    }

    /**
     * Answers the album picker that the activity opened with the photo, then crops the whole photo
     * on the crop screen, handing each result back; returns the crop screen's result.
     */
    public static Intent pickAndCrop(Activity activity, Uri photo) throws Exception {
        // The album screen runs for real and itself asks for content with ACTION_GET_CONTENT. That
        // request is answered with the photo, and the album's own result is checked to carry it
        // before being passed to the caller. The crop screen the caller then opens is run, its
        // Crop button pressed, and its code and result handed back the same way.
        ShadowActivity shadow = shadowOf(activity);
        Intent albumIntent = shadow.getNextStartedActivityForResult().intent;
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup().get();
        Intent platformPicker = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, platformPicker.getAction());
        shadowOf(album).receiveResult(platformPicker, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        ArrayList<Uri> picked = shadowOf(album).getResultIntent().getParcelableArrayListExtra(Define.INTENT_PATH);
        assertEquals(photo, picked.get(0));
        shadow.receiveResult(albumIntent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        Intent cropIntent = shadow.getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        click(crop, "Crop");
        Intent result = shadowOf(crop).getResultIntent();
        shadow.receiveResult(cropIntent, shadowOf(crop).getResultCode(), result);
        idle();
        return result;
    }
}
