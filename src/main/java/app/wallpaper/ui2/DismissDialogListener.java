package app.wallpaper.ui2;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses the dialog; used by the rating dialog's close button.
 */
public final class DismissDialogListener implements View.OnClickListener {
  public final Dialog dialogInstance;

  public DismissDialogListener(Dialog dialogInstance) {
    this.dialogInstance = dialogInstance;
  }

  @Override
  public final void onClick(View view) {
    dialogInstance.dismiss();
  }
}
