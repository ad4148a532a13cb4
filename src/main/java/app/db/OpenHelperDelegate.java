package app.db;

/**
 * Creates and upgrades the schema for a DatabaseOpenHelper.
 */
public abstract class OpenHelperDelegate {
}
