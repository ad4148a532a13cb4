/*
 * Shows an about screen with a fixed version label and two buttons. The activity is the click
 * listener for both: the rate button goes to RateAppHelper.openStore, and the contact button asks
 * the system for an email app, with the address and subject taken from string resources. The up
 * arrow in the action bar acts as back.
 */
package apk.studio.soccer.wallpaper.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import apk.studio.soccer.wallpaper.R;


import app.wallpaper.ui2.RateAppHelper;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener{

    public Button rateUsButton, contactUsButton;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState) ;
        setContentView(R.layout.activity_about_us);
        rateUsButton = findViewById(R.id.btnRateUs);
        contactUsButton = findViewById(R.id.btnContactUs);
        TextView version = findViewById(R.id.tvAbout);
        // The label is a literal, so the shown version changes only when this string is edited.
        version.setText("Version 1.10");
        rateUsButton.setOnClickListener(this);
        contactUsButton.setOnClickListener(this);

        // The title is hidden and the up arrow shown; taps on that arrow reach
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0f);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Any item other than the up arrow gets the default handling. The up arrow acts like back
        // and is reported as handled.
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        onBackPressed();

        return true;
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener, so the choice is made by view id; an id matching
        // neither case does nothing.
        switch (view.getId()) {
            case R.id.btnRateUs:
                RateAppHelper.openStore(this);
                break;
            case R.id.btnContactUs:
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps. The
                // recipient comes from the EXTRA_EMAIL array rather than the URI, and the subject
                // is the app name.
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // Without an email app nothing opens, as with the report mail.
                try {
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException ex) {
                }
                break;
            default:
                break;
        }
    }

}
