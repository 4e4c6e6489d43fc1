/*
 * Static text helper: calculateLength counts characters 0x01 to 0x7E as half a unit each and all
 * others as one unit, then rounds the total.
 */
package jewellery.photo.editor.stickerview;

public class CommonUtils {
    private static long lastClickTime;
    private static String TAG = "CommonUtils";
    private static int lastClickViewId;
    private final static int KEY_PREVENT_TS = -20000;

    /**
     * Content length where ASCII characters count as half, rounded.
     */
    public static long calculateLength(CharSequence value) {
        double valueLength = 0;
        for (int i = 0; i < value.length(); i++) {
            char temp = value.charAt(i);
            if (temp > 0x00 && temp < 0x7f) {
                valueLength += 0.5;
            } else {
                valueLength++;
            }
        }
        // Math.round rounds halves up, so "abc" sums to 1.5 and returns 2.
        return Math.round(valueLength);
    }

}
