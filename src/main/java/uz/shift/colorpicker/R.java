package uz.shift.colorpicker;

/**
 * Wrapper class for attributes and resources that the parent app can access
 */
public final class R {
    public static final class styleable {
        public static final int LineColorPicker_colors = 0;
        public static final int LineColorPicker_orientation = 1;
        public static final int LineColorPicker_selectedColorIndex = 2;
        public static final int LineColorPicker[] = {
            R.attr.colors, R.attr.orientation, R.attr.selectedColorIndex
        };
    }
    public static final class id {
        public static final int horizontal = 2131296476;
        public static final int vertical = 2131296799;
    }
    public static final class attr {
        public static final int colors = 2130968778;
        public static final int orientation = 2130969117;
        public static final int selectedColorIndex = 2130969175;
    }
}
