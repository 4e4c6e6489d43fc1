/*
 * Displays one saved image, loaded by Glide from the URI string in the intent. Its on-screen back
 * button and the system back key both leave through onBackPressed.
 */
package jewellery.photo.editor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import jewellery.photo.editor.bluebell.R;

/**
 * Shows the image just saved by the editor, passed as a file URI string under "imageUri".
 */
public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_activity);

        ImageView imgResult = findViewById(R.id.imgResult);
        Glide.with(this).load(getIntent().getStringExtra("imageUri")).into(imgResult);

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the on-screen button also gets the slide-right
                // exit.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }
}
