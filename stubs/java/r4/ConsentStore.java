// Stand-in for the consent SDK's persisted state: the "consent" preferences file.
package r4;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentStore {

    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_NOT_REQUIRED = 1;
    public static final int STATUS_REQUIRED = 2;
    public static final int STATUS_OBTAINED = 3;

    public final SharedPreferences b;

    public ConsentStore(Context context) {
        this.b = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public int getStatus() {
        return b.getInt("consent_status", STATUS_UNKNOWN);
    }

    public void setStatus(int status) {
        b.edit().putInt("consent_status", status).commit();
    }

    public void saveAnswer(int status, boolean personalized) {
        b.edit().putInt("consent_status", status).putBoolean("consent_personalized", personalized).commit();
    }
}
