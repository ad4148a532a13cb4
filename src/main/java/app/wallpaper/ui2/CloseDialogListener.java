/*
 * Click handler that dismisses the dialog it was built with, whichever view was clicked.
 */
package app.wallpaper.ui2;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {
  public final Dialog dialog;

  public CloseDialogListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }
}
