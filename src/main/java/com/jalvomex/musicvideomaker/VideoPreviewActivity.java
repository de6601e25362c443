/*
 * Plays a finished video from the path in the "url" intent extra and offers buttons that share it
 * to WhatsApp, Facebook, Instagram or any app. onCreate binds the views first. setupViews then
 * loads a banner, attaches a listener to the interstitial inherited from BaseActivity, clears the
 * application's clip list, registers the file with the media scanner and starts playback. A share
 * click stores its choice in shareTarget and shows the interstitial when one is loaded; closing
 * that ad calls shareToChosenTarget, which reads shareTarget. With no loaded ad the share runs at
 * once, always through a FileProvider content URI.
 */
package com.jalvomex.musicvideomaker;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZVideoPlayer;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;

public class VideoPreviewActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_wa)
    ImageView imgWa;
    @BindView(R.id.img_insta)
    ImageView imgInsta;
    @BindView(R.id.img_fa)
    ImageView imgFa;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;


    private JalvoMexApplication app;
    /**
     * Set from the "url" extra in setupViews and read by every share method; it stays null when
     * the intent carries no extras.
     */
    private File videoFile;
    /**
     * Share choice read by shareToChosenTarget: 1 WhatsApp, 2 Facebook, 3 Instagram, 4 any app. A
     * click must write it before showing the interstitial, because the share only runs once the ad
     * is dismissed.
     */
    private int shareTarget = 1;
    private AdView bannerAd;

    /**
     * Targets the Facebook app by package with a wildcard MIME type through a chooser; any
     * exception, including one from building the content URI, gets the same install prompt.
     */
    private void shareToFacebook() {

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            intent.setPackage("com.facebook.katana");
            // The authority must match the provider declared for this app; getUriForFile throws
            // IllegalArgumentException when the file lies outside that provider's configured
            // paths.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(VideoPreviewActivity.this, "com.jalvomex.musicvideomaker.provider", videoFile));
            startActivity(Intent.createChooser(intent, "Share video"));
        } catch (Exception e) {
            Toast.makeText(this, "Please install facebook first", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the other targets this starts the intent directly with no chooser, so a missing
     * Instagram app surfaces as ActivityNotFoundException and reaches the catch below.
     */
    private void shareToInstagram() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setPackage("com.instagram.android");
            share.setType("video/mp4");
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(VideoPreviewActivity.this, "com.jalvomex.musicvideomaker.provider", videoFile));
            startActivity(share);
        } catch (Exception e) {
            Toast.makeText(this, "Please install instagram first", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A shareTarget outside 1 to 4 matches no case, and nothing is shared.
     */
    private void shareToChosenTarget() {
        switch (shareTarget) {
            case 1:
                shareToWhatsApp();
                break;
            case 2:
                shareToFacebook();
                break;
            case 3:
                shareToInstagram();
                break;
            case 4:
                shareGeneric();
                break;
        }
    }

    private void shareToWhatsApp() {

        try {
            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(VideoPreviewActivity.this, "com.jalvomex.musicvideomaker.provider", videoFile));
            whatsappIntent.setType("video/*");
            // This is the only share here that adds the read-URI grant flag explicitly, letting
            // the receiver open the content URI.
            whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(whatsappIntent, "Share video"));

        } catch (Exception e) {
            Toast.makeText(this, "Please install whatsapp first", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a 50dp banner from the ads_banner string and adds it to banner_container, which the
     * layout must contain; the reference is kept so onDestroy can release it.
     */
    private void loadBannerAd() {
        bannerAd = new AdView(this, getResources().getString(R.string.ads_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(bannerAd);
        bannerAd.loadAd();
    }

    private void setupViews() {
        loadBannerAd();
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The deferred share happens here with the target the click stored, then a new ad
                // is requested so the next share can show one.
                shareToChosenTarget();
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
        };
        // The listener reaches the ad only through this load config, so this call is what ties ad
        // dismissal to sharing.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
        txtTitle.setText("My Video");
        app = JalvoMexApplication.getInstance();
        // Empties the clips list on the application-wide instance as soon as the preview opens.
        app.clips.clear();
        if (getIntent().getExtras() != null) {
            String url = getIntent().getStringExtra("url");

            videoFile = new File(url);
            // Only a non-null path is handed to the media scanner.
            if (url != null) scanMediaFile(this, url);
            videoplayer.setUp(getIntent().getStringExtra("url"), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
            // Glide draws a frame of the local video file as the player's thumbnail.
            Glide.with(this).load(Uri.fromFile(videoFile)).into(videoplayer.thumbImageView);


            // The display type is a static player setting, so it applies to every JZVideoPlayer in
            // the process; it is set before startVideo.
            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
            videoplayer.startVideo();
        }
    }

    /**
     * A null MIME type lets the scanner infer the type from the file extension; the completion
     * callback does nothing.
     */
    private void scanMediaFile(Context context, String url) {
        MediaScannerConnection.scanFile(context,
                new String[]{url}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    private void shareGeneric() {

        try {
            Intent videoshare = new Intent(Intent.ACTION_SEND);
            videoshare.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(VideoPreviewActivity.this, "com.jalvomex.musicvideomaker.provider", videoFile));
            videoshare.setType("video/*");
            startActivity(Intent.createChooser(videoshare, "Share video"));
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, the back press is consumed and the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ffffffff);
        // Must run before setupViews, which reads txtTitle and videoplayer.
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bannerAd is null when onCreate ended before loadBannerAd ran.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * Each share button records its target, then either shows a loaded interstitial so the share
     * waits for dismissal or shares at once. The img_more branch goes through shareToChosenTarget,
     * which with shareTarget 4 ends in shareGeneric.
     */
    @OnClick({R.id.iv_back, R.id.img_wa, R.id.img_insta, R.id.img_fa, R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_fa:
                shareTarget = 2;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    shareToFacebook();
                }
                break;
            case R.id.img_insta:
                shareTarget = 3;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    shareToInstagram();
                }
                break;
            case R.id.img_more:
                shareTarget = 4;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    shareToChosenTarget();
                }
                break;
            case R.id.img_wa:
                shareTarget = 1;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    shareToWhatsApp();
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases playback whenever the activity pauses, including when a share target
        // opens on top of it.
        JZVideoPlayer.releaseAllVideos();
    }
}
