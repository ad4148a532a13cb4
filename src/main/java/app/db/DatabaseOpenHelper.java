/*
 * Implements OpenHelper so that getWritableDatabase runs ensureInitialized under the object's lock
 * only while opened is false, and then sets opened. copyFromFile rejects every call.
 */
package app.db;

import java.io.File;

import app.font.request.OpenHelper;
import app.font.request.WritableDatabase;

public final class DatabaseOpenHelper implements OpenHelper
{
    public OpenHelperDelegate delegate;
    public boolean opened;

    @Override
    public final synchronized void close() {
        throw null;
    }

    /**
     * Throws IllegalStateException whatever file is passed.
     */
    public final void copyFromFile(File file) {
        throw new IllegalStateException("copyFromAssetPath and copyFromFile == null!");
    }

    @Override
    public final WritableDatabase getWritableDatabase() {
        synchronized (this) {
            if (!opened) {
                ensureInitialized();
                opened = true;
            }
            throw null;
        }
    }

    public final void ensureInitialized() {
        getDatabaseName();
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        throw null;
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }
}
