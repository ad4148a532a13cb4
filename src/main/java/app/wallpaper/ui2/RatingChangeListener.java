/*
 * Stores the rate dialog's star rating in RateAppHelper.rating and enables Send once any rating is
 * chosen. A rating of exactly 5 skips the button: it opens the store, records dontshowagain and
 * closes the dialog at once.
 */
package app.wallpaper.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.RatingBar;

public final class RatingChangeListener
    implements RatingBar.OnRatingBarChangeListener {
  public final Activity activity;
  public final SharedPreferences.Editor editor;
  public final Dialog dialog;
  public final Button button;

  public RatingChangeListener(Activity activity, SharedPreferences.Editor editor, Dialog dialog, Button button) {
    this.activity = activity;
    this.editor = editor;
    this.dialog = dialog;
    this.button = button;
  }

  @Override
  public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    RateAppHelper.rating = rating;
    if (rating == 5.0f) {
      RateAppHelper.openStore(activity);
      editor.putBoolean("dontshowagain", true).apply();
      dialog.dismiss();
    }
    // This runs for every rating, including a 5 whose dialog has just been dismissed.
    button.setAlpha(1.0f);
    button.setEnabled(true);
  }
}
