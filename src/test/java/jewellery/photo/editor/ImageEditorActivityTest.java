/*
 * Tests the photo editor end to end: loading and orienting the photo, saving the frame, replacing
 * the photo while stickers stay, surviving an unreadable crop, confirming exit, and the
 * orientation helper on its own. Test photos are red on the left half and blue on the right, so
 * any turn or crop shows in where red lands. Pick and crop results are fed back through the
 * activity's shadow.
 */
package jewellery.photo.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.abner.stickerdemo.view.StickerView;
import com.sangcomz.fishbun.define.Define;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import jewellery.photo.editor.bluebell.R;
import jewellery.photo.editor.utils.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageEditorActivityTest {

    private static ImageEditorActivity editor(Uri photo) {
        return AppFlow.launch(ImageEditorActivity.class, new Intent(AppFlow.context(), ImageEditorActivity.class).putExtra("imageUri", photo.toString()));
    }

    private static Bitmap shown(Activity editor) {
        // Assumes the editor shows its photo as a BitmapDrawable in userimage.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.userimage)).getDrawable()).getBitmap();
    }

    private static void assertRed(boolean red, Bitmap b, int x, int y) {
        // Uses thresholds rather than exact values, since the photos pass through JPEG.
        int c = b.getPixel(x, y);
        assertEquals(red, Color.red(c) > 200 && Color.blue(c) < 60);
    }

    private static void assertSize(int w, int h, Bitmap b) {
        // Compares one string, so a failure prints both sizes, such as 40x60 against 60x40.
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
    }

    @Test
    public void loadsPhotoScaledToScreenHeightAndUpright() throws Exception {
        // The 400x1000 photo is expected at 333 high, with the width keeping the ratio: 400 * 333
        // / 1000 = 133.
        assertSize(133, 333, shown(editor(AppFlow.photo("big.jpg", 400, 1000, 1))));
        // EXIF code 6 is a quarter turn clockwise. The 60x40 photo becomes 40x60 and the red left
        // half moves to the top, so (20, 10) is red and (20, 50) is not.
        Bitmap turned = shown(editor(AppFlow.photo("turned.jpg", 60, 40, 6)));
        assertSize(40, 60, turned);
        assertRed(true, turned, 20, 10);
        assertRed(false, turned, 20, 50);
    }

    @Test
    public void saveWritesFrameAsPngAndResultShowsIt() throws Exception {
        ImageEditorActivity e = editor(AppFlow.photo("save.jpg", 60, 40, 1));
        ViewGroup frame = e.findViewById(R.id.flEditor);
        e.findViewById(R.id.imgsvae).performClick();
        AppFlow.idle();
        // peek leaves the intent in place, so AppFlow.next can still launch the result screen from
        // it.
        String uri = shadowOf(e).peekNextStartedActivity().getStringExtra("imageUri");
        assertTrue(uri.startsWith("file:///"));
        File file = new File(Uri.parse(uri).getPath());
        // The save lands directly in the save folder as a PNG, whatever the photo's format. It has
        // the frame view's size, with the photo's red and blue halves still in place.
        assertEquals(new File(Constant.getFilePath(e)), file.getParentFile());
        BitmapFactory.Options o = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(file), null, o);
        assertEquals("image/png", o.outMimeType);
        assertSize(frame.getWidth(), frame.getHeight(), saved);
        assertRed(true, saved, saved.getWidth() / 4, saved.getHeight() / 2);
        assertRed(false, saved, saved.getWidth() * 3 / 4, saved.getHeight() / 2);
        ImageView result = AppFlow.next(e, ResultActivity.class).findViewById(R.id.imgResult);
        // Glide loads in the background, so the test waits for the drawable rather than checking
        // at once.
        AppFlow.waitFor(() -> result.getDrawable() != null);
    }

    @Test
    public void galleryReplacesPhotoAndKeepsStickers() throws Exception {
        ImageEditorActivity e = editor(AppFlow.photo("old.jpg", 60, 40, 1));
        ((RecyclerView) e.findViewById(R.id.rv_scorecard)).getChildAt(0).findViewById(R.id.img_display).performClick();
        AppFlow.idle();
        Dialog text = AppFlow.dialog();
        ((EditText) text.findViewById(R.id.tatootext)).setText("Ring");
        text.findViewById(R.id.llokbutton).performClick();
        AppFlow.idle();
        ViewGroup frame = e.findViewById(R.id.flEditor);
        assertEquals(2, frame.getChildCount());
        StickerView sticker = (StickerView) frame.getChildAt(1);
        AppFlow.click(e, "Gallery");
        AppFlow.pickAndCrop(e, AppFlow.photo("new.jpg", 30, 50, 1));
        assertSize(30, 50, shown(e));
        assertEquals(2, frame.getChildCount());
        // The new 30x50 photo is shown and the same sticker object is still second, so the swap
        // replaces only the image.
        assertSame(sticker, frame.getChildAt(1));
    }

    @Test
    public void unreadableCropKeepsTheShownPhoto() throws Exception {
        ImageEditorActivity e = editor(AppFlow.photo("kept.jpg", 60, 40, 1));
        ShadowActivity s = shadowOf(e);
        AppFlow.click(e, "Gallery");
        // Answers the album request directly with a list under INTENT_PATH, without running the
        // album screen.
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                Define.INTENT_PATH, new ArrayList<>(Arrays.asList(AppFlow.photo("gone.jpg", 30, 50, 1)))));
        Intent cropIntent = s.getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        AppFlow.click(crop, "Crop");
        Intent result = shadowOf(crop).getResultIntent();
        // Overwrites the crop output with bytes that are not an image before the result is
        // delivered. The editor must then keep its old 60x40 bitmap, unrecycled.
        try (FileOutputStream out = new FileOutputStream(CropImage.getActivityResult(result).getUri().getPath())) {
            out.write("not an image".getBytes());
        }
        s.receiveResult(cropIntent, Activity.RESULT_OK, result);
        AppFlow.idle();
        assertFalse(shown(e).isRecycled());
        assertSize(60, 40, shown(e));
    }

    @Test
    public void backAsksBeforeExit_noStays_yesFinishes() throws Exception {
        ImageEditorActivity e = editor(AppFlow.photo("back.jpg", 60, 40, 1));
        e.findViewById(R.id.imgback).performClick();
        AppFlow.idle();
        AlertDialog ask = (AlertDialog) AppFlow.dialog();
        assertNotNull(AppFlow.withText(ask.getWindow().getDecorView(), "Are you sure you want to exit?"));
        // No closes the dialog and keeps the editor. The system back key then asks again, and Yes
        // finishes it.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppFlow.idle();
        assertFalse(ask.isShowing());
        assertFalse(e.isFinishing());
        e.onBackPressed();
        AppFlow.idle();
        ((AlertDialog) AppFlow.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
        assertTrue(e.isFinishing());
    }

    @Test
    public void adjustBitmapTurnsByExifCode_otherCodeLeftAsIs_contentUriTurnedToo() throws Exception {
        Context c = AppFlow.context();
        // Each row holds the EXIF code, the expected width and height, and a pixel that must be
        // red. The pixel mirrored through the centre, (w - 1 - x, h - 1 - y), must not be red.
        // Code 3 turns 180 degrees, putting red at (50, 20). Code 8 turns a quarter
        // counter-clockwise, putting red at (20, 50). Code 2 is expected unchanged, with red still
        // at (10, 20).
        int[][] cases = {{3, 60, 40, 50, 20}, {6, 40, 60, 20, 10}, {8, 40, 60, 20, 50}, {2, 60, 40, 10, 20}};
        for (int[] k : cases) {
            Bitmap b = AdjustBitmap.getCorrectlyOrientedImage(c, AppFlow.photo("o" + k[0] + ".jpg", 60, 40, k[0]), 1000);
            assertSize(k[1], k[2], b);
            assertRed(true, b, k[3], k[4]);
            assertRed(false, b, k[1] - 1 - k[3], k[2] - 1 - k[4]);
        }
        File turned = new File(AppFlow.photo("stream.jpg", 60, 40, 6).getPath());
        Uri content = Uri.parse("content://photos/stream.jpg");
        // Serves the code-6 file under a content URI, which has no file path, and expects the same
        // quarter turn as the file case.
        shadowOf(c.getContentResolver()).registerInputStreamSupplier(content, () -> {
            try {
                return new FileInputStream(turned);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        Bitmap b = AdjustBitmap.getCorrectlyOrientedImage(c, content, 1000);
        assertSize(40, 60, b);
        assertRed(true, b, 20, 10);
    }

    @Test
    public void cancelledPickStartsNoCrop_cropErrorIsToasted() throws Exception {
        // Runs for both screens that open the picker, found by their button labels.
        pickFails(AppFlow.launch(MainActivity.class, null), "Start");
        pickFails(editor(AppFlow.photo("keep.jpg", 60, 40, 1)), "Gallery");
    }

    private static void pickFails(Activity a, String open) {
        ShadowActivity s = shadowOf(a);
        AppFlow.click(a, open);
        // A cancel must start no crop screen.
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(s.getNextStartedActivityForResult());
        AppFlow.click(a, open);
        // A file URI to a file that does not exist. The crop screen sets the error result during
        // setup, and its message, which names the file, must be toasted unchanged.
        Uri missing = Uri.fromFile(new File(AppFlow.context().getCacheDir(), "missing.jpg"));
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Define.INTENT_PATH, new ArrayList<>(Arrays.asList(missing))));
        Intent cropIntent = s.getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        s.receiveResult(cropIntent, shadowOf(crop).getResultCode(), result);
        AppFlow.idle();
        String message = CropImage.getActivityResult(result).getError().getMessage();
        assertTrue(message.contains("missing.jpg"));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
