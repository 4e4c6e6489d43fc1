/*
 * Receives the colour of the swatch chosen when a touch lifts.
 */
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
