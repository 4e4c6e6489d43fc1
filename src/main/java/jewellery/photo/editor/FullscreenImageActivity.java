/*
 * Shows a swipeable pager of saved images. The intent supplies the file names and a start index,
 * and each page is an ImageView that Glide fills from the app's save folder. The pager creates and
 * drops pages through the adapter below.
 */
package jewellery.photo.editor;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import jewellery.photo.editor.bluebell.R;
import jewellery.photo.editor.utils.Constant;

/**
 * Pages through the saved images, named under "imageList", starting at "position".
 */
public class FullscreenImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen_image_activity);

        // Names only, not paths. The extra must be present, because getCount reads its size.
        final ArrayList<String> imageList = getIntent().getStringArrayListExtra("imageList");
        final String filepath = Constant.getFilePath(getApplicationContext());
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(FullscreenImageActivity.this);
                Glide.with(FullscreenImageActivity.this).load("file://" + filepath + "/" + imageList.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the index is checked against the page count. With no extra, the
        // first page is shown.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the slide-right pair applies to the closing
        // transition, the reverse of the slide-left used when moving forward.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }
}
