/*
 * Opens a SQLCipher database and reads every row of the favourite_doctors table into a JSON array.
 * The database is found either by name in the app's database folder or, for a full path ending in
 * SQLite.db, as a read-only file. The constructor only resolves the file, loads the native
 * libraries and creates the parent folder. open must run next to set the shared database and
 * opened fields, and only then selectSQL or close. Any failure in open leaves database null and
 * opened false.
 */
package de.ey.commons.migration.db.SQLite;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

import org.json.JSONArray;
import org.json.JSONObject;

public class Database {

    public Boolean opened = false;
    /**
     * Stays null until open succeeds and is reset to null on every open failure. close needs a
     * prior successful open.
     */
    public SQLiteDatabase database = null;
    public final Context context;
    /**
     * Always "secret" here, so open reads the stored secret as its password and skips the
     * encryption step.
     */
    public final String mode;
    public final Boolean secretEnabled;
    public final Boolean encryptionEnabled;
    public final File databaseFile;
    public final UtilsSecret secretStore;
    public final UtilsSQLCipher cipher;
    public Boolean usesFilePath = false;


    /* ---------------------------------------------------------------------------
    // Constructor
     --------------------------------------------------------------------------- */

    public Database(Context context, String dbName, Boolean isSecret, Boolean isEncrypted, SharedPreferences sharedPrefs) {
        /* Instances */
        this.context = context;

        /* Strings */
        this.mode = "secret";

        /* Boolean */
        this.secretEnabled = isSecret;
        this.encryptionEnabled = isEncrypted;

        // Example: "/data/x/mySQLite.db" is taken as a full path and later opened read-only.
        // "app.db" resolves inside the app's database folder.
        if(dbName.contains("/") && dbName.endsWith("SQLite.db")){
            usesFilePath = true;
            databaseFile = new File(dbName);
        }else {
            databaseFile = context.getDatabasePath(dbName);
        }

        new GlobalSQLite();
        new UtilsSQLite();
        cipher = new UtilsSQLCipher();
        // Without encryption there is no secret store, so open falls back to an empty password.
        secretStore = (encryptionEnabled) ? new UtilsSecret(sharedPrefs) : null;
        // The SQLCipher native libraries must be loaded before any open call.
        SQLiteDatabase.loadLibs(context);
        // The parent folder must exist before openOrCreateDatabase can create the file in it.
        if (!databaseFile.getParentFile().exists()) {
            databaseFile.getParentFile().mkdirs();
        }
        Log.v(Database.class.getName(), "&&& file path " + databaseFile.getAbsolutePath());
    }

    /**
     * Throws when the database is already closed. opened becomes false only after a successful
     * close.
     */
    public final void close() throws Exception {
        if (!database.isOpen()) {
            throw new Exception("Database not opened");
        }
        try {
            database.close();
            opened = false;
        } catch (Exception e) {
            String msg = "Failed in database close" + e.getMessage();
            Log.v(Database.class.getName(), msg);
            throw new Exception(msg);
        }
    }

