/*
 * Shows one saved file as a page, with a share card. A path containing ".mp4" plays in a looping
 * VideoView; any other path is loaded into an ImageView by Glide. The path comes through the
 * arguments Bundle set by newInstance and is read in onCreate, before the views exist. ButterKnife
 * binds the views in onCreateView and unbinds them in onDestroyView. Playback is suspended and
 * resumed both on pause and resume and when the page's user-visible hint changes.
 */
package com.jalvomex.musicvideomaker.whatsappadapters;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import com.jalvomex.musicvideomaker.R;

import java.io.File;

public class StoryArtFragment extends Fragment {


    @BindView(R.id.vv_status)
    VideoView vvStatus;
    @BindView(R.id.cv_share)
    CardView cvShare;
    @BindView(R.id.img_thumb)
    ImageView imgThumb;
    /**
     * Kept from the bind so onDestroyView can clear the view fields. After that vvStatus is null,
     * which is why setUserVisibleHint and the focus listener check it.
     */
    Unbinder binder;
    private String filePath;

    public StoryArtFragment() {
    }

    /**
     * filePath is what onCreate reads back. It must be non-null, since onViewCreated calls
     * contains on it.
     */
    public static StoryArtFragment newInstance(int page, String filePath) {

        StoryArtFragment fragment = new StoryArtFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", filePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when the fragment was built with the empty constructor
        // instead of newInstance, and this line would then throw.
        filePath = getArguments().getString("someTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.qqwwpppmddd, container, false);
        // ButterKnife.bind constructs StoryArtFragment_ViewBinding, which also routes taps on the
        // share card to onViewClicked.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls vvStatus, cvShare and imgThumb and removes the share card's click listener.
        // Calling it a second time would throw.
        binder.unbind();
    }


    @Override
    public void onPause() {
        super.onPause();
        // suspend releases the VideoView's player; the resume call in onResume restores it.
        vvStatus.suspend();
    }

    @Override
    public void onResume() {
        super.onResume();
        vvStatus.resume();
    }


    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_share:
                File file = new File(filePath);
                // The authority is the package name plus ".provider", so it must match a declared
                // FileProvider. getUriForFile throws IllegalArgumentException for a file outside
                // that provider's configured paths.
                Uri uri = FileProvider.getUriForFile(getContext(),
                        getContext().getApplicationContext().getPackageName() + ".provider", file);

                Intent shareImageIntent = new Intent(Intent.ACTION_SEND);
                // The same ".mp4" test as onViewCreated picks the type.
                shareImageIntent.setType(filePath.contains(".mp4") ? "video/mp4" : "image/jpeg");
                // Grants the app picked in the chooser temporary read access to the content URI.
                shareImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareImageIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The chooser title is "Share Image" for videos too.
                getContext().startActivity(Intent.createChooser(shareImageIntent, "Share Image"));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The test uses contains, not endsWith, so a path with ".mp4" anywhere in it, such as
        // /a.mp4/b.jpg, takes the video branch.
        if (filePath.contains(".mp4")) {
            vvStatus.setVisibility(View.VISIBLE);
            imgThumb.setVisibility(View.GONE);

            vvStatus.setVideoURI(Uri.parse(filePath));

            // Gaining focus starts playback if it is stopped, and losing focus pauses it. The null
            // checks skip calls after unbind.
            vvStatus.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        if (vvStatus != null && !vvStatus.isPlaying()) {
                            vvStatus.start();
                        }
                    } else {
                        if (vvStatus != null && vvStatus.isPlaying()) {
                            vvStatus.pause();
                        }
                    }
                }
            });

            vvStatus.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // After completion the player is not playing, so start replays from the
                    // beginning and the video loops.
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                }
            });
        } else {
            vvStatus.setVisibility(View.GONE);
            imgThumb.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(filePath).into(imgThumb);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before onCreateView or after onDestroyView, when vvStatus is
        // null; the checks skip those calls.
        if (isVisibleToUser) {
            if (vvStatus != null) {
                vvStatus.resume();
            }
        } else {
            if (vvStatus != null) {
                vvStatus.suspend();
            }
        }
    }
}
