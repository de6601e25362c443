/*
 * Binds each path from the caller's list into a row's ivImg with Glide, and makes the row's
 * cardMain start StatusViewerActivity. The intent carries mode 1 under IntentKeys.EXTRA_MODE and
 * the row index under imgposition; the path itself is not sent. The list is kept by reference, so
 * counts follow its current contents.
 */
package com.jalvomex.musicvideomaker.whatsappadapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.jalvomex.musicvideomaker.StatusViewerActivity;
import com.jalvomex.musicvideomaker.R;
import com.jalvomex.musicvideomaker.constants.IntentKeys;
import com.jalvomex.musicvideomaker.common.AdapterCallback;

import java.util.List;

/**
 * Grid of saved image thumbnails. A tap opens StatusViewerActivity at that index.
 */
public class WASaveImgAdapter extends RecyclerView.Adapter<WASaveImgAdapter.MyViewHolder> {


    private List<String> paths;
    private Context context;

    public WASaveImgAdapter(List<String> paths, Context context, AdapterCallback callback) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count reads the caller's list directly; the adapter keeps no copy.
        return paths.size();
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final String path = paths.get(position);

        // Glide ties the load to context and uses its default caching.
        Glide.with(context).load(path).into(holder.ivImg);

        holder.cardMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StatusViewerActivity.class);
                // 1 is the only mode value this adapter sends under EXTRA_MODE.
                intent.putExtra(IntentKeys.EXTRA_MODE, 1);
                // The index at bind time, so the first card sends 0.
                intent.putExtra("imgposition", position);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent; RecyclerView adds the row.
        View view = LayoutInflater.from(context).inflate(R.layout.eeeekkklkl, parent, false);
        return new MyViewHolder(view);
    }

  /**
   * Package-private holder, reachable by its ButterKnife binding class in the same package.
   */
  class MyViewHolder extends RecyclerView.ViewHolder {

       @BindView(R.id.iv_img)
      ImageView ivImg;
      @BindView(R.id.card_main)
      CardView cardMain;


        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
