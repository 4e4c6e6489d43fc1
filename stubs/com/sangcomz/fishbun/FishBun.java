// Stand-in for the album picker library: a builder that opens the picker screen for result under Define.ALBUM_REQUEST_CODE.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;
import com.sangcomz.fishbun.define.Define;

public class FishBun {

    static final String EXTRA_MAX_COUNT = "fishbun_max_count";
    static final String EXTRA_NOTHING_SELECTED = "fishbun_nothing_selected";
    private final Activity activity;
    private int maxCount = 1;
    private String nothingSelected;

    private FishBun(Activity activity) {
        this.activity = activity;
    }

    public static FishBun with(Activity activity) {
        return new FishBun(activity);
    }

    /**
     * This and the other setters that return without storing anything ignore their arguments here,
     * while in the library they shape the album screen, such as its colours, thumbnails, camera
     * button, minimum count and limit message.
     */
    public FishBun setImageAdapter(GlideAdapter adapter) {
        return this;
    }

    public FishBun setActionBarColor(int color, int statusBarColor, boolean lightStatusBar) {
        return this;
    }

    public FishBun setAlbumThumbnailSize(int size) {
        return this;
    }

    public FishBun setMaxCount(int count) {
        maxCount = count;
        return this;
    }

    public FishBun setMinCount(int count) {
        return this;
    }

    public FishBun setCamera(boolean camera) {
        return this;
    }

    public FishBun textOnImagesSelectionLimitReached(String text) {
        return this;
    }

    public FishBun textOnNothingSelected(String text) {
        nothingSelected = text;
        return this;
    }

    public FishBun setReachLimitAutomaticClose(boolean close) {
        return this;
    }

    public void startAlbum() {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_NOTHING_SELECTED, nothingSelected);
        activity.startActivityForResult(intent, Define.ALBUM_REQUEST_CODE);
    }
}
