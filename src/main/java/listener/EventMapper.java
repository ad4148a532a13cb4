package listener;

import android.database.Cursor;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import j6.FormError;
import j6.OnConsentInfoUpdateFailureListener;

/**
 * Mode selects the mapping: 1 reads cursor rows into built records, every other value encodes an
 * event to bytes. As the consent update's failure listener it lets the app go on.
 */
public final class EventMapper implements OnConsentInfoUpdateFailureListener, x2.u_2.a_2 {

    public final int mode;

    public EventMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        // Without consent information the app goes on; the form is simply not offered.
    }

    @Override
    public final Object apply(final Object o) {
        switch (mode){
            default:{
                e7.b_2 event = (e7.b_2)o;
                event.getClass();
                t6.h_2 encoder = d7.z.a;
                encoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    encoder.a(event, byteArrayOutputStream);
                } catch (IOException e) {}
                return byteArrayOutputStream.toByteArray();
            }
            case 1:{
                Cursor cursor = (Cursor)o;
                m2.b_2 encoding = x2.u_2.n;
                ArrayList list = new ArrayList();
                // Columns 1, 2 and 3 are read per row; column 0 is not used here.
                while(cursor.moveToNext()){
                    p2.j_2.a_2 builder = p2.s_2.a();
                    builder.b(cursor.getString(1));
                    builder.c(a3.a_2.b(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    byte[] decoded;
                    // A null extras column gives null bytes, not an empty array.
                    if(extras == null)
                        decoded = null;
                    else
                        decoded = Base64.decode(extras, 0);
                    builder.b = decoded;
                    list.add(builder.a());
                }
                return list;
            }
        }
    }
}
