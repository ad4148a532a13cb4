// Stand-in for the messaging library's intent-handling service base class.
package d7;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class i_2 extends Service {
    /** Handles one intent. */
    public abstract void c(Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
