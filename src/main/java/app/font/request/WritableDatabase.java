package app.font.request;

/**
 * The writable database an OpenHelper hands out; callers cast it to the wrapper they compile
 * statements on.
 */
public interface WritableDatabase {
}
