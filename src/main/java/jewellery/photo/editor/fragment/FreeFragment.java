/*
 * Shows one category's sticker images in a three-column grid and hands a tapped image to the
 * hosting ImageEditorActivity as a Bitmap. onCreateView reads the "category" argument,
 * openCategoryImage picks the matching file-name list from StickerData, and the inner adapter
 * loads each name with Glide from assets under tatoos/<category>/. The category field is shared by
 * the fragment, the adapter and the click handler to build asset paths, so it is set before the
 * adapter is attached.
 */
package jewellery.photo.editor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

import jewellery.photo.editor.ImageEditorActivity;
import jewellery.photo.editor.bluebell.R;
import jewellery.photo.editor.data.StickerData;
import jewellery.photo.editor.utils.SpacesItemDecoration;

public class FreeFragment extends Fragment {
    RecyclerView rv_fullscore;
    /**
     * Assigned from the arguments in onCreateView and read when every image path is built.
     */
    String category;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentlayout, container, false);
        rv_fullscore = view.findViewById(R.id.rv_fullscore);
        rv_fullscore.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Gaps between cells are one _1sdp dimension, converted to pixels.
        rv_fullscore.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen._1sdp)));
        // The fragment needs a "category" string argument, because openCategoryImage calls equals
        // on this value.
        category = getArguments().getString("category");
        // Runs after category is assigned, because the adapter's paths read that field.
        openCategoryImage(category);
        return view;
    }


    private void openCategoryImage(String cat_name) {
        // A name that matches no branch leaves this empty list, so the grid shows no cells.
        ArrayList<String> catListItem = new ArrayList<>();
        if (cat_name.equals("bindi"))
            catListItem = StickerData.getBindiListFree();
        else if (cat_name.equals("cap"))
            catListItem = StickerData.getCapListFree();
        else if (cat_name.equals("bindiya"))
            catListItem = StickerData.getBindiyaListFree();
        else if (cat_name.equals("chain"))
            catListItem = StickerData.getChainListFree();
        else if (cat_name.equals("googles"))
            catListItem = StickerData.getGoogleListFree();
        else if (cat_name.equals("crown"))
            catListItem = StickerData.getCrownListFree();
        else if (cat_name.equals("earing"))
            catListItem = StickerData.getEaringListFree();
        else if (cat_name.equals("necklace"))
            catListItem = StickerData.getNecklaceListFree();
        else if (cat_name.equals("other"))
            catListItem = StickerData.getOtherListFree();
        else if (cat_name.equals("tattoo"))
            catListItem = StickerData.getTattooListFree();
        // A new adapter replaces any earlier one, and the chosen list is kept as its data.
        rv_fullscore.setAdapter(new CategoryWiseDisplayTattoos(catListItem));

    }

    /**
     * Each position indexes catListItem, both for display and for the click that opens the editor.
     */
    private class CategoryWiseDisplayTattoos extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<String> catListItem;

        private CategoryWiseDisplayTattoos(ArrayList<String> catListItem) {
            this.catListItem = catListItem;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(getContext()).inflate(R.layout.listimageitem, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            Glide.with(getActivity()).load("file:///android_asset/tatoos/" + category + "/" + catListItem.get(position)).into(((ImageHolder) holder).stickerimage);


        }


        @Override
        public int getItemCount() {
            // The count follows the list, so an unknown category gives zero items.
            return catListItem.size();
        }

        private class ImageHolder extends RecyclerView.ViewHolder {

            ImageView stickerimage;

            private ImageHolder(View itemView) {
                super(itemView);

                stickerimage = itemView.findViewById(R.id.stickerimage);
                // The listener is attached once per holder and reads getAdapterPosition at click
                // time, so it acts on whichever item is bound when the tap happens.
                stickerimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Decodes the file again as a full Bitmap instead of reading the
                        // ImageView. The result arrives later through BitmapTarget.
                        Glide.with(getActivity()).asBitmap().load("file:///android_asset/tatoos/" + category + "/" + catListItem.get(getAdapterPosition()))
                                .into(new BitmapTarget());


                    }


                    // When decoding finishes, passes the bitmap to openEditTatoo. The cast
                    // requires the host activity to be an ImageEditorActivity.
                    class BitmapTarget extends SimpleTarget<Bitmap> {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            ((ImageEditorActivity) getActivity()).openEditTatoo(resource);

                        }
                    }
                });
            }


        }
    }
}
