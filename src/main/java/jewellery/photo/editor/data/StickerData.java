/*
 * Builds the name lists the sticker picker shows. getCategoryList turns each entry of the category
 * string array resource into a CategoryData whose image is the entry plus ".png". Each
 * get...ListFree method numbers a fixed prefix from 1 up to a fixed count. The names are bare file
 * names, and FreeFragment adds the asset folder path in front of them.
 */
package jewellery.photo.editor.data;

import android.content.Context;

import java.util.ArrayList;

import jewellery.photo.editor.bluebell.R;

public class StickerData {
    /**
     * Static, so it holds the array from the latest getCategoryList call for all callers and is
     * overwritten on each call.
     */
    static String[] categoryNames;

    public static ArrayList<CategoryData> getCategoryList(Context context) {
       categoryNames = context.getResources().getStringArray(R.array.category);
        ArrayList<CategoryData> catListitem = new ArrayList<>();
        // Keeps the resource array's order, and an empty array yields an empty list; the entry
        // "crown" becomes name "crown" with image "crown.png".
        for (int i = 0; i < categoryNames.length; i++) {
            CategoryData catData = new CategoryData();
            catData.setCat_name(categoryNames[i]);
            catData.setCat_image(categoryNames[i] + ".png");
            catListitem.add(catData);
        }

        // A new list is built on every call, so callers can change it without affecting later
        // results.
        return catListitem;
    }

    /**
     * The loop starts at 1 and includes the bound, giving 33 names from bindi1.png to bindi33.png.
     */
    public static ArrayList<String> getBindiListFree() {
        ArrayList<String> catListItem = new ArrayList<>();
        for (int i = 1; i <= 33; i++)
            catListItem.add("bindi" + i + ".png");
        return catListItem;
    }

    public static ArrayList<String> getBindiyaListFree() {
        ArrayList<String> catListItem = new ArrayList<>();
        for (int i = 1; i <= 27; i++)
            catListItem.add("bindiya" + i + ".png");
        return catListItem;
    }

    public static ArrayList<String> getCapListFree() {
        ArrayList<String> catListItem = new ArrayList<>();
        for (int i = 1; i <= 21; i++)
            catListItem.add("cap" + i + ".png");
        return catListItem;
    }

    public static ArrayList<String> getChainListFree() {
        ArrayList<String> catListItem = new ArrayList<>();
        for (int i = 1; i <= 24; i++)
            catListItem.add("chain" + i + ".png");
        return catListItem;
    }

    public static ArrayList<String> getCrownListFree() {
        ArrayList<String> catListItem = new ArrayList<>();
        for (int i = 1; i <= 18; i++)
            catListItem.add("crown" + i + ".png");
        return catListItem;
    }

    public static ArrayList<String> getEaringListFree() {
        ArrayList<String> catListItem = new ArrayList<>();
        for (int i = 1; i <= 33; i++)
            catListItem.add("earing" + i + ".png");
        return catListItem;
    }

    /**
     * FreeFragment picks this list for category "googles", so a tap resolves to the folder
     * "googles" but file names with the prefix "google".
     */
    public static ArrayList<String> getGoogleListFree() {
        ArrayList<String> catListItem = new ArrayList<>();
        for (int i = 1; i <= 27; i++)
            catListItem.add("google" + i + ".png");
        return catListItem;
    }

    public static ArrayList<String> getNecklaceListFree() {
        ArrayList<String> catListItem = new ArrayList<>();
        for (int i = 1; i <= 36; i++)
            catListItem.add("necklace" + i + ".png");
        return catListItem;
    }

    public static ArrayList<String> getOtherListFree() {
        ArrayList<String> catListItem = new ArrayList<>();
        for (int i = 1; i <= 27; i++)
            catListItem.add("other" + i + ".png");
        return catListItem;
    }

    /**
     * 27 names, tattoo1.png through tattoo27.png.
     */
    public static ArrayList<String> getTattooListFree() {
        ArrayList<String> catListItem = new ArrayList<>();
        for (int i = 1; i <= 27; i++)
            catListItem.add("tattoo" + i + ".png");
        return catListItem;
    }
}
