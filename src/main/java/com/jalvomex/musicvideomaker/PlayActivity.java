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

import c.c.i_2;
import c.e.b.b.f0;
import c.e.b.b.g0;
import c.e.b.b.h_2;
import c.e.b.b.n0.f_2;
import c.e.b.b.n0.n;
import c.e.b.b.q0.g_2;
import c.e.b.b.q0.k_2;
import c.e.b.b.q0.m;
import c.e.b.b.q0.t;
import c.e.b.b.r0.x;
import c.e.b.b.w;
import c.e.b.b.y;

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

public class PlayActivity extends BaseActivity implements y.b_2 {
    @BindView
    PlayerView playerView;
    @BindView
    DonutProgress cvProgress;
    @BindView
    LinearLayout llUsenow;
    @BindView
    LinearLayout llDownloadnow;
    @BindView
    ImageView ivBack;
    @BindView
    Toolbar toolbar;
    @BindView
    TextView txtTitle;
    private String fileName;
    @BindView
    FrameLayout flProgress;
    private PlayerView videoView;
    private boolean playWhenReady;
    private int windowIndex;
    private long position;
    private g_2.a_2 dataSourceFactory;
    private f0 player;
    private f_2 mediaSource;
    private c.e.b.b.p0.c_2 trackSelector;
    private SettingsLoader settingsLoader;
    private c.e.b.b.q0.d_2 bandwidthMeter;
    private AdView bannerAd;
    private boolean restorePosition;
    private JalvoMexApplication app;
    private VideoInfo videoInfo;
    private URI videoUri;
    private boolean wasPlaying;
    private ImageView controllerView;

    private void initializePlayer() {
        // Called from onResume and paired with releasePlayer in onPause, so a player exists only
        // while the activity is in the foreground.
        videoView = findViewById(R.id.player_view);
        videoView.requestFocus();
        c.e.b.b.p0.a_2.a_3 videoTrackSelectionFactory = new c.e.b.b.p0.a_2.a_3(bandwidthMeter);
        trackSelector = new c.e.b.b.p0.c_2(videoTrackSelectionFactory);
        player = c.e.b.b.j_2.a(this, trackSelector);
        videoView.setPlayer(player);
        player.h0(2);
        // Uses the play state saved by releasePlayer, so playback stays paused after returning if
        // it was paused when the activity left.
        player.d0(wasPlaying);


        mediaSource = new c.e.b.b.n0.d_2.b_2(dataSourceFactory).a(Uri.parse(String.valueOf(videoUri)));

        // Seeks to the saved window and position before the media source is attached, so playback
        // starts from that point.
        restorePosition = windowIndex != -1;
        if (restorePosition) {
            player.X(windowIndex, position);
        }
        player.b(mediaSource, !restorePosition, false);
        player.a0(this);
    }

    private void releasePlayer() {
        // The null check makes a second call a no-op, which is why onDestroy can call this again
        // after onPause.
        if (player != null) {
            // The play state is read before the player is released, because the player cannot be
            // queried after release.
            wasPlaying = player.Y();
            player.stop();
            player.a();
            player = null;
            trackSelector = null;
        }
    }

    @Override
    public void a(w playbackParameters) {

    }

    @Override
    public void c(boolean islodaing) {

    }

    @Override
    public void d(int reason) {

    }

