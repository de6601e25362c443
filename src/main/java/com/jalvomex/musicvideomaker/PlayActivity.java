/*
 * Previews a downloadable theme and lets the user fetch and use it. The preview video comes from a
 * VideoInfo passed as JSON in the "videoInfo" extra and loops in ExoPlayer. The player is built in
 * onResume and released in onPause. Its play state, window and position are carried over in fields
 * and in the saved instance state. "Download now" fetches the theme zip into the app's theme
 * folder and unpacks it there. "Use now" then opens PhotoListActivity with that folder and the
 * zip's name. The download, use-now and progress views change visibility as the download starts,
 * pauses, fails or completes.
 */
package com.jalvomex.musicvideomaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.jalvomex.musicvideomaker.config.AppConfig;
import com.jalvomex.musicvideomaker.config.SettingsLoader;
import com.jalvomex.musicvideomaker.data.online.VideoInfo;
import com.jalvomex.musicvideomaker.engine.util.StorageHelper;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import net.lingala.zip4j.ZipFile;

public class PlayActivity extends BaseActivity implements Player.EventListener {
    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.cv_progress)
    DonutProgress cvProgress;
    @BindView(R.id.ll_usenow)
    LinearLayout llUsenow;
    @BindView(R.id.ll_downloadnow)
    LinearLayout llDownloadnow;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * Set in downloadVideo from the download URL, including its leading slash; it stays null until
     * a download has started in this instance.
     */
    private String fileName;
    @BindView(R.id.fl_progress)
    FrameLayout flProgress;
    private boolean playWhenReady;
    /**
     * -1 would skip the seek in initializePlayer; initViews and releasePlayer only store 0, a
     * saved value or the player's current window.
     */
    private int windowIndex;
    private long position;
    private DataSource.Factory dataSourceFactory;
    private SimpleExoPlayer player;
    private MediaSource mediaSource;
    private DefaultTrackSelector trackSelector;
    private SettingsLoader settingsLoader;
    private BandwidthMeter bandwidthMeter;
    private AdView bannerAd;
    private boolean restorePosition;
    private JalvoMexApplication app;
    private VideoInfo videoInfo;
    private URI videoUri;
    /**
     * The play state handed to the next player; initViews seeds it, and releasePlayer updates it.
     */
    private boolean wasPlaying;
    private View controllerView;

    /**
     * Called from onResume. It builds a new track selector and player that share the bandwidth
     * meter from initViews, loops the single item forever and starts only if wasPlaying is set.
     */
    private void initializePlayer() {
        playerView.requestFocus();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
        playerView.setPlayer(player);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setPlayWhenReady(wasPlaying);


        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(String.valueOf(videoUri)));

        // For example, after a pause at 12,000 ms in window 0, this seeks to (0, 12000) before
        // prepare.
        restorePosition = windowIndex != -1;
        if (restorePosition) {
            player.seekTo(windowIndex, position);
        }
        // resetPosition is false when restoring, so prepare keeps the seek above instead of
        // starting from 0.
        player.prepare(mediaSource, !restorePosition, false);
        // Added after prepare; from then on, READY and BUFFERING states toggle the loading
        // overlay.
        player.addListener(this);
    }

    /**
     * Does nothing when no player exists, so onPause followed by onDestroy only releases once.
     */
    private void releasePlayer() {
        if (player != null) {
            // The play state and position are read before the player is released, because the
            // player cannot be queried after release; onSaveInstanceState stores them too.
            wasPlaying = player.getPlayWhenReady();
            playWhenReady = wasPlaying;
            windowIndex = player.getCurrentWindowIndex();
            position = player.getCurrentPosition();
            player.stop();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Hides the loading overlay on any playback error; there is no retry.
        flProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // READY hides the overlay and BUFFERING shows it; other states leave it as it is.
        switch (playbackState) {
            case Player.STATE_READY:
                flProgress.setVisibility(View.INVISIBLE);
                break;

            case Player.STATE_BUFFERING:
                flProgress.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    /**
     * The banner is added to its container before loading and is destroyed in onDestroy.
     */
    private void loadBannerAd() {
        this.bannerAd = new AdView(this, getResources().getString(R.string.ads_banner), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        this.bannerAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kkkkkkk);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, because it uses the bound views.
        initViews(savedInstanceState);
    }

    /**
     * Loads the banner and settings, parses the video info, shows the loading overlay and picks
     * the starting playback state. The player itself is created later, in onResume.
     */
    private void initViews(Bundle savedInstanceState) {
        loadBannerAd();
        app = JalvoMexApplication.getInstance();
        settingsLoader = new SettingsLoader(this);
        settingsLoader.load();

        // With no extras, videoInfo and videoUri stay null.
        if (getIntent().getExtras() != null) {
            String videoInfoJson = getIntent().getStringExtra("videoInfo");
            Gson gson = new Gson();
            videoInfo = gson.fromJson(videoInfoJson, VideoInfo.class);
            txtTitle.setText(videoInfo.title);
            try {
                // On a URISyntaxException the trace is printed, and videoUri stays null.
                videoUri = new URI(videoInfo.videoUrl);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        flProgress.setVisibility(View.VISIBLE);

        // A fresh start plays from the beginning of window 0; a recreated activity reads the keys
        // that onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            playWhenReady = true;
            windowIndex = 0;
            position = 0;
        } else {
            playWhenReady = savedInstanceState.getBoolean("play_when_ready");
            windowIndex = savedInstanceState.getInt("window");
            position = savedInstanceState.getLong("position");
        }

        wasPlaying = playWhenReady;
        bandwidthMeter = new DefaultBandwidthMeter();
        // The same bandwidth meter is shared by this data source factory and the player
        // created in initializePlayer.
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), (TransferListener) bandwidthMeter);


        // Looks up the player controller view by its id.
        controllerView = findViewById(R.id.exo_controller);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is released on every pause and rebuilt by onResume from the state captured
        // here.
        releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        initializePlayer();
    }

    /**
     * Stores the values that releasePlayer captured. The key names must match those read in
     * initViews.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("play_when_ready", playWhenReady);
        outState.putInt("window", windowIndex);
        outState.putLong("position", position);
        super.onSaveInstanceState(outState);
    }


    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_usenow:
                // Passes the theme folder path and fileName, which is null unless a download was
                // started from this screen.
                File fileLoc = new File(StorageHelper.getAppDir() + "/" + AppConfig.themeFolder + "/");
                Log.d("Playactivity", "onViewClicked: ===========>> " + fileLoc);
                Log.d("Playactivity", "onViewClicked: ===========>> " + fileName);
               Intent intent = new Intent(PlayActivity.this, PhotoListActivity.class);
                intent.putExtra("fileLocation", fileLoc.getAbsolutePath());
                intent.putExtra("name", fileName);
                startActivity(intent);
                finish();
                break;
            case R.id.ll_downloadnow:
                // Clears the cache directory, including the directory itself, and the shared clip
                // list before fetching, so the new theme starts with no clips.
                deleteRecursively(StorageHelper.cacheDir);
                app.clips.clear();
                downloadVideo(videoInfo.zipUrl, llUsenow, llDownloadnow, cvProgress, videoInfo);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }


    void deleteRecursively(File path) {
        if (path.isDirectory()) {
            File[] files = path.listFiles();
            for (File child : files) {
                deleteRecursively(child);
            }
        }
        path.delete();
    }

    /**
     * dir and dir_filelocation name the same folder, because File drops the trailing slash. mkdir
     * creates only the last level, not missing parents. The zip is saved as dir plus fileName, and
     * the callbacks switch the three views by download state.
     */
    public void downloadVideo(String downloadUrl, LinearLayout llUsenow, LinearLayout llDownload, DonutProgress cvProgress, VideoInfo videoInfo) {
        File dir = new File(StorageHelper.getAppDir() + "/" + AppConfig.themeFolder);
        File dir_filelocation = new File(StorageHelper.getAppDir() + "/" + AppConfig.themeFolder + "/");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // For example, ".../themes/love.zip" gives "/love.zip"; new File(dir, "/love.zip") still
        // resolves inside dir.
        fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/'));
        DownloadRequest downloadFileRequest = PRDownloader.download(downloadUrl, String.valueOf(dir), fileName).build();
        downloadFileRequest.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {
                // While downloading, only the progress ring is visible.
                llDownload.setVisibility(View.GONE);
                llUsenow.setVisibility(View.GONE);
                cvProgress.setVisibility(View.VISIBLE);
            }
        });

        downloadFileRequest.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
                // A pause shows the download button again, so the user can restart.
                llUsenow.setVisibility(View.GONE);
                cvProgress.setVisibility(View.GONE);
                llDownload.setVisibility(View.VISIBLE);
            }
        });

        downloadFileRequest.setOnCancelListener(new OnCancelListener() {});

        downloadFileRequest.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                // Multiplying before dividing keeps integer precision: 512000 of 2048000 bytes
                // gives 51200000/2048000 = 25.
                int percent = (int) (progress.currentBytes * 100 / progress.totalBytes);
                cvProgress.setProgress(percent);
            }
        });


        downloadFileRequest.start(new OnDownloadListener() {

            @Override
            public void onDownloadComplete() {
                Log.d("Playactivity", "onDownloadComplete: =====>>calleddfc=====");
                File file = new File(dir, fileName);
                try {
                    ZipFile unzip = new ZipFile(file.getPath());
                    unzip.extractAll(dir_filelocation.getPath());
                    cvProgress.setVisibility(View.GONE);
                    llDownload.setVisibility(View.GONE);
                    llUsenow.setVisibility(View.VISIBLE);
                    Log.d("Playactivity", "onDownloadComplete: ===>>called called");

                } catch (IOException e) {
                    Log.d("Playactivity", "onDownloadComplete: ===>>called" + e.getMessage());
                    e.printStackTrace();
                    // As on a download error, only the download button shows again.
                    cvProgress.setVisibility(View.GONE);
                    llDownload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Error error) {
                llUsenow.setVisibility(View.GONE);
                cvProgress.setVisibility(View.GONE);
                llDownload.setVisibility(View.VISIBLE);
            }
        });

    }
}
