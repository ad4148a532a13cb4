package app.wallpaper.ui2;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan completion callback; the path and URI it reports are ignored.
 */
public final class MediaScanListener
    implements MediaScannerConnection.OnScanCompletedListener {
  @Override
  public final void onScanCompleted(String path, Uri uri) {
    // The scan result is not used.
  }
}
