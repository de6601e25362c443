package com.jalvomex.musicvideomaker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

public class SplashActivity extends BaseActivity {
    private Handler handler;
    private Runnable launchRunnable;

    private void scheduleLaunch() {
        // A resume without a stop in between must not leave the earlier launch pending.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.launchRunnable);
        }
        this.handler = new Handler();
        this.launchRunnable = new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, HomeActivity.class));

                // Zero for both animations turns off the switch transition.
                SplashActivity.this.overridePendingTransition(0, 0);
                SplashActivity.this.finish();
            }
        };
        // Launch fires after 1800 ms. onStop and onDestroy cancel it, so leaving before then skips
        // HomeActivity, and returning reschedules it from onResume.
        this.handler.postDelayed(this.launchRunnable, 1800L);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hhhhhh);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            this.handler.removeCallbacks(this.launchRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        scheduleLaunch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.handler != null) {
            this.handler.removeCallbacks(this.launchRunnable);
        }
    }
}
