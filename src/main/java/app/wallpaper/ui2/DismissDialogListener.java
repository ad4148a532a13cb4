/*
 * Dismisses its dialog on any click; the rate dialog's close button uses it to close that dialog.
 */
package app.wallpaper.ui2;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
  public final Dialog dialog;

  public DismissDialogListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }
}
