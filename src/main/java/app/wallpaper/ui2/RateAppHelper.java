/*
 * Shared state for the download and rating flow: the single progress dialog and the last chosen
 * rating. Also holds helpers to close that dialog, open the store listing and show a message.
 */
package app.wallpaper.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import apk.studio.soccer.wallpaper.R;

public final class RateAppHelper {
  public static ProgressDialog progressDialog;

  /**
   * Written by RatingChangeListener and read by RateNowClickListener; being static, it keeps its
   * value between dialogs.
   */
  public static float rating;

  public static void dismissProgress(Activity activity) {
    // The dialog is cleared only when it was showing and the activity is alive. Otherwise the
    // reference stays, and downloadImage replaces it when its owner activity differs.
    if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  public static void openStore(Context context) {
    SharedPreferences.Editor editor = context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
    // Set before launching, so the prompt is not offered again even if no store app opens.
    editor.putBoolean("dontshowagain", true);
    editor.apply();
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=apk.studio.soccer.wallpaper"));
      intent.setPackage("com.android.vending");
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // Without the store app, the web listing is opened from the store_url string followed by the
      // package name.
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.store_url) + "apk.studio.soccer.wallpaper")));
    }
  }

  /**
   * Shows a dialog with a single close button, for errors and success messages alike; nothing is
   * shown once the activity is finishing.
   */
  public static void showMessageDialog(Activity activity, String title, String message, int iconRes) {
    if (!activity.isFinishing()) {
      new AlertDialog.Builder(activity).setIcon(iconRes).setTitle(title).setMessage(message).setNegativeButton(activity.getString(R.string.close), null).create().show();
    }
  }
}
