/*
 * A plain dialog that keeps one completion callback. The callback interface hands back the
 * bubble's view together with the text entered for it.
 */
package jewellery.photo.editor.stickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class BubbleInputDialog extends Dialog {
    private CompleteCallBack mCompleteCallBack;

    public BubbleInputDialog(Context context) {
        super(context);
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        this.mCompleteCallBack = completeCallBack;
    }

    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String text);
    }
}
