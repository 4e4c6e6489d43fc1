package jewellery.photo.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.abner.stickerdemo.view.StickerView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;
import com.sangcomz.fishbun.define.Define;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import jewellery.photo.editor.bluebell.R;
import jewellery.photo.editor.bluebell.bluebell_Const;
import jewellery.photo.editor.data.CategoryData;
import jewellery.photo.editor.data.StickerData;
import jewellery.photo.editor.fragment.FreeFragment;
import jewellery.photo.editor.stickerview.BubbleInputDialog;
import jewellery.photo.editor.stickerview.BubbleTextView;
import jewellery.photo.editor.utils.Constant;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

public class ImageEditorActivity extends AppCompatActivity
{

    /**
     * Name of the category whose sticker pager is open, or "" when the panel is closed;
     * openCategoryImage compares against it so a second tap on the same category closes the panel.
     */
    private String selectedCategory = "";
    RecyclerView rv_bottombar;
    ImageView userimage, imgsvae;
    TextView imggallery;
    LinearLayout ll_bottomview;
    RelativeLayout ll_fullview;
    /**
     * Bitmap currently shown in userimage; loadImage replaces it only after a new decode succeeds
     * and recycles the old one.
     */
    Bitmap croppedImage;
    /**
     * Measured size of userimage, taken once on its first pre-draw pass; both stay 0 until then.
     */
    int finalHeight;
    int finalWidth;
    // VARIABLES
    private FrameLayout mContentRootView;
    /**
     * Sticker currently in edit mode, or null until the first sticker is added; save and taps on
     * the empty editor area turn its edit mode off.
     */
    private StickerView mCurrentView;
    /**
     * Stickers in the order they were added; onDeleteClick removes an entry and onTop moves one to
     * the end.
     */
    private ArrayList<View> mViews;
    /**
     * Text bubble in edit mode, if any; its edit mode is turned off whenever a sticker takes
     * focus.
     */
    private BubbleTextView mCurrentEditTextView;
    private BubbleInputDialog mBubbleInputDialog; //文字编辑框
    private ViewPager mViewPager;
    /**
     * Output file name, fixed once per activity in onCreate as "image" + current millis + ".png",
     * so repeated saves in one session write to the same file name.
     */
    private String mImagename;
    /**
     * AdMob interstitial, resumed through googleadd_id when closed.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * com.facebook.ads interstitial, resumed through fbadd_id when dismissed.
     */
    private InterstitialAd interstitialAd;
    /**
     * Action that the AdMob onAdClosed callback resumes: 0 finishes a save, 1 opens the album
     * picker, and other values do nothing.
     */
    private int googleadd_id;
    /**
     * Action that the Facebook onInterstitialDismissed callback resumes: 0 finishes a save, and
     * other values do nothing.
     */
    private int fbadd_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android throws once content
        // has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.image_editor_activity);

