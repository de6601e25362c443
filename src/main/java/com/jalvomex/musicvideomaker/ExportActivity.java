/*
 * Shows video export progress and then opens the finished video. Save and render progress arrive
 * as RenderListener callbacks, because initViews registers this activity on the application
 * singleton. They are merged into one percentage label: saving covers 0–25 and rendering covers
 * 25–100. When rendering finishes, the output URL goes into the static videoUrl, the app state and
 * temp directory are reset, and VideoPreviewActivity replaces this screen. A native ad is
 * requested on creation and drawn once loaded. The render listener is cleared in onDestroy, and
 * EventBus registration lasts from onStart to onStop.
 */
package com.jalvomex.musicvideomaker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.jalvomex.musicvideomaker.engine.RenderListener;
import com.jalvomex.musicvideomaker.engine.util.ExportEvent;
import com.jalvomex.musicvideomaker.engine.util.StorageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExportActivity extends BaseActivity implements RenderListener {
    /**
     * The last combined percentage written by onRenderProgress; a render progress of 0 to 100 maps
     * to 25 to 100 here.
     */
    int progress;
    private JalvoMexApplication app;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * Static, so the URL stays reachable after this activity finishes; onRenderFinished sets it
     * just before launchPreview puts it in the "url" extra.
     */
    public static String videoUrl;
    private TextView progressText;
    private NativeAd nativeAd;
    private NativeAdLayout adContainer;
    private LinearLayout adView;

    /**
     * Called only from onAdLoaded, and only for the current ad. The ad's earlier view registration
     * is dropped first so it can be registered on the freshly inflated views. The layout is
     * inflated into the container, the options view replaces anything in the choices container,
     * and the text fields are filled. Only the title and the call-to-action button are registered
     * as clickable.
     */
    private void renderNativeAd (NativeAd nativeAd)
    {
        nativeAd.unregisterView();

// Add the Ad view into the ad container.
        adContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
// Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, adContainer, false);
        adContainer.addView(adView);

// Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

// Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so the button keeps its space in the layout when the ad has
        // no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

// Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

// Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Routes to onBackPressed, so this click also shows the wait dialog instead of leaving the
     * screen.
     */
    @OnClick
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete does not
     * remove a non-empty directory. The boolean results of delete are ignored.
     */
    void deleteRecursively(final File path) {
        if (path.isDirectory()) {
            File[] list = path.listFiles();
            for (File item : list) {
                deleteRecursively(item);
            }
        }
        path.delete();
    }

    /**
     * Runs after ButterKnife.bind, because it uses txtTitle and ivLeft. The back icon is hidden,
     * so leaving is left to the wait dialog.
     */
    private void initViews() {
        loadNativeAd();
        txtTitle.setText("Save HD Video");
        ivLeft.setVisibility(View.INVISIBLE);

        app = JalvoMexApplication.getInstance();
        progressText = findViewById(R.id.txtProgress);
        startProgressSimulation();
        // From here the application forwards render callbacks to this activity until onDestroy
        // sets the listener back to null.
        app.setRenderListener(this);
    }

    /**
     * Errors are only logged, so a failed request leaves the ad container empty; only onAdLoaded
     * leads to rendering.
     */
    private void loadNativeAd() {
        // Instantiate a NativeAd object.
        this.nativeAd = new NativeAd(this, getResources().getString(R.string.ads_native));

// Set a listener to get notified on changes or when the user interact with the ad.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("ExportActivity", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("ExportActivity", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("ExportActivity", "Native ad is loaded and ready to be displayed!");
                // Skips rendering when the field is null or holds a different ad instance than the
                // one that loaded.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                renderNativeAd (nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("ExportActivity", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("ExportActivity", "Native ad impression logged!");
            }
        };

// Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Called from onRenderFinished after videoUrl is set. It resets the shared editing flags,
     * wipes the temp directory and recreates it empty, and opens the preview with isExpo=true.
     * finish() takes this screen off the back stack.
     */
    private void launchPreview() {
        app.resetState();
        deleteRecursively(StorageHelper.tempDir);
        // deleteRecursively also removes the directory itself, so it must be created again before
        // later use.
        if (!StorageHelper.tempDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            StorageHelper.tempDir.mkdirs();
        }
        Intent intent = new Intent(ExportActivity.this, VideoPreviewActivity.class);
        intent.putExtra("url", videoUrl);
        intent.putExtra("isExpo", true);
        startActivity(intent);
        finish();
    }

    /**
     * The dialog is only informational: OK and cancel both just dismiss it, and the export keeps
     * running.
     */
    private void showWaitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("Please Wait...");
        builder.setMessage("Please wait, video is exporting...");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void startProgressSimulation() {
        new Thread(new ProgressSimulator()).start();
    }

    // Saving fills the first 25% of the progress display, rendering the remaining 75%.
    @Override
    public void onSaveProgress(float progress) {
        // Views may only be changed on the main thread, so the update is posted there;
        // runOnUiThread runs it at once if already on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Saving fills 0–25: for example, 60 gives 60*25/100 = 15.0, truncated to 15, and
                // the label shows "Video Rendering 15%".
                final int value = (int) (progress * 25 / 100);
                // %02d pads to at least two digits, so 5 shows as "05" and 100 stays "100".
                progressText.setText(String.format("Video Rendering %02d%%", value));
            }
        });
    }

    @Override
    public void onRenderFinished(String url) {
        // Must be set before launchPreview, which reads it into the intent.
        videoUrl = url;
        launchPreview();
    }

    @Override
    public void onRenderProgress(float progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rendering fills 25–100: for example, 40 gives 40*75/100 + 25 = 55. The field and
                // the label use the same formula.
                ExportActivity.this.progress = (int) (progress * 75 / 100 + 25);
                progressText.setText(String.format("Video Rendering %02d%%", (int) (progress * 75 / 100 + 25)));
            }
        });
    }

    /**
     * Back never leaves this screen during export; it only shows the wait dialog.
     */
    @Override
    public void onBackPressed() {
        showWaitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.export_activity);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Passes straight to the superclass; view inflation is unchanged.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Clearing the listener stops the application singleton from holding this destroyed activity
     * and from sending it further callbacks. The ad is destroyed only if it was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.setRenderListener(null);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExportEvent event) {
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the register in onStart, so the activity receives no events while stopped.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Waits 400 ms, then calls postProgress 101 times, for 0 to 100, at 40 ms steps, about 4.4 s
     * in all. An interrupt ends the loop, and the stack trace is printed.
     */
    class ProgressSimulator implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(400);
                for (int i = 0; i <= 100; i++) {
                    Thread.sleep(40);
                    postProgress(i);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void postProgress(int value) {
        class EmptyRunnable implements Runnable {
            @Override
            public void run() {
            }
        }
        runOnUiThread(new EmptyRunnable());
    }
}
