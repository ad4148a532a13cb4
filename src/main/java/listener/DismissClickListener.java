/*
 * Closes the main screen's rate dialog on click, without touching the dontshowagain preference
 * that RateClickListener sets.
 */
package listener;

import android.view.View;

import apk.studio.soccer.wallpaper.activity.MainActivity;

public final class DismissClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.rateDialog.dismiss();
    }
}
