/*
 * A text view that can show a thin white frame while it is being edited.
 */
package jewellery.photo.editor.stickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;

public class BubbleTextView extends AppCompatTextView {

    public BubbleTextView(Context context) {
        super(context);
    }

    // In edit mode the text gets a white frame; otherwise no background.
    public void setInEdit(boolean isInEdit) {
        if (isInEdit) {
            GradientDrawable frame = new GradientDrawable();
            // The stroke is 2 px wide. A new drawable is made on every call, and passing false
            // removes it.
            frame.setStroke(2, Color.WHITE);
            setBackground(frame);
        } else {
            setBackground(null);
        }
    }
}
