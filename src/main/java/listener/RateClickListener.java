/*
 * Click handler whose kind picks the action. Kind 0 submits the rating dialog: it opens the store
 * only for ratings of 4 or more, then saves dontshowagain and closes the dialog. Any other kind
 * just dismisses the Dialog passed as target.
 */
package listener;

import android.app.Dialog;
import android.view.View;

import apk.studio.soccer.wallpaper.activity.MainActivity;
import app.wallpaper.ui2.RateAppHelper;

public final class RateClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public RateClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind){
            case 0:{
                MainActivity activity = (MainActivity)target;
                // Example: a rating of 3.5 skips the store but still records dontshowagain as
                // true.
                if (activity.ratingValue >= 4) {
                    RateAppHelper.openStore(activity);
                }
                activity.preferencesEditor.putBoolean("dontshowagain", true);
                activity.preferencesEditor.apply();
                activity.rateDialog.dismiss();
                break;
            }
            default:{
                Dialog dialog = (Dialog)target;
                dialog.dismiss();
            }
        }
    }
}
