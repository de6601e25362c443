/*
 * Connects HomeActivity's view fields to the views inside a given root and routes clicks from
 * eleven views to HomeActivity.onViewClicked, each through a DebouncingOnClickListener. The
 * constructor does every lookup and all listener wiring in one pass, and it fails at the first
 * required id that is missing or has the wrong type. Each clickable view is kept in its own field
 * so that unbind can later strip the listeners, null every bound field on the activity and refuse
 * a second call.
 */
package com.jalvomex.musicvideomaker;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvomex.musicvideomaker.util.VideoViewPager;

/**
 * Implements ButterKnife's Unbinder, the object ButterKnife.bind hands back for the bound
 * activity.
 */
public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private HomeActivity target;
    /**
     * This and the following View fields hold the click targets only so unbind can clear their
     * listeners; views without clicks are written straight into the activity.
     */
    private View imgActionView;
    private View favoritesView;
    private View homeallView;
    private View templatesView;
    private View imgSearchView;
    private View imgUploadView;
    private View imgFeedbackView;
    private View llBottomSavedView;
    private View llWhatsappView;
    private View fbDirectoryView;
    private View llPrivacyView;

    /**
     * The view argument is the root searched for every id; when an activity is bound, it is the
     * window's decor view.
     */
    public HomeActivity_ViewBinding(HomeActivity target, View view) {
        this.target = target;
        // The description string only feeds the error thrown when the id is absent, naming both
        // the field and the click method that needed it.
        View imgActionButton = Utils.findRequiredView(view, R.id.img_action, "field 'imgAction' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws with the field name if it is
        // another type, so a layout change to the view's class fails here rather than later in
        // HomeActivity.
        target.imgAction = Utils.castView(imgActionButton, R.id.img_action, "field 'imgAction'", ImageView.class);
        this.imgActionView = imgActionButton;
        // The debouncing listener drops a repeat click that arrives before the previous click's
        // handling is reset, so a fast double tap runs onViewClicked once.
        imgActionButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Views without a click method use findRequiredViewAsType, which combines the lookup and
        // the type check.
        target.etSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'etSearch'", EditText.class);
        target.bt = Utils.findRequiredViewAsType(view, R.id.bt, "field 'bt'", ImageView.class);
        // Each clickable view goes through the same steps: find it, cast it into the activity
        // field, keep the raw view here, then attach a listener that forwards to onViewClicked.
        View favoritesButton = Utils.findRequiredView(view, R.id.favorites, "field 'favorites' and method 'onViewClicked'");
        target.favorites = Utils.castView(favoritesButton, R.id.favorites, "field 'favorites'", ImageView.class);
        this.favoritesView = favoritesButton;
        favoritesButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.favoritesSelect = Utils.findRequiredViewAsType(view, R.id.favorites_select, "field 'favoritesSelect'", ImageView.class);
        target.favAnim = Utils.findRequiredViewAsType(view, R.id.fav_anim, "field 'favAnim'", LottieAnimationView.class);
        // favorites, homeall and templates are the three bottom tabs whose clicks drive the page
        // changes in onViewClicked.
        View homeallButton = Utils.findRequiredView(view, R.id.homeall, "field 'homeall' and method 'onViewClicked'");
        target.homeall = Utils.castView(homeallButton, R.id.homeall, "field 'homeall'", ImageView.class);
        this.homeallView = homeallButton;
        homeallButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.homeSelect = Utils.findRequiredViewAsType(view, R.id.home_select, "field 'homeSelect'", ImageView.class);
        target.homeAnim = Utils.findRequiredViewAsType(view, R.id.home_anim, "field 'homeAnim'", LottieAnimationView.class);
        View templatesButton = Utils.findRequiredView(view, R.id.templates, "field 'templates' and method 'onViewClicked'");
        target.templates = Utils.castView(templatesButton, R.id.templates, "field 'templates'", ImageView.class);
        this.templatesView = templatesButton;
        templatesButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.templatesSelect = Utils.findRequiredViewAsType(view, R.id.templates_select, "field 'templatesSelect'", ImageView.class);
        target.tempAnim = Utils.findRequiredViewAsType(view, R.id.temp_anim, "field 'tempAnim'", LottieAnimationView.class);
        // The layout must hold a VideoViewPager, the field type HomeActivity declares; a plain
        // ViewPager would fail this check.
        target.videoPager = Utils.findRequiredViewAsType(view, R.id.videoPager, "field 'videoPager'", VideoViewPager.class);
        target.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Bound as a plain View, so any view class at this id fits and no cast is needed.
        target.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
        View imgSearchButton = Utils.findRequiredView(view, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
        target.imgSearch = Utils.castView(imgSearchButton, R.id.img_search, "field 'imgSearch'", ImageView.class);
        this.imgSearchView = imgSearchButton;
        imgSearchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // This click is the one where onViewClicked sets the AppConfig flags before opening the
        // photo picker.
        View imgUploadButton = Utils.findRequiredView(view, R.id.img_upload, "field 'imgUpload' and method 'onViewClicked'");
        target.imgUpload = Utils.castView(imgUploadButton, R.id.img_upload, "field 'imgUpload'", ImageView.class);
        this.imgUploadView = imgUploadButton;
        imgUploadButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View imgFeedbackButton = Utils.findRequiredView(view, R.id.img_feedback, "field 'imgFeedback' and method 'onViewClicked'");
        target.imgFeedback = Utils.castView(imgFeedbackButton, R.id.img_feedback, "field 'imgFeedback'", ImageView.class);
        this.imgFeedbackView = imgFeedbackButton;
        imgFeedbackButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // ll_bottom_saved and fb_directory share one case in onViewClicked, so both lead to the
        // interstitial or straight to MyCreationActivity.
        View llBottomSavedButton = Utils.findRequiredView(view, R.id.ll_bottom_saved, "field 'llBottomSaved' and method 'onViewClicked'");
        target.llBottomSaved = Utils.castView(llBottomSavedButton, R.id.ll_bottom_saved, "field 'llBottomSaved'", LinearLayout.class);
        this.llBottomSavedView = llBottomSavedButton;
        llBottomSavedButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View llWhatsappButton = Utils.findRequiredView(view, R.id.ll_whatsapp, "field 'llWhatsapp' and method 'onViewClicked'");
        target.llWhatsapp = Utils.castView(llWhatsappButton, R.id.ll_whatsapp, "field 'llWhatsapp'", LinearLayout.class);
        this.llWhatsappView = llWhatsappButton;
        llWhatsappButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Cast to FloatingActionButton, the field type declared in HomeActivity.
        View fbDirectoryButton = Utils.findRequiredView(view, R.id.fb_directory, "field 'fbDirectory' and method 'onViewClicked'");
        target.fbDirectory = Utils.castView(fbDirectoryButton, R.id.fb_directory, "field 'fbDirectory'", FloatingActionButton.class);
        this.fbDirectoryView = fbDirectoryButton;
        fbDirectoryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // ll_privacy gets only a listener: HomeActivity has no field for it, so nothing is
        // assigned and the description names just the method.
        View llPrivacyButton = Utils.findRequiredView(view, R.id.ll_privacy, "method 'onViewClicked'");
        this.llPrivacyView = llPrivacyButton;
        llPrivacyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Undoes the constructor: activity fields first, then each kept view's listener and reference.
     */
    @Override
    public void unbind() {
        HomeActivity homeActivity = this.target;
        // A null target means unbind already ran, and control falls through to the exception
        // below.
        if (homeActivity != null) {
            // Cleared first, so a repeat call is reported as already cleared even if a later step
            // here throws.
            this.target = null;
            // Nulling the activity's fields drops its references to the views; any later use of
            // them in HomeActivity would throw a NullPointerException.
            homeActivity.imgAction = null;
            homeActivity.etSearch = null;
            homeActivity.bt = null;
            homeActivity.favorites = null;
            homeActivity.favoritesSelect = null;
            homeActivity.favAnim = null;
            homeActivity.homeall = null;
            homeActivity.homeSelect = null;
            homeActivity.homeAnim = null;
            homeActivity.templates = null;
            homeActivity.templatesSelect = null;
            homeActivity.tempAnim = null;
            homeActivity.videoPager = null;
            homeActivity.txtTitle = null;
            homeActivity.toolbar = null;
            homeActivity.view = null;
            homeActivity.imgSearch = null;
            homeActivity.imgUpload = null;
            homeActivity.imgFeedback = null;
            homeActivity.llBottomSaved = null;
            homeActivity.llWhatsapp = null;
            homeActivity.fbDirectory = null;
            // Removing each listener drops the view's link back to the activity, which every
            // anonymous listener holds through the captured constructor argument.
            this.imgActionView.setOnClickListener(null);
            this.imgActionView = null;
            this.favoritesView.setOnClickListener(null);
            this.favoritesView = null;
            this.homeallView.setOnClickListener(null);
            this.homeallView = null;
            this.templatesView.setOnClickListener(null);
            this.templatesView = null;
            this.imgSearchView.setOnClickListener(null);
            this.imgSearchView = null;
            this.imgUploadView.setOnClickListener(null);
            this.imgUploadView = null;
            this.imgFeedbackView.setOnClickListener(null);
            this.imgFeedbackView = null;
            this.llBottomSavedView.setOnClickListener(null);
            this.llBottomSavedView = null;
            this.llWhatsappView.setOnClickListener(null);
            this.llWhatsappView = null;
            this.fbDirectoryView.setOnClickListener(null);
            this.fbDirectoryView = null;
            this.llPrivacyView.setOnClickListener(null);
            this.llPrivacyView = null;
            // Returns before the exception, which is reached only when target was already null.
            return;
        }
        // A second unbind on the same instance ends here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
