/*
 * Downloads a wallpaper through the API service, saves it as a JPEG in the public DCIM folder and
 * reports the outcome in dialogs. downloadImage shows the progress dialog held in
 * RateAppHelper.progressDialog and then enqueues the request. A successful body goes to
 * DownloadTask, which copies the stream to disk in the background, publishes percent progress to
 * that dialog and asks the media scanner to index the file. When the task ends it closes the
 * progress dialog and counts saved downloads in the "apprater" preferences. From the second save
 * on, it may show the rate dialog in place of the success message.
 */
package app.wallpaper.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RatingBar;

import apk.studio.soccer.wallpaper.R;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public final class ImageDownloader {
  /**
   * A weak reference does not keep the context alive; once it is cleared, downloadImage does
   * nothing.
   */
  public WeakReference<Context> contextRef;

  public ImageDownloader(Context context) {
    contextRef = new WeakReference<>(context);
  }

  public final void downloadImage(Activity activity, String imageUrl, String fileName) {
    Context context = contextRef.get();
    if (context == null) {
      return; // Exit if the context is no longer available
    }
    String message = context.getString(R.string.downloading_image);

    // The progress dialog is skipped for a finishing activity, but the request is still sent.
    if (!activity.isFinishing()) {
      // The dialog is reused across downloads on the same screen. It is recreated after
      // dismissProgress has nulled it, or for another screen, as a closed one keeps its dialog.
      if (RateAppHelper.progressDialog == null || RateAppHelper.progressDialog.getOwnerActivity() != activity) {
        RateAppHelper.progressDialog = new ProgressDialog(activity);
        RateAppHelper.progressDialog.setOwnerActivity(activity);
      }
      RateAppHelper.progressDialog.setMessage(message);
      RateAppHelper.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
      RateAppHelper.progressDialog.setCancelable(false);
      RateAppHelper.progressDialog.setMax(100);
      RateAppHelper.progressDialog.setProgress(0);
      RateAppHelper.progressDialog.show();
    }

    // An HTTP error, an empty body and a network failure all close the progress dialog and show
    // the same error dialog.
    api.WallpaperApiClient.getService().downloadWallpaper(imageUrl).enqueue(
        new Callback<ResponseBody>() {
          @Override
          public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (response.isSuccessful() && response.body() != null) {
              new DownloadTask(activity, context, fileName).execute(response.body());
            } else {
              RateAppHelper.dismissProgress(activity);
              RateAppHelper.showMessageDialog(
                  activity,
                  context.getString(R.string.download_error),
                  context.getString(R.string.download_error_desc),
                  R.drawable.ic_failed);
            }
          }

          @Override
          public final void onFailure(Call<ResponseBody> call, Throwable th) {
            RateAppHelper.dismissProgress(activity);
            RateAppHelper.showMessageDialog(
                activity,
                context.getString(R.string.download_error),
                context.getString(R.string.download_error_desc),
                R.drawable.ic_failed);
          }
        });
  }

  /**
   * Takes one response body, publishes progress as a percent from 0 to 100, and returns true only
   * when the whole file was written.
   */
  public static final class DownloadTask extends AsyncTask<ResponseBody, Integer, Boolean> {
    public Activity activity;
    public Context context;
    public String fileName;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public DownloadTask(Activity activity, Context context, String fileName) {
      this.activity = activity;
      this.context = context;
      this.fileName = fileName;
      // This is the same "apprater" file that RateAppHelper.openStore writes. This editor is
      // handed to the rate dialog's listeners, so their dontshowagain writes land here too.
      this.prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
      this.editor = prefs.edit();
    }

    @Override
    public final Boolean doInBackground(ResponseBody... responses) {
      InputStream inputStream = null;
      FileOutputStream fileOutputStream = null;

      try {
        inputStream = responses[0].source().inputStream();
        byte[] buffer = new byte[4096];
        long contentLength = responses[0].contentLength();
        long totalRead = 0;
        // The file is DCIM/<fileName>.jpg; an existing file with that name is truncated and
        // overwritten.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + fileName + ".jpg");
        fileOutputStream = new FileOutputStream(file);
        while (true) {
          int read = inputStream.read(buffer);
          if (read == -1) {
            break;
          }

          totalRead += read;
          fileOutputStream.write(buffer, 0, read);
          // Percent of contentLength; for example 8192 of 16384 bytes gives 50. An unknown length
          // of -1, or a length of 0, reports no progress.
          if (contentLength > 0)
            publishProgress((int) ((totalRead * 100) / contentLength));
        }

        // The scan is requested once the file is flushed and closed, so it reads the whole image.
        fileOutputStream.flush();
        // The finally block closes the stream again, which has no effect on an already closed
        // FileOutputStream.
        fileOutputStream.close();
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScanListener());
        return true;
      } catch (IOException e) {
        return false;
      } finally {
        // A failure while closing is only printed; the result already chosen is kept.
        try {
          if (inputStream != null) {
            inputStream.close();
          }
          if (fileOutputStream != null) {
            fileOutputStream.close();
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
      super.onProgressUpdate(values);
      int progress = values[0];
      // Updates are dropped once dismissProgress has cleared the dialog or the activity is
      // finishing.
      if (RateAppHelper.progressDialog != null && RateAppHelper.progressDialog.isShowing() && !activity.isFinishing()) {
        RateAppHelper.progressDialog.setProgress(progress);
      }
    }

    @Override
    public final void onPostExecute(Boolean saved) {
      super.onPostExecute(saved);
      if (saved.booleanValue()) {
        // The count is raised before the check below, so the first save stores 1 and the second
        // stores 2, which is the first that can bring up the rate dialog.
        editor.putInt("downloadCount", prefs.getInt("downloadCount", 0) + 1).apply();
        RateAppHelper.dismissProgress(activity);

        // If the user has opted out, the count is below 2, or the activity is finishing, control
        // falls through to the success message.
        if (!prefs.getBoolean("dontshowagain", false) && prefs.getInt("downloadCount", 0) >= 2) {
          if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.alert_dialog_rate_app);
            ImageButton closeButton = dialog.findViewById(R.id.btnClose);
            Button sendButton = dialog.findViewById(R.id.btnSend);
            RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
            closeButton.setOnClickListener(new DismissDialogListener(dialog));
            // Send starts dimmed and disabled; RatingChangeListener enables it at the first rating
            // change.
            sendButton.setAlpha(0.2f);
            sendButton.setEnabled(false);
            sendButton.setOnClickListener(new RateNowClickListener(activity, editor, dialog));
            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(activity, editor, dialog, sendButton));
            // Not cancelable, so only the close button, Send or a 5-star rating dismisses it.
            dialog.setCancelable(false);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copying the window's current attributes first means only the width is changed.
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            // The dialog spans the full width, anchored at the bottom.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            if (!activity.isFinishing()) {
              dialog.show();
            }
            // Returning here makes the rate dialog replace the success message.
            return;
          }
        }
        RateAppHelper.showMessageDialog(activity, activity.getString(R.string.download_successful), activity.getString(R.string.download_successfully_desc), R.drawable.ic_check);
      } else {
        RateAppHelper.dismissProgress(activity);
        RateAppHelper.showMessageDialog(activity, context.getString(R.string.save_error), context.getString(R.string.save_error_desc), R.drawable.ic_failed);
      }
    }
  }
}
