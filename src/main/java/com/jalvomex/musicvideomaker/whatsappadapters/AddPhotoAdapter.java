/*
 * Shows each MediaItem of the given list as a rounded thumbnail; a tap on any thumbnail sends the
 * whole list, as JSON, to PhotoPickerActivity. The list is stored by reference, so getItemCount
 * and binding read whatever the caller's list holds at that moment. The context both loads the
 * images and launches the picker.
 */
package com.jalvomex.musicvideomaker.whatsappadapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalvomex.musicvideomaker.PhotoPickerActivity;
import com.jalvomex.musicvideomaker.PhotoListActivity;
import com.jalvomex.musicvideomaker.R;
import com.jalvomex.musicvideomaker.media.MediaItem;

import java.util.List;

public class AddPhotoAdapter extends RecyclerView.Adapter<AddPhotoAdapter.Holder> {

    private Context context;
    private List<MediaItem> photoPaths;

    public AddPhotoAdapter(Context context, List<MediaItem> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    @Override
    public void onBindViewHolder(AddPhotoAdapter.Holder holder, final int position) {
        final MediaItem photoPath = photoPaths.get(position);
        // Both Glide caches are skipped, so every bind decodes the file at photoPath.path again
        // instead of reusing an earlier copy.
        Glide.with(context)
                .load(photoPath.path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.imgAdd);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // context must be a PhotoListActivity, since the cast below throws
                // ClassCastException otherwise. That activity gets the result under request code
                // 100.
                Intent intent = new Intent(context, PhotoPickerActivity.class);
                // The full list, not the tapped item, is serialized with Gson under imgList, so
                // position plays no part in what is sent.
                intent.putExtra("imgList", new Gson().toJson(photoPaths));
                ((PhotoListActivity) context).startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    public AddPhotoAdapter.Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.dheejjkes, viewGroup, false);
        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_add)
        RoundedImageView imgAdd;

        public Holder(View view) {
            super(view);
            // Fills imgAdd through AddPhotoAdapter$Holder_ViewBinding, which throws if the row
            // layout lacks it.
            ButterKnife.bind(this, view);
        }
    }
}
