/*
 * Checks StickerData's hard-coded sticker lists and category list against the files shipped in the
 * tatoos asset folders. Each table row gives the asset folder, the file-name prefix, the expected
 * count and the list. Every name must be the prefix plus a 1-based number plus ".png", and it must
 * exist in that folder.
 */
package jewellery.photo.editor.data;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** StickerData's lists name the shipped assets. */
@RunWith(RobolectricTestRunner.class)
public class StickerDataTest {

    @Test
    public void stickerListsNumberTheirFilesAndEachIsShipped_categoryImagesAreShipped() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // Folder and prefix differ only for googles, whose files start with "google".
        Object[][] lists = {
                {"bindi", "bindi", 33, StickerData.getBindiListFree()}, {"cap", "cap", 21, StickerData.getCapListFree()},
                {"bindiya", "bindiya", 27, StickerData.getBindiyaListFree()}, {"chain", "chain", 24, StickerData.getChainListFree()},
                {"googles", "google", 27, StickerData.getGoogleListFree()}, {"crown", "crown", 18, StickerData.getCrownListFree()},
                {"earing", "earing", 33, StickerData.getEaringListFree()}, {"necklace", "necklace", 36, StickerData.getNecklaceListFree()},
                {"other", "other", 27, StickerData.getOtherListFree()}, {"tattoo", "tattoo", 27, StickerData.getTattooListFree()}};
        for (Object[] l : lists) {
            List<?> list = (List<?>) l[3];
            List<String> files = Arrays.asList(c.getAssets().list("tatoos/" + l[0]));
            // The folder name is the message, which shows which list has the wrong size.
            assertEquals((String) l[0], l[2], list.size());
            for (int i = 0; i < list.size(); i++) {
                // The empty string turns + into string concatenation, since Object + int would not
                // compile. For example, i = 0 in the cap row expects "cap1.png".
                assertEquals(l[1] + "" + (i + 1) + ".png", list.get(i));
                assertTrue(l[0] + "/" + list.get(i), files.contains(list.get(i)));
            }
        }
        List<String> images = Arrays.asList(c.getAssets().list("tatoos/category"));
        // Every category's image must ship in tatoos/category.
        for (CategoryData d : StickerData.getCategoryList(c)) {
            assertTrue(d.getCat_image(), images.contains(d.getCat_image()));
        }
    }
}
