/*
 * Shows the photos of one album at a time as square thumbnails and lets the user toggle each one
 * in or out of a selection kept by the JalvoMexApplication instance. albumIndex picks the album
 * from items, and both the count and binding read through it. A tap checks that the image loaded
 * and enforces a cap of 30 or maxCount. It then updates the clip's selected flag and the shared
 * list together, redraws that row and tells the optional listener.
 */
package com.jalvomex.musicvideomaker.whatsappadapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.jalvomex.musicvideomaker.JalvoMexApplication;
import com.jalvomex.musicvideomaker.PhotoPickerActivity;
import com.jalvomex.musicvideomaker.R;
import com.jalvomex.musicvideomaker.config.AppConfig;
import com.jalvomex.musicvideomaker.model.Album;
import com.jalvomex.musicvideomaker.media.Clip;
import com.jalvomex.musicvideomaker.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectAdapter extends RecyclerView.Adapter<PhotoSelectAdapter.Holder> {

    /**
     * Index into items of the album on screen. It must stay within items, because getItemCount
     * calls items.get(albumIndex) with no check; an empty list throws there.
     */
    public int albumIndex = 0;
    private Context context;
    private List<Album> items = new ArrayList<>();
    private OnItemClickListener<Object> listener;
    private RequestManager requestManager;
    /**
     * Edge of a square thumbnail in pixels: the screen width divided by the column count.
     */
    private int columnWidth;
    /**
     * The application instance whose clip list holds the current selection; addClip and removeClip
     * change it and getClips().size() is the count checked against the cap.
     */
    private JalvoMexApplication selectionManager;
    private int maxCount;

    public PhotoSelectAdapter(Context context, RequestManager requestManager, List<Album> list, int maxCount) {
        this.context = context;
        items = list;
        this.requestManager = requestManager;
        // Three columns; the width is computed once here, from the default display.
        computeColumnWidth(context, 3);
        selectionManager = JalvoMexApplication.getInstance();
        this.maxCount = maxCount;
    }

    private void computeColumnWidth(Context context, int column) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division drops the remainder, so 1080 gives 360 and 1081 also gives 360.
        columnWidth = displayMetrics.widthPixels / column;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dshsjsjs, viewGroup, false);
        return new Holder(view);
    }

    public void setPhotoClickListener(OnItemClickListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.get(albumIndex).getImages().size();
    }

    @Override
    public void onBindViewHolder(PhotoSelectAdapter.Holder holder, int position) {
        Clip clip = items.get(albumIndex).getImages().get(position);
        // selected is a 0/non-0 flag: 0 hides the check mark with GONE, and any other value shows
        // it.
        holder.imgCheck.setVisibility(clip.selected == 0 ? View.GONE : View.VISIBLE);
        RequestBuilder<Drawable> drawableRequestBuilder = requestManager
                .load(clip.getPath())
                .centerCrop();
        drawableRequestBuilder.dontAnimate();
        drawableRequestBuilder.disallowHardwareConfig();
        drawableRequestBuilder.optionalCenterCrop();
        // Decodes at columnWidth by columnWidth, for example 360 by 360, instead of at the photo's
        // full size.
        drawableRequestBuilder.override(columnWidth, columnWidth);
        // Glide may first show a pass at half that size, for example 180 by 180, while the full
        // request loads.
        drawableRequestBuilder.thumbnail(0.5f);
        drawableRequestBuilder.into(holder.imgPhoto);

        holder.clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null drawable means the load gave nothing to show. The tap then only shows a
                // toast; the selection is untouched and the listener is not called.
                if (holder.imgPhoto.getDrawable() == null) {
                    Toast.makeText(context, "Image corrupted.", Toast.LENGTH_LONG).show();
                    return;
                }
                if (clip.selected == 0) {
                    // With useFixedLimit the cap is 30 whatever maxCount holds; otherwise maxCount
                    // is the cap. The count covers every clip in the shared selection, not just
                    // this album's.
                    if (AppConfig.useFixedLimit) {
                        // At or over the cap, for example 30 of 30 chosen, the clip stays
                        // unselected and the activity shows a message. context must be a
                        // PhotoPickerActivity for that cast.
                        if ((selectionManager.getClips().size()) >= 30) {
                            ((PhotoPickerActivity) PhotoSelectAdapter.this.context).showMessage("You can select maximum 30 photos");
                        } else {
                            // The flag, the shared list and the row redraw change together so the
                            // check mark matches the selection.
                            clip.selected = 1;
                            selectionManager.addClip(clip);
                            notifyItemChanged(position);
                        }
                    } else {
                        // For example, maxCount 5 with five clips already chosen refuses the tap
                        // with "You can select maximum 5 photos".
                        if ((selectionManager.getClips().size()) >= maxCount) {
                            ((PhotoPickerActivity) PhotoSelectAdapter.this.context).showMessage("You can select maximum " + maxCount + " photos");
                        } else {
                            clip.selected = 1;
                            selectionManager.addClip(clip);
                            notifyItemChanged(position);
                        }
                    }
                } else {
                    // Deselecting has no limit check. The clip leaves the shared list, and its
                    // check mark is hidden on the redraw.
                    selectionManager.removeClip(clip);
                    clip.selected = 0;
                    notifyItemChanged(position);
                }

                // Reached after a select, a deselect or a refused select alike, so the listener
                // must read clip.selected to tell which happened.
                if (listener != null) {
                    listener.onItemClick(view, clip);
                }
            }
        });

    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgCheck)
        ImageView imgCheck;
        @BindView(R.id.img_photo)
        ImageView imgPhoto;
        @BindView(R.id.clickableView)
        View clickableView;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
