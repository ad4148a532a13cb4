/*
 * Splash screen that goes fullscreen without an action bar, prepares an Intent for MainActivity
 * carrying over any launch extras, and starts an asynchronous config fetch. What happens next is
 * left to AppConfigCallback, which receives this activity.
 */
package apk.studio.soccer.wallpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import apk.studio.soccer.wallpaper.R;

import api.WallpaperApiClient;

import app.data.repository.AppConfigRepository;

import listener.AppConfigCallback;

public class SplashActivity extends AppCompatActivity {

    public Intent mainIntent;
    public AppConfigRepository configRepository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        configRepository = AppConfigRepository.getInstance(this);
        mainIntent = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            // Any extras the splash was started with are copied, so MainActivity sees them
            // unchanged.
            mainIntent.putExtras(getIntent().getExtras());
        }

        // enqueue returns at once, so onCreate ends with the splash still showing until the
        // callback acts.
        WallpaperApiClient.getService().fetchConfig().enqueue(new AppConfigCallback(this));
    }


}
