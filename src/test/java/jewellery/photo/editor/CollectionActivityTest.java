/*
 * Checks the saved-images screen against real files. It writes small PNGs into the app's save
 * folder, launches the list, and taps item views to test opening, sharing and deleting. It then
 * checks that the fullscreen pager starts on the requested page. Started intents are read from the
 * activity's shadow rather than run, except in the pager test, which launches the pager directly.
 */
package jewellery.photo.editor;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;

import jewellery.photo.editor.bluebell.R;
import jewellery.photo.editor.utils.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
    private static File save(String name, int color) throws Exception {
        // An 8x8 PNG of one colour. PNG is lossless, so a pixel read back has exactly this colour.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(Constant.getFilePath(AppFlow.context()), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    private static void tap(CollectionActivity activity, int position, int id) {
        // Idling first lets the list lay out, since findViewHolderForAdapterPosition only finds
        // holders that are laid out. Idling after runs what the click posted.
        AppFlow.idle();
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv_gallery);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        AppFlow.idle();
    }

    @Test
    public void emptyFolderShowsItsMessage() {
        CollectionActivity activity = AppFlow.launch(CollectionActivity.class, null);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_gallery)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtnotavailable).getVisibility());
    }

    @Test
    public void listsOpensSharesAndDeletesSavedImages() throws Exception {
        save("a.png", Color.RED);
        save("b.png", Color.BLUE);
        CollectionActivity activity = AppFlow.launch(CollectionActivity.class, null);
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv_gallery);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.txtnotavailable).getVisibility());

        // Which file sits at which position is not assumed. The names are compared as a set, and
        // later steps take names from the list the screen sent.
        tap(activity, 1, R.id.imageView);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenImageActivity.class.getName(), open.getComponent().getClassName());
        ArrayList<String> names = open.getStringArrayListExtra("imageList");
        assertEquals(new HashSet<String>(Arrays.asList("a.png", "b.png")), new HashSet<String>(names));
        assertEquals(1, open.getIntExtra("position", -1));

        tap(activity, 1, R.id.imgShare);
        // With no activity for the share intent, the screen toasts this text, spelled as the app
        // spells it.
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());
        ComponentName sharer = new ComponentName("a.b", "a.b.Share");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(sharer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(sharer, filter);
        tap(activity, 1, R.id.imgShare);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File shared = new File(Constant.getFilePath(activity), names.get(1));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", stream.getScheme());
        // Item 1 shares names.get(1) as a file URI, matching the order of the list sent to the
        // fullscreen screen.
        assertEquals(shared.getPath(), stream.getPath());

        File deleted = new File(Constant.getFilePath(activity), names.get(0));
        // The negative button leaves the file. The positive one deletes it, and after idling the
        // list shrinks to one while the other file remains.
        tap(activity, 0, R.id.imgDelete);
        ((AlertDialog) AppFlow.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(deleted.exists());
        tap(activity, 0, R.id.imgDelete);
        ((AlertDialog) AppFlow.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
        assertFalse(deleted.exists());
        assertTrue(shared.exists());
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void fullscreenPagesThroughTheListFromTheGivenPosition() throws Exception {
        final ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < 3; i++) {
            // Only p2 is blue, so a blue page proves the pager shows position 2 and not 0 or 1.
            names.add(save("p" + i + ".png", i == 2 ? Color.BLUE : Color.RED).getName());
        }
        Intent intent = new Intent(AppFlow.context(), FullscreenImageActivity.class)
                .putExtra("imageList", names).putExtra("position", 2);
        final ViewPager pager = (ViewPager) AppFlow.launch(FullscreenImageActivity.class, intent).findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        AppFlow.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < pager.getChildCount(); i++) {
                    ImageView page = (ImageView) pager.getChildAt(i);
                    // The page whose left edge equals the pager's scroll offset is the one on
                    // screen. The check also waits until Glide has set a bitmap on it.
                    if (page.getLeft() == pager.getScrollX() && page.getDrawable() instanceof BitmapDrawable) {
                        Bitmap shown = ((BitmapDrawable) page.getDrawable()).getBitmap();
                        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == Color.BLUE;
                    }
                }
                return false;
            }
        });
    }
}
