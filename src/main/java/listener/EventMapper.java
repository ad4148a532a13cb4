/*
 * Maps data for the transport event store and also acts as the consent update failure listener,
 * with mode fixed at construction. The encoding branch turns a messaging client event into
 * protobuf bytes with the shared encoder. The cursor branch reads every remaining row into a
 * TransportContext with backend name, priority and optional extras.
 */
package listener;

import android.database.Cursor;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import com.google.android.ump.FormError;
import com.google.android.ump.OnConsentInfoUpdateFailureListener;

/**
 * Mode selects the mapping: 1 reads cursor rows into built records, every other value encodes an
 * event to bytes. As the consent update's failure listener it lets the app go on.
 */
public final class EventMapper implements OnConsentInfoUpdateFailureListener, SQLiteEventStore.Function {

    public final int mode;

    public EventMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        // Without consent information the app goes on; the form is simply not offered.
    }

    @Override
    public final Object apply(final Object input) {
        switch (mode){
            default:{
                MessagingClientEventExtension event = (MessagingClientEventExtension)input;
                // These getClass() calls throw NullPointerException on a null event or encoder
                // before any encoding starts.
                event.getClass();
                ProtobufEncoder encoder = ProtoEncoderDoNotUse.ENCODER;
                encoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    encoder.encode(event, byteArrayOutputStream);
                } catch (IOException e) {}
                return byteArrayOutputStream.toByteArray();
            }
            case 1:{
                Cursor cursor = (Cursor)input;
                ArrayList list = new ArrayList();
                // Reads from the cursor's current position to its end; a cursor with no rows gives
                // an empty list.
                while(cursor.moveToNext()){
                    TransportContext.Builder builder = TransportContext.builder();
                    // Columns are read by index: 1 is the backend name, 2 the priority number and
                    // 3 the Base64 extras; column 0 is not read.
                    builder.setBackendName(cursor.getString(1));
                    // PriorityMapping.valueOf turns the stored integer back into a Priority.
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    byte[] decoded;
                    // A null column leaves extras null rather than an empty array.
                    if(extras == null)
                        decoded = null;
                    else
                        decoded = Base64.decode(extras, Base64.DEFAULT);
                    builder.extras = decoded;
                    list.add(builder.build());
                }
                return list;
            }
        }
    }
}