    /**
     * Open database
     *
     * @throws Exception
     */
    public final void open() throws Exception {
        // Example: isSecret true but isEncrypted false gives no secret store, so the password is
        // "".
        String password = (secretStore != null && secretEnabled && (this.mode.equals("secret") || this.mode.equals("encryption"))) ? secretStore.preferences.getString("secret", "") : "";
        if (mode.equals("encryption")) {
            if (!this.encryptionEnabled) {
                throw new Exception("No Encryption set in capacitor.config");
            }
            try {
                // The cipher is given the file and the password as bytes, and this must happen
                // before the open below.
                cipher.encrypt(this.context, this.databaseFile, SQLiteDatabase.getBytes(password.toCharArray()));
            } catch (Exception e) {
                String msg = "Failed in encryption " + e.getMessage();
                Log.v(Database.class.getName(), msg);
                throw new Exception(msg);
            }

        }

        // Named databases are opened or created with the password. Path-based files are opened
        // read-only with an empty password.
        try {
            // Create or Open database if not exists
            this.database = !usesFilePath ? SQLiteDatabase.openOrCreateDatabase(
                    this.databaseFile,
                    password,
                    null
            ) : SQLiteDatabase.openDatabase(String.valueOf(this.databaseFile), "", null, SQLiteDatabase.OPEN_READONLY);

            // check whether the database is opened
            if (database == null) {
                // Both checks clear the state before throwing, and the outer catch then rewraps
                // the message.
                opened = false;
                this.database = null;
                throw new Exception("No database returned");
            } else if (!database.isOpen()) {
                opened = false;
                this.database = null;
                throw new Exception("Database not opened");
            }

            // set the default foreign_keys to enabled
            try {
                // If foreign keys cannot be enabled, the database is closed and open fails rather
                // than running without the constraint.
                this.database.setForeignKeyConstraintsEnabled(true);
            } catch (IllegalStateException e) {
                String msg = "Failed in setForeignKeyConstraintsEnabled " + e.getMessage();
                Log.v(Database.class.getName(), msg);
                this.close();
                this.database = null;
                throw new Exception(msg);
            }
            // check the database Version
            if (!usesFilePath) {
                // Path-based files are skipped here because they are opened read-only and could
                // not take setVersion.
                try {
                    int currentVersion = this.database.getVersion();
                    // A fresh database reports version 0 and is raised to 1. Existing versions are
                    // left unchanged.
                    if (currentVersion == 0) {
                        this.database.setVersion(1);
                        currentVersion = this.database.getVersion();
                    }
                } catch (IllegalStateException e) {
                    String msg = "Failed in get/setVersion " + e.getMessage();
                    Log.v(Database.class.getName(), msg);
                    this.close();
                    this.database = null;
                    throw new Exception(msg);
                } catch (SQLiteException e) {
                    String msg = "Failed in setVersion " + e.getMessage();
                    Log.v(Database.class.getName(), msg);
                    this.close();
                    this.database = null;
                    throw new Exception(msg);
                }
            }
            opened = true;

        } catch (Exception e) {
            // Every failure above also lands here, so the messages chain without a separator.
            // Example: "Error in creating the databaseNo database returned".
            String msg = "Error in creating the database" + e.getMessage();
            opened = false;
            this.database = null;
            throw new Exception(msg);
        }
    }

    /**
     * Reads all rows of favourite_doctors, passing values to the query as its arguments, and
     * returns one JSON object per row keyed by column name.
     */
    public final JSONArray selectSQL(ArrayList values) throws Exception {
        JSONArray retArray = new JSONArray();
        // With no open database the result is an empty array, not an error.
        if (database == null) {
            return retArray;
        }
        // Execute the sql prepared statement
        net.sqlcipher.Cursor c = null;
        try {
            c = (net.sqlcipher.Cursor) database.query("select * from favourite_doctors ", values.toArray());
// Get results
            int numColumns = -1;
            while (c.moveToNext()) {
                JSONObject row = new JSONObject();

                numColumns = c.getColumnCount();
                for (int i = 0; i < numColumns; i++) {
                    String key = c.getColumnName(i);
                    // Each column goes into JSON by its SQLite type. Blobs are stored as JSON arrays
                    // of byte values.
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL -> row.put(key, JSONObject.NULL);
                        case Cursor.FIELD_TYPE_STRING -> row.put(key, c.getString(c.getColumnIndex(key)));
                        case Cursor.FIELD_TYPE_BLOB -> row.put(key, new JSONArray(c.getBlob(c.getColumnIndex(key))));
                        // Integers are read as long and floats as double, so neither loses range.
                        case Cursor.FIELD_TYPE_INTEGER -> row.put(key, c.getLong(c.getColumnIndex(key)));
                        case Cursor.FIELD_TYPE_FLOAT -> row.put(key, c.getDouble(c.getColumnIndex(key)));
                    }
                }
                retArray.put(row);

            }
        } catch (Exception e) {
            // Any cursor or JSON error is rewrapped with a "in selectSQL cursor" prefix.
            throw new Exception("in selectSQL cursor " + e.getMessage());
        } finally {
            // c is still null if the query itself threw, and the finally block closes the cursor
            // on success and on error alike.
            if (c != null) {
                c.close();
            }
        }
        return retArray;
    }
}
