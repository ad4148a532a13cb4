/*
 * Send-button handler for the rate dialog. A rating of 4 or more in RateAppHelper.rating opens the
 * store. Any rating then sets dontshowagain and closes the dialog.
 */
package app.wallpaper.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class RateNowClickListener implements View.OnClickListener {
  public final Activity activity;
  public final SharedPreferences.Editor editor;
  public final Dialog dialog;

  public RateNowClickListener(Activity activity, SharedPreferences.Editor editor, Dialog dialog) {
    this.activity = activity;
    this.editor = editor;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    if (RateAppHelper.rating >= 4.0f) {
      RateAppHelper.openStore(activity);
    }
    editor.putBoolean("dontshowagain", true).apply();
    dialog.dismiss();
  }
}
