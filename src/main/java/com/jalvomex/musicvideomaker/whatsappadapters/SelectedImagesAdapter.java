/*
 * Shows the application's picked clips as thumbnails, reading the count and each clip straight
 * from JalvoMexApplication, so it holds no list of its own. A tap removes that clip from the
 * application, clears its selected flag, and redraws every row. Only then does it notify the
 * optional item listener with the removed clip, so the listener already sees the shortened list.
 */
package com.jalvomex.musicvideomaker.whatsappadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalvomex.musicvideomaker.JalvoMexApplication;
import com.jalvomex.musicvideomaker.R;
import com.jalvomex.musicvideomaker.listener.OnItemClickListener;
import com.jalvomex.musicvideomaker.media.Clip;

/**
 * The picked photos (the application's clips) as thumbnails. A tap unpicks that photo, then tells
 * the item-click listener.
 */
public class SelectedImagesAdapter extends RecyclerView.Adapter<SelectedImagesAdapter.Holder> {

    private Context context;
    /**
     * Every count and bind reads this shared clip list, so clips added elsewhere appear on the
     * next notify.
     */
    private JalvoMexApplication selectionManager;
    /**
     * Optional; while it is null, taps still unpick the clip.
     */
    private OnItemClickListener<Object> listener;

    public SelectedImagesAdapter(Context context) {
        this.context = context;
        selectionManager = JalvoMexApplication.getInstance();
    }

    public void setItemClickListener(OnItemClickListener<Object> l) {
        this.listener = l;
    }

    @Override
    public int getItemCount() {
        return selectionManager.getClips().size();
    }

    @Override
    public void onBindViewHolder(SelectedImagesAdapter.Holder holder, int position) {
        Clip clip = selectionManager.getClips().get(position);
        // Glide loads the thumbnail from the clip's file path into the row's RoundedImageView.
        Glide.with(context).load(clip.getPath()).into(holder.imgAdd);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clip captured at bind time is the one removed, whatever position the row
                // holds now.
                selectionManager.removeClip(clip);
                clip.selected = 0;
                // Rebinds every row, because every row after the removed one moves up by one.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(view, clip);
                }
            }
        });
    }

    @Override
    public SelectedImagesAdapter.Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dheejjkes, viewGroup, false);
        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {
        RoundedImageView imgAdd;

        public Holder(View view) {
            super(view);
            imgAdd = view.findViewById(R.id.img_add);
        }
    }
}
