/*
 * Runs the app's home screen: a three-page pager (favorites, home, templates) switched by a bottom
 * bar of icons, a search box, a bottom banner ad, and buttons that open other screens. onCreate
 * inflates the layout, binds views through ButterKnife and then calls setupContent, which loads
 * both ads, wires the search box and starts the pager on page 1. Every bound click lands in
 * onViewClicked, which either starts another activity or changes the pager page and redraws the
 * three tab icons. Opening MyCreationActivity goes through the inherited interstitialAd: when one
 * is loaded it is shown first, and its dismiss callback does the navigation.
 */
package com.jalvomex.musicvideomaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvomex.musicvideomaker.fragment.FavoritesFragment;
import com.jalvomex.musicvideomaker.fragment.TemplatesFragment;
import com.jalvomex.musicvideomaker.fragment.HomeFragment;
import com.jalvomex.musicvideomaker.config.AppConfig;
import com.jalvomex.musicvideomaker.util.TemplatesTabEvent;
import com.jalvomex.musicvideomaker.util.VideoViewPager;

import org.greenrobot.eventbus.EventBus;

/**
 * Bound fields are package-private because HomeActivity_ViewBinding, in the same package, assigns
 * them directly; making one private would break that assignment.
 */
public class HomeActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.bt)
    ImageView bt;
    @BindView(R.id.favorites)
    ImageView favorites;
    @BindView(R.id.favorites_select)
    ImageView favoritesSelect;
    /**
     * Each bottom tab has three views: a plain icon, a selected icon and a Lottie animation, and
     * onViewClicked shows either the plain icon or the other two for each tab.
     */
    @BindView(R.id.fav_anim)
    LottieAnimationView favAnim;
    @BindView(R.id.homeall)
    ImageView homeall;
    @BindView(R.id.home_select)
    ImageView homeSelect;
    @BindView(R.id.home_anim)
    LottieAnimationView homeAnim;
    @BindView(R.id.templates)
    ImageView templates;
    @BindView(R.id.templates_select)
    ImageView templatesSelect;
    @BindView(R.id.temp_anim)
    LottieAnimationView tempAnim;
    /**
     * Page 0 holds favorites, page 1 home and page 2 templates, as HomePagerAdapter.getItem lays
     * them out.
     */
    @BindView(R.id.videoPager)
    VideoViewPager videoPager;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.img_action)
    ImageView imgAction;
    /**
     * Not bound by ButterKnife; setupContent creates it and attaches it to videoPager.
     */
    private HomePagerAdapter pagerAdapter;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.img_upload)
    ImageView imgUpload;
    @BindView(R.id.img_feedback)
    ImageView imgFeedback;

    @BindView(R.id.ll_bottom_saved)
    LinearLayout llBottomSaved;

    @BindView(R.id.ll_whatsapp)
    LinearLayout llWhatsapp;

    @BindView(R.id.fb_directory)
    FloatingActionButton fbDirectory;

    /**
     * Kept as a field so onDestroy can release the banner; it stays null until loadBannerAd runs.
     */
    private AdView adView;

    private void loadBannerAd() {
        // The placement id comes from the ads_banner string resource, and the banner is 50 dp
        // tall.
        adView = new AdView(this, getResources().getString(R.string.ads_banner), AdSize.BANNER_HEIGHT_50);
        // Looked up directly with findViewById rather than through ButterKnife, so it needs no
        // field and no entry in HomeActivity_ViewBinding.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }

    /**
     * Must run after ButterKnife.bind, since it reads etSearch and videoPager; onCreate keeps that
     * order.
     */
    private void setupContent() {
        loadBannerAd();
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Navigation happens here, after the ad closes, so onViewClicked only calls show()
                // when an ad is ready and otherwise starts MyCreationActivity itself.
                Intent intent = new Intent(HomeActivity.this, MyCreationActivity.class);
                startActivity(intent);
                // Requests the next interstitial right away, so a later tap on the saved or
                // directory button can show one again.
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

        // The listener is attached through the load config; of its callbacks, only
        // onInterstitialDismissed does anything.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());



        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning false for any other action lets the editor apply its default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                // For example, typing "  cats " gives "cats", which is passed to SearchActivity
                // under AppConfig.SEARCH_QUERY. A blank entry trims to "" and does nothing, but
                // the true below still consumes the action.
                String query = HomeActivity.this.etSearch.getText().toString().trim();
                if (!query.isEmpty()) {
                    HomeActivity.this.hideKeyboard(HomeActivity.this, HomeActivity.this.etSearch);
                    Intent intent = new Intent(HomeActivity.this, SearchActivity.class);
                    intent.putExtra(AppConfig.SEARCH_QUERY, query);
                    HomeActivity.this.startActivity(intent);
                    // Cleared after launching, so returning to this screen shows an empty search
                    // field.
                    HomeActivity.this.etSearch.setText("");
                }
                return true;
            }
        });
        this.pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        this.videoPager.setAdapter(this.pagerAdapter);
        // Opens on page 1, the home page, instead of page 0.
        this.videoPager.setCurrentItem(1);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // ButterKnife.bind must follow setContentView because its binding looks up required views
        // in the inflated layout and throws if one is missing.
        super.onCreate(bundle);
        setContentView(R.layout.ggggggg);
        ButterKnife.bind(this);
        setupContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where loadBannerAd never assigned the banner.
        if (adView != null) {
            adView.destroy();
        }
    }


    /**
     * HomeActivity_ViewBinding routes clicks here from img_action, favorites, homeall, templates,
     * img_search, img_upload, img_feedback, ll_bottom_saved, ll_whatsapp, fb_directory and
     * ll_privacy. img_action matches no case, so its clicks do nothing.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fb_directory:
            case R.id.ll_bottom_saved:
                // Shows the interstitial only when one has finished loading; the dismiss callback
                // in setupContent then opens MyCreationActivity once the ad is closed.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(this, MyCreationActivity.class);
                    startActivity(intent);
                }

                break;

            case R.id.ll_whatsapp:
                startActivity(new Intent(HomeActivity.this, WhatsAppStatusActivity.class));
                break;
            case R.id.ll_privacy:
                // Any exception thrown by startActivity, such as no app being able to view the
                // link, is caught and printed instead of ending the activity.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/privacy-policy.html"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The three tab cases share one pattern: the chosen tab hides its plain icon and shows
            // its selected icon and animation, while the other two show only their plain icon.
            // Favorites and templates swap the search box for a title; home does the reverse.
            case R.id.favorites:
                etSearch.setVisibility(View.GONE);
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText("My Favorite");
                videoPager.setCurrentItem(0);
                templates.setVisibility(View.VISIBLE);
                tempAnim.setVisibility(View.INVISIBLE);
                templatesSelect.setVisibility(View.INVISIBLE);
                homeall.setVisibility(View.VISIBLE);
                homeAnim.setVisibility(View.INVISIBLE);
                homeSelect.setVisibility(View.INVISIBLE);
                favorites.setVisibility(View.INVISIBLE);
                favoritesSelect.setVisibility(View.VISIBLE);
                favAnim.setVisibility(View.VISIBLE);
                // Restarts the tab's Lottie animation on every click of the tab.
                favAnim.playAnimation();
                break;
            case R.id.homeall:
                txtTitle.setVisibility(View.GONE);
                etSearch.setVisibility(View.VISIBLE);
                videoPager.setCurrentItem(1);
                templates.setVisibility(View.VISIBLE);
                templatesSelect.setVisibility(View.INVISIBLE);
                tempAnim.setVisibility(View.INVISIBLE);
                favorites.setVisibility(View.VISIBLE);
                favoritesSelect.setVisibility(View.INVISIBLE);
                favAnim.setVisibility(View.INVISIBLE);
                homeall.setVisibility(View.INVISIBLE);
                homeSelect.setVisibility(View.VISIBLE);
                homeAnim.setVisibility(View.VISIBLE);
                homeAnim.playAnimation();
                break;
            case R.id.templates:
                etSearch.setVisibility(View.GONE);
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText("My Template");
                videoPager.setCurrentItem(2);
                // Posted on the default EventBus after the pager moves to page 2, so subscribers
                // learn that the templates tab was chosen.
                EventBus.getDefault().post(new TemplatesTabEvent());
                favorites.setVisibility(View.VISIBLE);
                favoritesSelect.setVisibility(View.INVISIBLE);
                favAnim.setVisibility(View.INVISIBLE);
                homeall.setVisibility(View.VISIBLE);
                homeAnim.setVisibility(View.INVISIBLE);
                homeSelect.setVisibility(View.INVISIBLE);
                templates.setVisibility(View.INVISIBLE);
                templatesSelect.setVisibility(View.VISIBLE);
                tempAnim.setVisibility(View.VISIBLE);
                tempAnim.playAnimation();

                break;

            // Opens SearchActivity without a query extra, unlike the search box, which always
            // passes one.
            case R.id.img_search:
                Intent searchActivity = new Intent(HomeActivity.this, SearchActivity.class);
                startActivity(searchActivity);
                break;

            case R.id.img_upload:
                // Both flags on: the picker's multi-select mode, picking the photos of a new video.
                AppConfig.multiSelectMode = true;
                // Both flags are static on AppConfig and are set before startActivity, so they are
                // already in place when PhotoPickerActivity starts.
                AppConfig.useFixedLimit = true;
                Intent uploadActivity = new Intent(HomeActivity.this, PhotoPickerActivity.class);
                startActivity(uploadActivity);
                break;

            case R.id.img_feedback:

                try {
                    // An ACTION_SENDTO intent with a mailto URI limits the chooser to apps that
                    // handle email addresses, and the subject and body are prefilled.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "feedback@app.example", null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Video Maker");
                    intent.putExtra(Intent.EXTRA_TEXT, "Feedback...");
                    startActivity(Intent.createChooser(intent, "Send email..."));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
        }
    }



    /**
     * Supplies the pager's three fragments; FragmentPagerAdapter calls getItem only when a page
     * has no fragment in the FragmentManager yet.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {
        public HomePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Fixed at three pages, so getItem only sees positions 0 to 2.
            return 3;
        }

        @Override
        public int getItemPosition(Object object) {
            // Takes effect on notifyDataSetChanged: every page is then reported as gone and
            // rebuilt instead of being kept in place.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new FavoritesFragment();
            }
            if (position == 1) {
                return new HomeFragment();
            }
            // Position 2 yields TemplatesFragment; any other value falls back to HomeFragment.
            return position != 2 ? new HomeFragment() : new TemplatesFragment();
        }
    }


}
