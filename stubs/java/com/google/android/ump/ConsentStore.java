// Stand-in for the consent SDK's persisted state: the "consent" preferences file.
package com.google.android.ump;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentStore {

    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_NOT_REQUIRED = 1;
    public static final int STATUS_REQUIRED = 2;
    public static final int STATUS_OBTAINED = 3;

    public final SharedPreferences preferences;

    public ConsentStore(Context context) {
        this.preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public int getStatus() {
        return preferences.getInt("consent_status", STATUS_UNKNOWN);
    }

    public void setStatus(int status) {
        preferences.edit().putInt("consent_status", status).commit();
    }

    public void saveAnswer(int status, boolean personalized) {
        preferences.edit().putInt("consent_status", status).putBoolean("consent_personalized", personalized).commit();
    }
}
