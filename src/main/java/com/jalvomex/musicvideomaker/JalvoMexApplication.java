/*
 * Holds the application-wide state that screens share through getInstance. This covers the clip
 * list with per-clip use counts, the theme choice, scale limits, output-size defaults and the
 * current RenderListener. onCreate stores the instance and starts the ad, analytics and
 * push-notification SDKs; attachBaseContext installs MultiDex before that. The chosen theme name
 * is saved in SharedPreferences, in a file picked by AppConfig.verticalMode. getInstance returns
 * null until onCreate has run.
 */
package com.jalvomex.musicvideomaker;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.jalvomex.musicvideomaker.config.AppConfig;
import com.jalvomex.musicvideomaker.data.VideoTheme;
import com.jalvomex.musicvideomaker.engine.RenderListener;
import com.jalvomex.musicvideomaker.engine.ThemeName;
import com.jalvomex.musicvideomaker.mask.model.ShapeType;
import com.jalvomex.musicvideomaker.media.Clip;

import java.util.ArrayList;

public class JalvoMexApplication extends Application {

    private static JalvoMexApplication instance;
    public static int defaultWidth = 720;
    public static int defaultHeight = 1280;
    public static int outputWidth = 720;
    public static int outputHeight = 1280;
    public static boolean paused;
    public static boolean exporting;
    /**
     * Starts at -1, and resetState puts it back to -1.
     */
    int currentIndex = -1;
    public boolean dirty = false;
    /**
     * Final, so the list reference never changes; callers and clearAll empty it in place.
     */
    public final ArrayList<Clip> clips = new ArrayList<>();
    public boolean locked = false;
    /**
     * Integer.MAX_VALUE is the default, and resetState restores it.
     */
    public int maxCount = Integer.MAX_VALUE;
    private float minScale = 3.3f;
    private float maxScale = 4.0f;
    public ThemeName currentTheme = ThemeName.Shine;
    private RenderListener renderListener;
    private VideoTheme theme;
    public ShapeType aspectMode = ShapeType.HORIZONTAL_RECT;

    public ArrayList<String> names = new ArrayList<>();

    public static JalvoMexApplication getInstance() {
        return instance;
    }

    /**
     * Compares the class's fully qualified name with each running service's component class name;
     * passing Integer.MAX_VALUE asks for every running service.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every clip added here gains one use; removeClipAt and removeClip take that use back.
     */
    public void addClip(Clip clip) {
        clips.add(clip);
        ++clip.useCount;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);
    }

    /**
     * Resets only the editing flags and limits: clips, names, theme, currentTheme and the static
     * output sizes and exporting flag are left as they are.
     */
    public void resetState() {
        aspectMode = ShapeType.HORIZONTAL_RECT;
        paused = false;
        locked = false;
        maxCount = Integer.MAX_VALUE;
        maxScale = 3.0f;
        currentIndex = -1;
        dirty = false;
    }

    /**
     * Both lists are emptied in place; System.gc is only a hint to the runtime.
     */
    public void clearAll() {
        names.clear();
        getClips().clear();
        System.gc();
    }

    /**
     * The preferences file and the fallback value depend on AppConfig.verticalMode.
     */
    public String getSavedTheme() {
        SharedPreferences preferences;
        Enum def;
        if (AppConfig.verticalMode) {
            preferences = getSharedPreferences("vertical_rect", Context.MODE_PRIVATE);
            def = ShapeType.HORIZONTAL_RECT;
        } else {
            preferences = getSharedPreferences("theme", Context.MODE_PRIVATE);
            def = ThemeName.Shine;
        }
        // For example, in vertical mode with nothing saved, the result is
        // ShapeType.HORIZONTAL_RECT.toString(); otherwise it is ThemeName.Shine.toString().
        return preferences.getString("current_theme", def.toString());
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public VideoTheme getVideoTheme() {
        return theme;
    }

    public RenderListener getRenderListener() {
        return renderListener;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public ArrayList<Clip> getClips() {
        return clips;
    }

    /**
     * Replaces the list instead of clearing it, so a reference someone kept to the old list keeps
     * its contents.
     */
    public void clearNames() {
        names = new ArrayList<>();
    }


    /**
     * Indexes at or past the end are ignored; for example, index 3 on a 3-clip list does nothing.
     * A negative index still throws from ArrayList.remove.
     */
    public void removeClipAt(int index) {
        if (index < clips.size()) {
            --clips.remove(index).useCount;
        }
    }

    /**
     * ArrayList.remove drops only the first element equal to clip.
     */
    public void removeClip(Clip clip) {
        clips.remove(clip);
        --clip.useCount;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AudienceNetworkAds.initialize(this);
        FirebaseAnalytics.getInstance(this);
        // In-focus notifications are shown as system notifications, and the device unsubscribes
        // when notifications are disabled; init() applies these settings.
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
    }

    public void saveTheme(String themeName) {
        // The same preferences file that getSavedTheme reads in the current mode.
        SharedPreferences preferences = getSharedPreferences(AppConfig.verticalMode ? "vertical_rect" : "theme", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("current_theme", themeName);
        // commit writes synchronously, so getSavedTheme sees the new value as soon as this
        // returns.
        editor.commit();
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * A new theme clears the dirty flag.
     */
    public void setTheme(VideoTheme theme) {
        dirty = false;
        this.theme = theme;
    }

    public void setRenderListener(RenderListener listener) {
        this.renderListener = listener;
    }

    public void setMaxScale(float scale) {
        this.maxScale = scale;
    }
}
