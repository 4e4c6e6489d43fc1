/*
 * Drives the home screen: tapping Start runs the pick-and-crop flow, after which the editor must
 * open with the cropped image, and My Creations must open the collection screen.
 */
package jewellery.photo.editor;

import android.content.Intent;

import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startPicksCropsAndOpensTheEditor_myCreationsOpensTheCollection() throws Exception {
        MainActivity main = AppFlow.launch(MainActivity.class, null);
        AppFlow.click(main, "Start");
        // AppFlow.pickAndCrop returns the crop result intent, and the editor launch is queued
        // after it.
        Intent crop = AppFlow.pickAndCrop(main, AppFlow.photo("pick.jpg", 60, 40, 1));
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the crop result's URI as "imageUri", not the picked photo's URI.
        assertEquals(CropImage.getActivityResult(crop).getUri().toString(), editor.getStringExtra("imageUri"));
        AppFlow.click(main, "My Creations");
        AppFlow.next(main, CollectionActivity.class);
    }
}