        //Facebook Intertial AD
        interstitialAd = new InterstitialAd(this, bluebell_Const.FB_INTRESTITIAL_AD_PUB_ID2);
        // Only when ads are active is the Facebook ad loaded and given a listener; otherwise it is
        // built but never loaded, so the save button's isAdLoaded check is false and saving goes
        // down the direct path.
        if (bluebell_Const.is_Ads_Active) {
            interstitialAd.loadAd();
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Load a new interstitial when this one is dismissed
                        if (fbadd_id == 0) {
                            if (mCurrentView != null) {
                                mCurrentView.setInEdit(false);
                            }
                            generateBitmap();
                        } else if (fbadd_id == 1) {

                        } else if (fbadd_id == 2) {

                        } else if (fbadd_id == 3) {

                        }
                        // Starts loading the next ad right away so a later save can show one
                        // again.
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } catch (Exception e) {

            }
        }
            // ALWAYS INITILIZE ADMob INTERSTITIAL
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(ImageEditorActivity.this);
            // The ad unit id must be set before requestInterstitial calls loadAd, which is why it
            // comes first inside this block.
            if (bluebell_Const.is_Ads_Active) {
                try {
                    mInterstitialAd.setAdUnitId(bluebell_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                    mInterstitialAd.setAdListener(new AdListener() {
                        @SuppressLint("NewApi")
                        public void onAdClosed() {
                            // googleadd_id 0 finishes an interrupted save the same way the
                            // Facebook path does; 1 finishes an interrupted gallery tap.
                            if (googleadd_id == 0) {
                                if (mCurrentView != null) {
                                    mCurrentView.setInEdit(false);
                                }
                                generateBitmap();
                            } else if (googleadd_id == 1) {
                                // Same picker options as the gallery button: exactly one photo
                                // (min and max count 1), no camera; the result comes back in
                                // onActivityResult under Define.ALBUM_REQUEST_CODE.
                                FishBun.with(ImageEditorActivity.this)
                                        .setImageAdapter(new GlideAdapter())
                                        .setActionBarColor(ContextCompat.getColor(ImageEditorActivity.this, R.color.fishbun_actionbar_color), ContextCompat.getColor(ImageEditorActivity.this, R.color.fishbun_actionbar_color), false)
                                        .setAlbumThumbnailSize(150)
                                        .setMaxCount(1)
                                        .setMinCount(1)
                                        .setCamera(false)
                                        .textOnImagesSelectionLimitReached("Limit Reached!")
                                        .textOnNothingSelected("Nothing Selected")
                                        .setReachLimitAutomaticClose(false)
                                        .startAlbum();
                                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                            } else if (googleadd_id == 2) {

                            } else if (googleadd_id == 3) {

                            }
                            // Reloads after each close so the next save or gallery tap can show an
                            // ad.
                            requestInterstitial();
                        }

                        public void onAdLoaded() {

                        }
                    });
                    requestInterstitial();
                } catch (Exception e) {

                }
            }

        ImageView back =  findViewById(R.id.imgback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        // Horizontal category bar, with dividers between cells.
        rv_bottombar = findViewById(R.id.rv_scorecard);
        DividerItemDecoration itemDecor = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        rv_bottombar.addItemDecoration(itemDecor);

        ll_bottomview = findViewById(R.id.ll_bottomview);
        ll_fullview = findViewById(R.id.ll_fullview);
        userimage = findViewById(R.id.userimage);
        imggallery = findViewById(R.id.txtgallery);
        imgsvae = findViewById(R.id.imgsvae);



        // With no "imageUri" extra, loadImage skips decoding and sets croppedImage, which is still
        // null here, on the view.
        loadImage(getIntent().getStringExtra("imageUri"), userimage);

        mImagename = "image" + Calendar.getInstance().getTimeInMillis() + ".png";

        rv_bottombar.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        // Categories come from StickerData; the cell at position 0 opens the text dialog instead
        // of a pager (see ImageHolder).
        rv_bottombar.setAdapter(new CategoryAdapter(StickerData.getCategoryList(getApplicationContext())));

        mContentRootView = findViewById(R.id.flEditor);
        mViewPager = findViewById(R.id.pager);
        PagerTabStrip mPagerTabStrip = findViewById(R.id.pager_tab_strip);
        // The indicator color comes from the sticker library's own resources, not this app's R.
        mPagerTabStrip.setTabIndicatorColor(ContextCompat.getColor(getApplicationContext(), com.example.abner.stickerdemo.R.color.white));
        mPagerTabStrip.setDrawFullUnderline(true);

        mViews = new ArrayList<>();

        //点 OK
        mBubbleInputDialog = new BubbleInputDialog(this);
        mBubbleInputDialog.setCompleteCallBack(new BubbleInputDialog.CompleteCallBack() {
            @Override
            public void onComplete(View v, String text) {
                BubbleTextView bubbleTextView = (BubbleTextView) v;
                bubbleTextView.setText(text);
            }
        });

        // The save tries the Facebook interstitial first, then AdMob, and otherwise saves at once
        // and shows a StartApp ad; in the two ad branches the save runs later, from the matching
        // close callback.
        imgsvae.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Set before showing, so that onInterstitialDismissed knows to finish a save.
                fbadd_id = 0;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    // googleadd_id is set only here on the save path, so onAdClosed resumes a save
                    // and not a picker.
                    googleadd_id = 0;

                    mInterstitialAd.show();
                } else {

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    generateBitmap();
                    StartAppAd.showAd(ImageEditorActivity.this);

                }



            }
        });

        // A tap on the editor's empty area leaves edit mode on the current sticker.
        mContentRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            }
        });
        // The gallery button shows the AdMob ad first when one is loaded, and onAdClosed opens the
        // picker because googleadd_id is 1; otherwise the picker opens at once.
        imggallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                googleadd_id = 1;

                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    FishBun.with(ImageEditorActivity.this)
                            .setImageAdapter(new GlideAdapter())
                            .setActionBarColor(ContextCompat.getColor(ImageEditorActivity.this, R.color.fishbun_actionbar_color), ContextCompat.getColor(ImageEditorActivity.this, R.color.fishbun_actionbar_color), false)
                            .setAlbumThumbnailSize(150)
                            .setMaxCount(1)
                            .setMinCount(1)
                            .setCamera(false)
                            .textOnImagesSelectionLimitReached("Limit Reached!")
                            .textOnNothingSelected("Nothing Selected")
                            .setReachLimitAutomaticClose(false)
                            .startAlbum();
                        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                        StartAppAd.showAd(ImageEditorActivity.this);
                }
            }
        });


        // The listener removes itself before reading sizes, so the measurement runs once;
        // returning true lets that frame draw.
        userimage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                userimage.getViewTreeObserver().removeOnPreDrawListener(this);
                finalHeight = userimage.getMeasuredHeight();
                finalWidth = userimage.getMeasuredWidth();

                return true;
            }
        });

    }

    @Override
    public void onBackPressed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                        finish();
                        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    /**
     * Builds a request with one addTestDevice entry and loads it into the AdMob interstitial;
     * called once during setup and again after each close.
     */
    private void requestInterstitial() {
       AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }


    // 保存图片
    private void generateBitmap() {
        File file = captureImage();
        if (file == null) {
            return;
        }
        String completePath = file.getAbsolutePath();
        Intent mIntent = new Intent(ImageEditorActivity.this, ResultActivity.class);
        mIntent.putExtra("imageUri", "file://" + completePath);
        startActivity(mIntent);

            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

    }



    private File captureImage() {
        // Needs a laid-out frame: createBitmap throws IllegalArgumentException for width or height
        // 0. At 1080x1920, ARGB_8888 at 4 bytes per pixel takes 1080*1920*4 = 8,294,400 bytes.
        // Drawing the frame renders the photo and every sticker child in their current state.
        Bitmap bitmap = Bitmap.createBitmap(mContentRootView.getWidth(), mContentRootView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mContentRootView.draw(canvas);
        // A failed write is told to the user and gives null, so the caller opens no result screen.
        File file = new File(getFilePath(), getImageName());
        // try-with-resources closes the stream on both success and failure; PNG is lossless, so
        // the quality value 100 has no effect.
        try (OutputStream fOut = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            // Asks the media scanner to index the new file so gallery apps can list it; the
            // completion listener does nothing.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
            Constant.ShowSnackBar("Image save successfully", ImageEditorActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            Constant.ShowSnackBar("Image not saved", ImageEditorActivity.this);
            return null;
        }
        return file;
    }
    /**
     * Directory comes from Constant.getFilePath; the file is created directly in it, and if that
     * directory is missing FileOutputStream throws, which captureImage catches.
     */
    public String getFilePath() {
        return Constant.getFilePath(ImageEditorActivity.this);
    }
    /**
     * Same name for every save in this activity, set in onCreate.
     */
    public String getImageName() {
        return mImagename;
    }

    private void loadImage(String imagePath, ImageView userimage) {
        // The screen height in pixels, such as 1920 on a 1080x1920 display, is passed to
        // AdjustBitmap as its size argument.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        if (imagePath != null) {
            try {
                // The previous photo bitmap is replaced and recycled only once the next one has
                // decoded, so a failed load keeps showing it.
                Bitmap loaded = AdjustBitmap.getCorrectlyOrientedImage(getApplicationContext(), Uri.parse(imagePath), screenHeight);
                // Scaling to its own width and height keeps the size, and copy then returns a
                // mutable ARGB_8888 bitmap.
                loaded = Bitmap.createScaledBitmap(loaded, loaded.getWidth(), loaded.getHeight(), false);
                loaded = loaded.copy(Bitmap.Config.ARGB_8888, true);
                if (croppedImage != null)
                    croppedImage.recycle();
                croppedImage = loaded;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even when the path is null or decoding failed, so the view shows whatever
        // croppedImage holds.
        userimage.setImageBitmap(croppedImage);
    }

    /**
     * Closes the sticker panel first, then opens the tint dialog on the given bitmap; confirming
     * there adds the result as a sticker.
     */
    public void openEditTatoo(Bitmap resource) {
        hideCategory();
        new CustomDialogClass(ImageEditorActivity.this, resource).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album result: the first chosen URI goes to the cropper with guidelines shown; its result
        // returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE. With RESULT_OK the code expects data
        // holding at least one URI, which the picker's min count of 1 provides.
        if (requestCode == Define.ALBUM_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<Uri> path = data.getParcelableArrayListExtra(Define.INTENT_PATH);
                CropImage.activity(path.get(0))
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setActivityTitle("Crop Image")
                        .start(this);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // A successful crop reloads the photo from the cropped URI; a crop error shows its
            // message in a toast; a cancelled crop changes nothing.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                loadImage(result.getUri().toString(), userimage);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void addStickerView(Bitmap bitmap) {
        // Each sticker is a full-frame StickerView added after the photo, so it draws above the
        // photo and above earlier stickers.
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);


        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Delete removes the sticker from both the list and the frame, so captures no
                // longer include it.
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Moves edit mode to the touched sticker, leaving any text bubble out of edit
                // mode.
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of mViews; when it is already last nothing changes.
                // Example: [A, B, C] with onTop(A) removes index 0 to give [B, C], then appends to
                // give [B, C, A].
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                mViews.add(mViews.remove(position));
            }
        });
        mContentRootView.addView(stickerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mViews.add(stickerView);
        // The new sticker becomes the one in edit mode right away.
        setCurrentEdit(stickerView);
    }

    /**
     * Keeps at most one item in edit mode: both the previous sticker and any text bubble are
     * turned off before the new sticker is turned on.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }


    /**
     * One cell per CategoryData; the icon is loaded from assets under tatoos/category and the name
     * is shown beneath it.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<CategoryData> categoryList;

        private CategoryAdapter(ArrayList<CategoryData> eventList) {
            this.categoryList = eventList;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.displayview, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ImageHolder imageHolder = (ImageHolder) holder;
            CategoryData categoryData = categoryList.get(position);
            Glide.with(getApplicationContext()).load("file:///android_asset/tatoos/category/" + categoryData.getCat_image()).into(imageHolder.img_display);
            TextView textView = imageHolder.texttype;
            // Capitalizes only the first letter, so "flowers" becomes "Flowers"; an empty name
            // would throw StringIndexOutOfBoundsException.
            textView.setText(categoryData.getCat_name().substring(0, 1).toUpperCase() + categoryData.getCat_name().substring(1));
        }

        @Override
        public int getItemCount() {
            return categoryList.size();
        }

        private class ImageHolder extends RecyclerView.ViewHolder {
            ImageView img_display;
            TextView texttype;

            private ImageHolder(final View itemView) {
                super(itemView);
                img_display = itemView.findViewById(R.id.img_display);
                texttype = itemView.findViewById(R.id.texttype);
                img_display.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, not bind time; position 0 is the
                        // text tool, and every other position opens the pager for that category's
                        // name.
                        if (getAdapterPosition() == 0) {
                            new CustomDialogText(ImageEditorActivity.this).show();
                        } else {
                            openCategoryImage(categoryList.get(getAdapterPosition()).getCat_name());
                        }
                    }
                });
            }
        }
    }

    private void openCategoryImage(String category) {
        // Tapping the open category closes the panel; any other category gets a fresh single-page
        // adapter so its FreeFragment receives the new name.
        if (selectedCategory.equals(category)) {
            selectedCategory = "";
            hideCategory();
        } else {
            selectedCategory = category;
            mViewPager.setAdapter(new MyPager(getSupportFragmentManager(), category));
            showCategory();
        }
    }

    public void hideCategory() {
        // Also resets selectedCategory, so after the panel is closed from elsewhere, such as
        // openEditTatoo, the next tap on any category opens it.
        selectedCategory = "";
        ll_fullview.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down));
        ll_fullview.setVisibility(View.GONE);
        ll_bottomview.setAlpha(1f);
    }

    private void showCategory() {
        ll_fullview.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up));
        ll_fullview.setVisibility(View.VISIBLE);
        // The bar is dimmed to 0.8 while the panel is open; hideCategory restores 1.
        ll_bottomview.setAlpha(0.8f);
    }

    /**
     * Pager with a single FreeFragment page that gets the category name as a Serializable under
     * the "category" key; the tab title is the name in upper case.
     */
    private class MyPager extends FragmentStatePagerAdapter {
        String category;

        @Override
        public int getCount() {
            return 1;
        }

        private MyPager(FragmentManager fragmentManager, String category) {
            super(fragmentManager);
            this.category = category;
        }

        @Override
        public Fragment getItem(int position) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("category", category);

            Fragment fragment = new FreeFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.category.toUpperCase();
        }
    }




    /**
     * Text sticker dialog: font, style, alignment, size and color are applied to the EditText, and
     * OK draws imglayout into a bitmap that becomes a sticker.
     */
    private class CustomDialogText extends Dialog implements View.OnClickListener {

        Activity activity;
        RelativeLayout imglayout;
        ImageView textstypebold, textstypeitalik, textstypenormal, alignleft,  aright, acenter,textstypebolditalik;
        ImageView imgtextcolor;
        TextView yes, llcancelbutton;
        EditText tatootext;

        DiscreteSeekBar seekbarbrightness;
        Spinner fontspinner;

        Typeface myFont;

        private CustomDialogText(Activity a) {
            super(a);
            this.activity = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.popupdialogtext);

            // Font file names from R.array.fontcategory; each is loaded from assets under fonts/.
            final List<String> fontCategories = Arrays.asList(getResources().getStringArray(R.array.fontcategory));
            imglayout = findViewById(R.id.imglayout);
            yes = findViewById(R.id.llokbutton);
            tatootext = findViewById(R.id.tatootext);
            imgtextcolor = findViewById(R.id.imgtextcolor);
            llcancelbutton = findViewById(R.id.llcancelbutton);

            textstypebold = findViewById(R.id.textstypebold);
            textstypeitalik = findViewById(R.id.textstypeitalik);
            textstypebolditalik = findViewById(R.id.textstypebolditalik);
            textstypenormal = findViewById(R.id.textstypenormal);
            alignleft =  findViewById(R.id.alignleft);
            acenter = findViewById(R.id.acenter);
            aright =  findViewById(R.id.aright);
            fontspinner = findViewById(R.id.buttonchange);
            fontspinner.setAdapter(new FontSpinnerAdapter(activity, fontCategories));
            fontspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // Each selection creates a new Typeface and keeps it in myFont, so the style
                    // buttons apply bold or italic on top of the chosen font.
                    myFont = Typeface.createFromAsset(getAssets(), "fonts/" + fontCategories.get(i));
                    tatootext.setTypeface(myFont);

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            aright.setOnClickListener(this);
            alignleft.setOnClickListener(this);
            acenter.setOnClickListener(this);
            yes.setOnClickListener(this);
            llcancelbutton.setOnClickListener(this);
            imgtextcolor.setOnClickListener(this);

            textstypebold.setOnClickListener(this);
            textstypeitalik.setOnClickListener(this);
            textstypebolditalik.setOnClickListener(this);
            textstypenormal.setOnClickListener(this);

            seekbarbrightness = findViewById(R.id.seekbarbrightness);
            // setProgress runs before the listener is attached, so the starting 25 is not pushed
            // into the text size; later moves set the size in sp, because setTextSize(float) uses
            // that unit.
            seekbarbrightness.setProgress(25);

            seekbarbrightness.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                    tatootext.setTextSize(value);

                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                }
            });
        }

        /**
         * Handles every button in the dialog, matching them by view id.
         */
        public void onClick(View v) {
            if (v.getId() == R.id.aright) {
                tatootext.setGravity(Gravity.RIGHT);
            }
            else if(v.getId() == R.id.alignleft){
                tatootext.setGravity(Gravity.LEFT);
            }else if(v.getId() == R.id.acenter){
                tatootext.setGravity(Gravity.CENTER);
            }
            else if (v.getId() == R.id.llokbutton) {

                // Empty text is rejected with a snackbar and the dialog stays open; otherwise the
                // cursor is hidden before capture so the caret is not drawn into the sticker.
                if (!tatootext.getText().toString().equals("")) {
                    tatootext.setCursorVisible(false);
                    addStickerView(textAsBitmap(tatootext.getText().toString(), tatootext.getTextSize(), tatootext.getCurrentTextColor(), tatootext.getTypeface()));
                    dismiss();
                } else {
                    Constant.ShowSnackBar("Please write text.", ImageEditorActivity.this);
                }

            } else if (v.getId() == R.id.llcancelbutton) {
                dismiss();
            } else if (v.getId() == R.id.imgtextcolor) {
                openDialog();
            } else if (v.getId() == R.id.textstypebold) {
                // If myFont is still null, TextView.setTypeface(null, style) falls back to the
                // default family in that style.
                tatootext.setTypeface(myFont, Typeface.BOLD);
            } else if (v.getId() == R.id.textstypeitalik) {
                tatootext.setTypeface(myFont, Typeface.ITALIC);

            } else  if (v.getId() == R.id.textstypebolditalik) {
                tatootext.setTypeface(myFont, Typeface.BOLD_ITALIC);
            } else if (v.getId() == R.id.textstypenormal) {
                tatootext.setTypeface(myFont, Typeface.NORMAL);
            }

        }

        /**
         * Color wheel that starts at white; only the OK button applies the chosen color to the
         * text.
         */
        private void openDialog() {
            ColorPickerDialogBuilder
                    .with(ImageEditorActivity.this)
                    .setTitle("Choose color")
                    .initialColor(Color.WHITE)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            setEditextColor(selectedColor);
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .build()
                    .show();

        }

        private void setEditextColor(int color) {
            tatootext.setTextColor(color);
        }

        /**
         * Draws imglayout, as currently laid out, into a new ARGB_8888 bitmap of the same size;
         * the layout must have non-zero width and height.
         */
        private Bitmap textAsBitmap(String text, float textSize, int textColor, Typeface mFont) {

            Bitmap mBitmap = Bitmap.createBitmap(imglayout.getWidth(), imglayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(mBitmap);
            imglayout.draw(mCanvas);

            return mBitmap;
        }

    }

    /**
     * Spinner adapter over font file names; each row shows the name in its own font.
     */
    private class FontSpinnerAdapter extends BaseAdapter {
        List<String> fontList;

        Activity activity;

        private FontSpinnerAdapter(Activity activity, List<String> fontList) {
            this.activity = activity;
            this.fontList = fontList;
        }

        @Override
        public int getCount() {
            return fontList.size();
        }

        @Override
        public Object getItem(int position) {
            return fontList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(activity).inflate(R.layout.spinneritem, null);
            TextView textView = view.findViewById(R.id.txttype);
            // The label drops the first character and the last four, so a 10-character name
            // "xAbcde.ttf" becomes "Abcde"; names shorter than 5 characters would throw.
            textView.setText(fontList.get(position).substring(1, fontList.get(position).length() - 4));
            Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/" + fontList.get(position));
            textView.setTypeface(myFont);
            return view;
        }
    }

    /**
     * Tint dialog for a sticker bitmap; the original is kept in bitmap so every tint starts from
     * it.
     */
    private class CustomDialogClass extends Dialog implements View.OnClickListener {

        Bitmap bitmap;
        ImageEditorActivity tatoosActivity;

        ImageView mainimage;
        ImageView imgremove;
        ImageView imgtextcolor;
        RelativeLayout imglayout;
        TextView yes, llcancelbutton;
        LineColorPicker colorPicker;
        DiscreteSeekBar seekbarbrightness;

        private CustomDialogClass(ImageEditorActivity a, Bitmap bitmap) {
            super(a);
            this.tatoosActivity = a;
            this.bitmap = bitmap;

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.popupdialog);

            mainimage = findViewById(R.id.mainimage);
            imgremove = findViewById(R.id.imgremove);
            imgtextcolor = findViewById(R.id.imgtextcolor);
            imglayout = findViewById(R.id.imglayout);
            yes = findViewById(R.id.llokbutton);
            llcancelbutton = findViewById(R.id.llcancelbutton);
            colorPicker = findViewById(R.id.picker);

            seekbarbrightness = findViewById(R.id.seekbarbrightness);

            yes.setOnClickListener(this);
            llcancelbutton.setOnClickListener(this);
            imgremove.setOnClickListener(this);
            imgtextcolor.setOnClickListener(this);

            mainimage.setImageBitmap(bitmap);

            seekbarbrightness.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                    // The slider value is used as the image alpha, where 0 is fully transparent
                    // and 255 is opaque.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.BASE)
                        mainimage.setAlpha(value);
                    else
                        mainimage.setImageAlpha(value);

                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                }
            });

            // Eleven preset swatches for the line color picker.
            int[] colors = {
                    Color.parseColor("#284A4A"),
                    Color.parseColor("#4C2B2B"),
                    Color.parseColor("#4C2B40"),
                    Color.parseColor("#422B49"),
                    Color.parseColor("#2C2B49"),
                    Color.parseColor("#000000"),
                    Color.parseColor("#2A3B49"),
                    Color.parseColor("#29454A"),
                    Color.parseColor("#284A43"),
                    Color.parseColor("#4B3C2C"),
                    Color.parseColor("#4B332C")
            };

            colorPicker.setColors(colors);
            colorPicker.setSelectedColor(0);

            // Choosing a swatch tints the preview at once.
            colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {
                    setColorImage(color);
                }
            });

        }

        public void onClick(View v) {
            // OK draws imglayout, with its current tint and alpha, into a new bitmap and adds it
            // as a sticker.
            if (v.getId() == R.id.llokbutton) {

                Bitmap mBitmap = Bitmap.createBitmap(imglayout.getWidth(), imglayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas mCanvas = new Canvas(mBitmap);
                imglayout.draw(mCanvas);
                addStickerView(mBitmap);
                dismiss();
            } else if (v.getId() == R.id.llcancelbutton) {
                dismiss();
            } else if (v.getId() == R.id.imgremove) {
                // Color 0 is fully transparent, and the SRC_ATOP filter used by
                // setColorFilter(int) then leaves the image pixels as they were, which clears the
                // tint.
                setColorImage(0);
            } else if (v.getId() == R.id.imgtextcolor) {
                openDialog();
            }

        }

        private void setColorImage(int color) {
            // Resets the image to the original bitmap before filtering, so each call tints from
            // the source pixels and not from the last result; the drawn snapshot then replaces the
            // shown image.
            mainimage.setImageBitmap(null);
            mainimage.setImageBitmap(bitmap);
            mainimage.setColorFilter(color);
            Bitmap mBitmap = Bitmap.createBitmap(imglayout.getWidth(), imglayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(mBitmap);
            imglayout.draw(mCanvas);
            mainimage.setImageBitmap(mBitmap);
        }

        /**
         * Color wheel starting at white; OK closes the wheel first and then tints the preview with
         * the chosen color.
         */
        private void openDialog() {
            ColorPickerDialogBuilder
                    .with(tatoosActivity)
                    .setTitle("Choose color")
                    .initialColor(Color.WHITE)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            dialog.dismiss();
                            setColorImage(selectedColor);
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .build()
                    .show();

        }

    }
}
