/*
 * Tracks the rating bar of the main screen's rate dialog. Every change stores the value for
 * RateClickListener and enables the submit button. A full five stars opens the store at once,
 * records dontshowagain and closes the dialog.
 */
package listener;

import android.widget.Button;
import android.widget.RatingBar;

import apk.studio.soccer.wallpaper.activity.MainActivity;
import app.wallpaper.ui2.RateAppHelper;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final MainActivity activity;
    public final Button ratingButton;

    public RatingChangeListener(MainActivity activity, Button ratingButton) {
        this.activity = activity;
        this.ratingButton = ratingButton;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.ratingValue = rating;
        if (rating == 5.0f) {
            RateAppHelper.openStore(activity);
            activity.preferencesEditor.putBoolean("dontshowagain", true);
            activity.preferencesEditor.apply();
            activity.rateDialog.dismiss();
        }
        // Alpha 1 makes the button fully opaque as it becomes enabled.
        ratingButton.setAlpha(1);
        ratingButton.setEnabled(true);
    }
}
