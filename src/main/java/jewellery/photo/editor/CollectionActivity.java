/*
 * Shows the images in the directory returned by Constant.getFilePath as a two-column grid, with
 * delete, share and fullscreen actions on each item, and a banner ad when ads are active. onCreate
 * wires the views and resolves the directory path once. onResume lists the directory and installs
 * a new GalleryAdapter on every resume, so files changed on other screens show up. The adapter
 * keeps only file names and rebuilds full paths from the shared filepath field when it binds,
 * deletes, shares or opens an image. The banner chain tries a Facebook Audience Network banner
 * first, then AdMob, then the StartApp banner.
 */
package jewellery.photo.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import jewellery.photo.editor.bluebell.R;
import jewellery.photo.editor.bluebell.bluebell_Const;
import jewellery.photo.editor.utils.Constant;
import jewellery.photo.editor.utils.SpacesItemDecoration;

@SuppressLint({"WrongConstant", "ResourceType", "NewApi", "StaticFieldLeak"})
public class CollectionActivity extends AppCompatActivity {
    ImageView imageBack;
    RecyclerView rv_gallery;
    // Set only when ads are active; the ad callbacks below are the only code that uses it.
    private Banner banner;
    private RelativeLayout mBannerLayout;
    // Directory holding the images; each list entry is a bare file name joined to this path with
    // "/".
    String filepath = "";
    TextView txtnotavailable;
    LinearLayout linearAdsBanner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.collection_activity);

        // Ad views are looked up and loaded only when ads are active. Otherwise banner and
        // mBannerLayout stay null.
        if (bluebell_Const.is_Ads_Active) {
            mBannerLayout = findViewById(R.id.banerads);
            banner = findViewById(R.id.startAppBanner1);

            if(bluebell_Const.is_Ads_Active) {
                AdView adView = new AdView(this, bluebell_Const.FB_BANNER_PUB_ID, AdSize.BANNER_HEIGHT_50);
                LinearLayout adContainer = findViewById(R.id.banner_container);
                adContainer.addView(adView);
                adView.loadAd();
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Fall back to an AdMob banner, and to the StartApp banner if that fails too
                        if(bluebell_Const.is_Ads_Active) {
                            com.google.android.gms.ads.AdView mAdView;
                            {
                                mAdView = new com.google.android.gms.ads.AdView(CollectionActivity.this);
                                mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                                mAdView.setAdUnitId(bluebell_Const.ADMOB_BANNER_PUB_ID);
                                RelativeLayout adContainer = findViewById(R.id.adView);
                                adContainer.addView(mAdView);
                                AdRequest adRequest = new AdRequest.Builder()
                                        .build();
                                mAdView.loadAd(adRequest);
                                // The StartApp banner is hidden while the AdMob banner loads, so
                                // two banners are not shown at once.
                                banner.hideBanner();

                                mAdView.setAdListener(new com.google.android.gms.ads.AdListener()
                                {
                                    @Override
                                    public void onAdFailedToLoad(int i) {
                                        super.onAdFailedToLoad(i);
                                        // Last fallback: when AdMob also fails, the StartApp
                                        // banner is shown again.
                                        banner.showBanner();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The border drawable is applied only once the Facebook banner has
                        // actually loaded.
                        mBannerLayout.setBackground(getResources().getDrawable(R.drawable.adborder));
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            }
        }

        imageBack = findViewById(R.id.imageBack);
        rv_gallery = findViewById(R.id.rv_gallery);
        txtnotavailable = findViewById(R.id.txtnotavailable);

        // Two columns; item spacing comes from the decoration on the next line.
        rv_gallery.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        rv_gallery.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen._1sdp)));
        filepath = Constant.getFilePath(getApplicationContext());
        imageBack.setOnClickListener(new BackClickListener());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relisting on every resume, not just in onCreate, lets deletions made in
        // FullscreenImageActivity appear when the user comes back.
        getImageData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The slide-out animation must be set after finish so it applies to this closing
        // transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right);

    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
            // Same exit path and animation as the hardware back key.
            overridePendingTransition(R.anim.anim_slide_in_right,
                    R.anim.anim_slide_out_right);
        }
    }

    private boolean isOnline() {
        boolean isOnline = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no network, getActiveNetworkInfo returns null; the resulting exception is
            // swallowed and the method reports false.
            isOnline = cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return isOnline;
    }

    private void getImageData() {

        // The directory is listed anew on each call to loadImageList. If the directory is missing,
        // the list is null, so the message stays hidden and the grid is empty. If the directory
        // exists but is empty, the list has size 0 and the message is shown.
        if (loadImageList() != null && loadImageList().size() == 0) {
            txtnotavailable.setVisibility(View.VISIBLE);
        } else {
            txtnotavailable.setVisibility(View.GONE);
        }

        // A new adapter is set on each call, so any scroll position in the grid is reset.
        rv_gallery.setAdapter(new GalleryAdapter(loadImageList()));
    }

    private ArrayList<String> loadImageList() {
        ArrayList<String> filesLists = null;
        File dir = new File(filepath);
        if (dir.exists()) {
            // File.list returns names in no guaranteed order, so the grid follows whatever order
            // the filesystem gives.
            filesLists = new ArrayList<>(Arrays.asList(dir.list()));
        }
        return filesLists;
    }

    private class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<String> filePathList;

        private GalleryAdapter(ArrayList<String> filePathList) {
            this.filePathList = filePathList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.image_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Glide.with(CollectionActivity.this).load("file://" + filepath + "/" + filePathList.get(position)).into(((ImageHolder) holder).imageView);
        }

        @Override
        public int getItemCount() {
            // A null list, from a missing directory, shows as zero items instead of failing.
            return filePathList == null ? 0 : filePathList.size();
        }

        private class ImageHolder extends RecyclerView.ViewHolder {
            ImageView imageView, imgDelete, imgShare;

            private ImageHolder(View v) {
                super(v);
                imageView = v.findViewById(R.id.imageView);
                imgDelete = v.findViewById(R.id.imgDelete);
                imgShare = v.findViewById(R.id.imgShare);

                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialog.Builder(CollectionActivity.this)
                                .setTitle("Delete image")
                                .setMessage("Are you sure you want to delete this image?")
                                // Specifying a listener allows you to take an action before dismissing the dialog.
                                // The dialog is automatically dismissed when a dialog button is clicked.
                                .setPositiveButton(android.R.string.yes, new DeleteConfirmListener())
                                .setNegativeButton(android.R.string.no, new DeleteCancelListener()).show();
                    }

                    class DeleteConfirmListener implements DialogInterface.OnClickListener {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // getAdapterPosition is read when the user confirms, not when the
                            // holder is built, so it matches the item currently bound to this
                            // holder.
                            String fileName = filePathList.get(getAdapterPosition());
                            File file = new File(filepath + "/" + fileName);
                            if (file.delete()) {
                                // getImageData relists the directory and replaces the adapter,
                                // which also updates the empty-state message.
                                getImageData();
                                notifyDataSetChanged();
                                Constant.ShowSnackBar("Image deleted susccessfully", CollectionActivity.this);
                                // The scan asks the media store to reflect the deletion, so
                                // gallery apps stop listing the file; the completion callback does
                                // nothing.
                                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                    }
                                });
                            }
                        }
                    }

                    class DeleteCancelListener implements DialogInterface.OnClickListener {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }
                });

                imgShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareImg("file://" + filepath + "/" + filePathList.get(getAdapterPosition()));
                    }
                });

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CollectionActivity.this, FullscreenImageActivity.class);
                        // The whole name list and the tapped index are passed, so the fullscreen
                        // screen can page through every image starting at this one.
                        intent.putExtra("imageList", filePathList);
                        intent.putExtra("position", getAdapterPosition());
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_slide_in_left,
                                R.anim.anim_slide_out_left);
                    }
                });
            }
        }
    }

    public static Spanned fromHtml(String html) {
        // From API 24 the flags overload is used, in legacy mode. Older releases have only the
        // one-argument form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
    }

    private void shareImg(String uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        if (isAvailable(intent)) {
            startActivity(Intent.createChooser(intent, "Share image using"));
        } else {
            Toast.makeText(this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();

        }

    }

    public boolean isAvailable(Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that declare the default category, which an
        // implicit startActivity needs in order to reach them.
        return getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }
}
