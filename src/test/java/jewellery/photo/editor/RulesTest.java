/*
 * Checks three helpers without any screen: text length counting, dp-to-pixel conversion at a fixed
 * density, and creation of the app's folder in external storage.
 */
package jewellery.photo.editor;

import android.os.Environment;

import com.galsadex.jazzyviewpagerlib.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import jewellery.photo.editor.bluebell.R;
import jewellery.photo.editor.stickerview.CommonUtils;
import jewellery.photo.editor.utils.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void calculateLengthCountsAsciiHalfOthersOneRoundingHalfUp() {
        // ASCII counts half and other characters one, and the total is rounded half up: "abc" is
        // 1.5 → 2, "中文" is 2, and "a中文" is 2.5 → 3.
        assertEquals(2, CommonUtils.calculateLength("abc"));
        assertEquals(2, CommonUtils.calculateLength("中文"));
        assertEquals(3, CommonUtils.calculateLength("a中文"));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dpToPxScalesByDensityAndTruncates() {
        // hdpi means density 1.5, so 3 dp is 4.5 px, which truncates to 4.
        assertEquals(4, Util.dpToPx(AppFlow.context().getResources(), 3));
    }

    @Test
    public void getFilePathCreatesAppFolderInExternalStorage() {
        File dir = new File(Environment.getExternalStorageDirectory(), AppFlow.context().getString(R.string.app_name));
        // The folder must be absent first, so the test shows that getFilePath creates it and does
        // not just name it.
        assertFalse(dir.exists());
        assertEquals(dir.getAbsolutePath(), Constant.getFilePath(AppFlow.context()));
        assertTrue(dir.isDirectory());
    }
}
