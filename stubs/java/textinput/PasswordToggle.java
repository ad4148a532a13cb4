// Stand-in for the Material text field's password visibility toggle.
package textinput;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

public final class PasswordToggle {
    public EditText editText;
    private final ImageView toggle;

    public PasswordToggle(EditText editText, ImageView toggle) {
        this.editText = editText;
        this.toggle = toggle;
        refreshIcon();
    }

    /** Activates the toggle while the password is visible. */
    public void refreshIcon() {
        if (editText != null && toggle != null) {
            toggle.setActivated(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