    @Override
    public void f(h_2 error) {
        flProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void g() {

    }

    @Override
    public void i(boolean shuffleModeEnabled) {

    }

    @Override
    public void j(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case 3:
                flProgress.setVisibility(View.INVISIBLE);
                break;

            case 2:
                flProgress.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void k(g0 timeline, Object manifest, int reason) {

    }

    @Override
    public void o(n trackGroups, c.e.b.b.p0.g_2 trackSelections) {

    }

    private void loadBannerAd() {
        this.bannerAd = new AdView(this, getResources().getString(R.string.ads_banner), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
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
        initViews(savedInstanceState);
    }

    private void initViews(Bundle savedInstanceState) {
        loadBannerAd();
        app = JalvoMexApplication.getInstance();
        settingsLoader = new SettingsLoader(this);
        settingsLoader.load();

        // Without extras, videoInfo and videoUri stay null.
        if (getIntent().getExtras() != null) {
            String musicInfo = getIntent().getStringExtra("videoInfo");
            Gson gson = new Gson();
            videoInfo = gson.fromJson(musicInfo, VideoInfo.class);
            txtTitle.setText(videoInfo.title);
            try {
                // On a malformed URL, videoUri stays null and the error is only printed.
                videoUri = new URI(videoInfo.videoUrl);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        flProgress.setVisibility(View.VISIBLE);

        // A fresh start plays from the beginning; after recreation, the values saved in
        // onSaveInstanceState are used.
        if (savedInstanceState == null) {
            playWhenReady = true;
            windowIndex = 0;
            position = 0;
        } else {
            playWhenReady = savedInstanceState.getBoolean("play_when_ready");
            windowIndex = savedInstanceState.getInt("window");
            position = savedInstanceState.getLong("position");
        }

        wasPlaying = true;
        bandwidthMeter = new k_2();
        // The same bandwidth meter is shared by this data source factory and the track selection
        // created in initializePlayer.
        dataSourceFactory = new m(this, x.v(this, "mediaPlayerSample"), (t) bandwidthMeter);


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
        releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        initializePlayer();
    }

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
                File fileLoc = new File(StorageHelper.getAppDir() + "/" + AppConfig.themeFolder + "/");
                Log.d("Playactivity", "onViewClicked: ===========>> " + fileLoc);
                Log.d("Playactivity", "onViewClicked: ===========>> " + fileName);
               Intent intent = new Intent(PlayActivity.this, ProjectActivity.class);
                intent.putExtra("fileLocation", fileLoc.getAbsolutePath());
                // fileName is set only by downloadVideo, so it is null if this runs before a
                // download has started in this activity.
                intent.putExtra("name", fileName);
                startActivity(intent);
                finish();
                break;
            case R.id.ll_downloadnow:
                File cacheFolder = StorageHelper.cacheDir;
                // The cache and the clip list are cleared before the download, so the new theme
                // does not mix with a previous project.
                deleteRecursively(cacheFolder);
                app.clips.clear();
                downloadVideo(videoInfo.zipUrl, llUsenow, llDownloadnow, cvProgress, videoInfo);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void z0(int i) {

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

    public void downloadVideo(String downloadUrl, LinearLayout llUsenow, LinearLayout llDownload, DonutProgress cvProgress, VideoInfo videoInfo) {
        File dir = new File(StorageHelper.getAppDir() + "/" + AppConfig.themeFolder);
        File dir_filelocation = new File(StorageHelper.getAppDir() + "/" + AppConfig.themeFolder + "/");
        // mkdir creates only the last directory level, so the app directory must already exist.
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The result keeps the leading slash: for "a/b/theme.zip" it gives "/theme.zip", which
        // File(dir, fileName) still joins correctly.
        fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/'));
        c.c.q.a_2 downloadFileRequest = c.c.g_2.a(downloadUrl, String.valueOf(dir), fileName).a();
        downloadFileRequest.F(new c.c.f_2() {
            @Override
            public void a() {
                llDownload.setVisibility(View.GONE);
                llUsenow.setVisibility(View.GONE);
                cvProgress.setVisibility(View.VISIBLE);
            }
        });

        // On pause, the progress ring is hidden and the download button is shown again, so the
        // user can restart.
        downloadFileRequest.D(new c.c.d_2() {
            @Override
            public void onPause() {
                llUsenow.setVisibility(View.GONE);
                cvProgress.setVisibility(View.GONE);
                llDownload.setVisibility(View.VISIBLE);
            }
        });

        downloadFileRequest.C(new c.c.b_2() {});

        downloadFileRequest.E(new c.c.e_2() {
            @Override
            public void a(i_2 progress) {

                long currentProgress = progress.c;
                // Multiplying before dividing keeps integer precision, and long arithmetic avoids
                // overflow on large files; for example, 512 of 2048 bytes gives 25.
                int percent = (int) (currentProgress * 100 / progress.d);
                cvProgress.setProgress(percent);
                cvProgress.setText(percent + "%");
            }
        });


        downloadFileRequest.K(new c.c.c_2() {

            @Override
            public void a() {
                Log.d("Playactivity", "onDownloadComplete: =====>>calleddfc=====");
                File file = new File(dir, fileName);
                try {
                    // Extracts the archive into the theme folder; the use-now button appears only
                    // after extraction succeeds.
                    h.a.a.a_2 unzip = new h.a.a.a_2(file.getPath());
                    unzip.b(dir_filelocation.getPath());
                    cvProgress.setVisibility(View.GONE);
                    llDownload.setVisibility(View.GONE);
                    llUsenow.setVisibility(View.VISIBLE);
                    Log.d("Playactivity", "onDownloadComplete: ===>>called called");

                } catch (IOException e) {
                    Log.d("Playactivity", "onDownloadComplete: ===>>called" + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void b(c.c.a_2 error) {
                // On error, the UI returns to its state before the download, with only the
                // download button visible.
                llUsenow.setVisibility(View.GONE);
                cvProgress.setVisibility(View.GONE);
                llDownload.setVisibility(View.VISIBLE);
            }
        });

    }
}
