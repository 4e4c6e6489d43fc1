/*
 * Opens the image editor on a generated photo before each test, then works the sticker UI through
 * the views a user would touch. The helpers find RecyclerView cells by adapter position, waiting
 * both for lists that appear later and for holders to bind after scrolling. sticker() joins a
 * category tap and a cell tap, then waits for a new, laid-out dialog. The tests judge results by
 * visibilities, by pixel snapshots from snap(), and by the child count of the editor frame.
 */
package jewellery.photo.editor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jewellery.photo.editor.bluebell.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The editor's category bar, sticker panel, sticker dialog and text tool. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private ImageEditorActivity a;
    private ViewGroup editor;

    @Before
    public void start() throws Exception {
        a = AppFlow.launch(ImageEditorActivity.class,
                new Intent().putExtra("imageUri", AppFlow.photo("e.jpg", 60, 40, 1).toString()));
        // Each added sticker is expected to become one child of this frame, so the tests count its
        // children.
        editor = a.findViewById(R.id.flEditor);
    }

    /**
     * Waits for the list because it may not be in the hierarchy yet, then scrolls so a holder is
     * bound for pos; findViewHolderForAdapterPosition gives null for positions that are not bound.
     */
    private View cell(int list, int pos) throws Exception {
        AppFlow.waitFor(() -> a.findViewById(list) != null);
        RecyclerView rv = a.findViewById(list);
        rv.scrollToPosition(pos);
        AppFlow.waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private void tapCategory(int pos) throws Exception {
        cell(R.id.rv_scorecard, pos).findViewById(R.id.img_display).performClick();
        AppFlow.idle();
    }

    /**
     * Keeps the dialog that was showing before the tap, so the wait can tell a newly opened one
     * apart. Waiting for imglayout to have a width makes the box size readable by the caller.
     */
    private Dialog sticker(int category, int pos) throws Exception {
        Dialog before = AppFlow.dialog();
        tapCategory(category);
        cell(R.id.rv_fullscore, pos).performClick();
        AppFlow.waitFor(() -> AppFlow.dialog() != before && laidOut(AppFlow.dialog()));
        return AppFlow.dialog();
    }

    /**
     * A width above zero means layout has run, which snap() and the size reads need.
     */
    private static boolean laidOut(Dialog d) {
        return d.isShowing() && d.findViewById(R.id.imglayout).getWidth() > 0;
    }

    private static void press(Dialog d, String text) {
        AppFlow.withText(d.getWindow().getDecorView(), text).performClick();
        AppFlow.idle();
    }

    /**
     * A down and an up at the same point, 10 ms apart, form a tap.
     */
    private static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        AppFlow.idle();
    }

    /**
     * Renders the view into a new ARGB bitmap of its current size. The view must be laid out,
     * since Bitmap.createBitmap rejects a zero width or height.
     */
    private static Bitmap snap(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void categoryBarNamesCategories_tapTogglesItsStickerPanel() throws Exception {
        // Labels in bar order; folders holds the asset folder for each position and is used to
        // count the stickers that ship.
        String[] names = {"Text", "Bindi", "Cap", "Bindiya", "Chain", "Googles", "Crown", "Earing", "Necklace", "Other", "Tattoo"};
        String[] folders = a.getResources().getStringArray(R.array.category);
        assertEquals(names.length, ((RecyclerView) a.findViewById(R.id.rv_scorecard)).getAdapter().getItemCount());
        View panel = a.findViewById(R.id.ll_fullview);
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) cell(R.id.rv_scorecard, i).findViewById(R.id.texttype)).getText().toString());
            // Position 0, Text, opens the text dialog instead of a panel, so only its label is
            // checked here.
            if (i == 0) continue;
            // The first tap on a category shows the panel, and a second tap on the same category
            // hides it.
            tapCategory(i);
            assertEquals(View.VISIBLE, panel.getVisibility());
            int stickers = a.getAssets().list("tatoos/" + folders[i]).length;
            assertTrue(stickers > 0);
            AppFlow.waitFor(() -> a.findViewById(R.id.rv_fullscore) != null);
            // The panel's list size must equal the number of files in that category's asset
            // folder.
            assertEquals(names[i], stickers, ((RecyclerView) a.findViewById(R.id.rv_fullscore)).getAdapter().getItemCount());
            tapCategory(i);
            assertEquals(View.GONE, panel.getVisibility());
        }
    }

    @Test
    public void stickerDialogShowsThePicture_okAddsCancelDoesNot_deleteHandleRemoves() throws Exception {
        int n = editor.getChildCount();
        // Category 2 is Cap, and position 4 is the fifth cell, whose file is cap5.png because
        // sticker files are numbered from 1.
        Dialog d = sticker(2, 4);
        Bitmap shown = ((BitmapDrawable) ((ImageView) d.findViewById(R.id.mainimage)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeStream(a.getAssets().open("tatoos/cap/cap5.png"))));
        // Picking a sticker also closes the panel.
        assertEquals(View.GONE, a.findViewById(R.id.ll_fullview).getVisibility());
        press(d, "Cancel");
        assertFalse(d.isShowing());
        assertEquals(n, editor.getChildCount());
        d = sticker(2, 4);
        View box = d.findViewById(R.id.imglayout);
        // The box size is read before OK, while the dialog is still laid out; the added sticker's
        // image is expected to be this size.
        float bw = box.getWidth(), bh = box.getHeight();
        press(d, "OK");
        assertFalse(d.isShowing());
        assertEquals(n + 1, editor.getChildCount());
        View s = editor.getChildAt(n);
        AppFlow.waitFor(() -> s.getWidth() > 0);
        // Follows how the sticker is placed: the image is scaled by at most 1 to fit, then
        // centred. For example, a 200×100 image in a 100×100 view scales by 0.5, so its top-left
        // corner lands at (0, 25), which is where the delete handle is tapped.
        float scale = Math.min(1f, Math.min(s.getWidth() / bw, s.getHeight() / bh));
        touch(s, (s.getWidth() - bw * scale) / 2, (s.getHeight() - bh * scale) / 2);
        // Tapping that corner removes the sticker again.
        assertEquals(n, editor.getChildCount());
    }

    @Test
    public void textToolRejectsEmptyText_addsTextSticker() throws Exception {
        int n = editor.getChildCount();
        tapCategory(0);
        Dialog d = AppFlow.dialog();
        // Tapping Text opens its dialog directly, so only the layout wait is needed.
        AppFlow.waitFor(() -> laidOut(d));
        press(d, "OK");
        // With empty text, the message "Please write text." appears, the dialog stays open and
        // nothing is added.
        assertNotNull(AppFlow.withText(a.getWindow().getDecorView(), "Please write text."));
        assertTrue(d.isShowing());
        assertEquals(n, editor.getChildCount());
        EditText field = d.findViewById(R.id.tatootext);
        field.setText("Gold 22K");
        AppFlow.idle();
        // The short text must fit on one line of the field.
        assertEquals(1, field.getLineCount());
        press(d, "OK");
        assertFalse(d.isShowing());
        assertEquals(n + 1, editor.getChildCount());
    }

    @Test
    public void stickerDialogTintsClearsTintAndSetsOpacity() throws Exception {
        Dialog d = sticker(1, 0);
        View box = d.findViewById(R.id.imglayout), picker = d.findViewById(R.id.picker);
        Bitmap plain = snap(box);
        // Touches the middle of the second eleventh of the picker's width, halfway down.
        touch(picker, picker.getWidth() * 1.5f / 11, picker.getHeight() / 2f);
        Bitmap tinted = snap(box);
        assertFalse(tinted.sameAs(plain));
        int opaque = 0;
        for (int x = 0; x < tinted.getWidth(); x++) {
            for (int y = 0; y < tinted.getHeight(); y++) {
                // The unsigned shift isolates alpha as 0..255. A signed shift would give -1 for
                // opaque pixels, so this branch would never run.
                if (tinted.getPixel(x, y) >>> 24 == 255) {
                    // Every fully opaque pixel must have exactly the tint colour; translucent edge
                    // pixels are left out because blending changes their values.
                    assertEquals(0xFF4C2B2B, tinted.getPixel(x, y));
                    opaque++;
                }
            }
        }
        // Stops the loop from passing with no opaque pixel checked.
        assertTrue(opaque > 0);
        d.findViewById(R.id.imgremove).performClick();
        // Removing the tint must restore the untinted rendering pixel for pixel.
        assertTrue(snap(box).sameAs(plain));
        ((SeekBar) d.findViewById(R.id.seekbarbrightness)).setProgress(100);
        // A seekbar progress of 100 is expected to set the image alpha to 100 out of 255.
        assertEquals(100, ((ImageView) d.findViewById(R.id.mainimage)).getImageAlpha());
    }

    @Test
    public void textDialogFontListShowsNamesWithoutPrefixAndExtension() throws Exception {
        tapCategory(0);
        Spinner fonts = AppFlow.dialog().findViewById(R.id.buttonchange);
        String[] files = a.getResources().getStringArray(R.array.fontcategory);
        assertEquals(files.length, fonts.getCount());
        for (int i = 0; i < files.length; i++) {
            View row = fonts.getAdapter().getView(i, null, fonts);
            // The regex drops the first character and a trailing extension, so a file such as
            // "xName.ttf" must be listed as "Name".
            assertEquals(files[i].replaceAll("^.|\\.\\w+$", ""), ((TextView) row.findViewById(R.id.txttype)).getText().toString());
        }
    }
}
