/*
 * Stand-in for de.triplet.simpleprovider.AbstractProvider from SimpleProvider 1.1.0 (not served
 * here). This is a stand-in written from the app's uses (DatabaseProvider), and it does the real
 * work: a ContentProvider over a real SQLite database whose schema is read from the subclass's
 * nested @Table classes and their @Column String constants.
 *
 * - Table name: the nested class's simple name, lower-cased (Locale.US), with "s" appended unless
 *   it already ends in "s" (the same rule as the app's EdDataUtility.toPluralKey, which builds the
 *   URIs and raw SQL table names).
 * - New database: every table with every column. Upgrade: tables with since > oldVersion are
 *   created, columns with since > oldVersion are added to existing tables (a unique column is
 *   added plain plus a unique index, because SQLite cannot ADD a UNIQUE column); then the
 *   subclass's onUpgrade(db, oldVersion, newVersion) runs.
 * - URIs: content://<authority>/<table> and content://<authority>/<table>/<id>, where <id> matches
 *   the table's primary-key column; selection arguments are bound as SQL parameters.
 */
package de.triplet.simpleprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class AbstractProvider extends ContentProvider {

    private static final String TAG = "AbstractProvider";

    /** The open database; set by onCreate (or on first use once a Context is attached). */
    protected SQLiteDatabase mDatabase;

    private final Object mOpenLock = new Object();
    private volatile Map<String, TableDef> mTables;

    protected abstract String getAuthority();

    protected int getSchemaVersion() {
        return 1;
    }

    /** Called after the stand-in has added the tables and columns introduced after oldVersion. */
    protected void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public boolean onCreate() {
        openDatabase();
        return true;
    }

    /** Closes the database (Android calls this only from tests). */
    @Override
    public void shutdown() {
        synchronized (mOpenLock) {
            if (mDatabase != null) {
                mDatabase.close();
                mDatabase = null;
            }
        }
    }

    // ------------------------------------------------------------------ ContentProvider

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Target target = resolve(uri);
        SQLiteDatabase db = database();
        Cursor cursor = db.query(target.table.name, projection, target.selection(selection),
                target.args(selectionArgs), null, null, sortOrder);
        Context context = getContext();
        if (cursor != null && context != null) {
            cursor.setNotificationUri(context.getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        Target target = resolve(uri);
        String authority = uri.getAuthority();
        String subtype = "vnd." + authority + "." + target.table.name;
        return target.id != null
                ? "vnd.android.cursor.item/" + subtype
                : "vnd.android.cursor.dir/" + subtype;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Target target = resolve(uri);
        if (target.id != null) {
            throw new IllegalArgumentException("Cannot insert into an item URI: " + uri);
        }
        long rowId = database().insert(target.table.name, null, values);
        if (rowId == -1) {
            return null;
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        Target target = resolve(uri);
        if (target.id != null) {
            throw new IllegalArgumentException("Cannot insert into an item URI: " + uri);
        }
        if (values == null || values.length == 0) {
            return 0;
        }
        SQLiteDatabase db = database();
        int count = 0;
        db.beginTransaction();
        try {
            for (ContentValues row : values) {
                if (db.insert(target.table.name, null, row) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target target = resolve(uri);
        int count = database().update(target.table.name, values, target.selection(selection),
                target.args(selectionArgs));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target target = resolve(uri);
        int count = database().delete(target.table.name, target.selection(selection),
                target.args(selectionArgs));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    // ------------------------------------------------------------------ database

    private SQLiteDatabase database() {
        SQLiteDatabase db = mDatabase;
        if (db == null) {
            db = openDatabase();
        }
        if (db == null) {
            throw new IllegalStateException("Database is not open (provider has no Context)");
        }
        return db;
    }

    private SQLiteDatabase openDatabase() {
        synchronized (mOpenLock) {
            if (mDatabase == null) {
                Context context = getContext();
                if (context == null) {
                    return null;
                }
                try {
                    mDatabase = new OpenHelper(context, databaseFileName(), getSchemaVersion())
                            .getWritableDatabase();
                } catch (RuntimeException e) {
                    Log.e(TAG, "Cannot open database " + databaseFileName(), e);
                }
            }
            return mDatabase;
        }
    }

    private String databaseFileName() {
        return getClass().getSimpleName().toLowerCase(Locale.US) + ".db";
    }

    private void notifyChange(Uri uri) {
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri, null);
        }
    }

    private final class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (TableDef table : tables().values()) {
                db.execSQL(table.createSql());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (TableDef table : tables().values()) {
                Set<String> existing = existingColumns(db, table.name);
                if (existing.isEmpty()) {
                    // Introduced after oldVersion (table.since > oldVersion); a table of an older
                    // version that is missing from the file is made again too, so the URIs work.
                    if (table.since <= oldVersion) {
                        Log.w(TAG, "Table " + table.name + " (since " + table.since
                                + ") was missing at version " + oldVersion + "; creating it");
                    }
                    db.execSQL(table.createSql());
                    continue;
                }
                for (ColumnDef column : table.columns) {
                    if (column.since > oldVersion
                            && !existing.contains(column.name.toLowerCase(Locale.US))) {
                        db.execSQL("ALTER TABLE " + table.name + " ADD COLUMN "
                                + column.definition(false));
                    }
                }
                table.createUniqueIndexes(db, oldVersion);
            }
            AbstractProvider.this.onUpgrade(db, oldVersion, newVersion);
        }
    }

    private static Set<String> existingColumns(SQLiteDatabase db, String table) {
        Set<String> names = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = c.getColumnIndex("name");
            while (c.moveToNext()) {
                names.add(c.getString(nameIndex).toLowerCase(Locale.US));
            }
        } finally {
            c.close();
        }
        return names;
    }

    // ------------------------------------------------------------------ schema from annotations

    private Map<String, TableDef> tables() {
        Map<String, TableDef> tables = mTables;
        if (tables == null) {
            tables = Collections.unmodifiableMap(readSchema(getClass()));
            mTables = tables;
        }
        return tables;
    }

    private static Map<String, TableDef> readSchema(Class<?> providerClass) {
        Map<String, TableDef> tables = new LinkedHashMap<>();
        for (Class<?> c = providerClass; c != null && c != AbstractProvider.class;
                c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                Table table = nested.getAnnotation(Table.class);
                if (table == null) {
                    continue;
                }
                TableDef def = new TableDef(tableName(nested.getSimpleName()), table.since());
                for (Field field : nested.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    if (column == null || !Modifier.isStatic(field.getModifiers())
                            || field.getType() != String.class) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        String name = (String) field.get(null);
                        if (name != null) {
                            def.columns.add(new ColumnDef(name, column));
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException("Cannot read column " + field, e);
                    }
                }
                if (!tables.containsKey(def.name)) {
                    tables.put(def.name, def);
                }
            }
        }
        return tables;
    }

    /** Same rule as the app's EdDataUtility.toPluralKey. */
    private static String tableName(String simpleName) {
        String lower = simpleName.toLowerCase(Locale.US);
        return lower.endsWith("s") ? lower : lower + "s";
    }

    private static final class TableDef {
        final String name;
        final int since;
        final List<ColumnDef> columns = new ArrayList<>();

        TableDef(String name, int since) {
            this.name = name;
            this.since = since;
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                    .append(" (");
            for (int i = 0; i < columns.size(); i++) {
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(columns.get(i).definition(true));
            }
            return sql.append(")").toString();
        }

        /**
         * Unique indexes for unique columns added after sinceVersion by ALTER TABLE (CREATE TABLE
         * declares them UNIQUE itself).
         */
        void createUniqueIndexes(SQLiteDatabase db, int sinceVersion) {
            for (ColumnDef column : columns) {
                if (column.unique && !column.primaryKey && column.since > sinceVersion) {
                    try {
                        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + name + "_" + column.name
                                + "_unique ON " + name + " (" + column.name + ")");
                    } catch (RuntimeException e) {
                        // existing rows already repeat a value; the column stays non-unique
                        Log.w(TAG, "Cannot make " + name + "." + column.name + " unique", e);
                    }
                }
            }
        }

        String primaryKeyColumn() {
            for (ColumnDef column : columns) {
                if (column.primaryKey) {
                    return column.name;
                }
            }
            return "_id";
        }
    }

    private static final class ColumnDef {
        final String name;
        final Column.FieldType type;
        final boolean primaryKey;
        final boolean unique;
        final int since;

        ColumnDef(String name, Column column) {
            this.name = name;
            this.type = column.value();
            this.primaryKey = column.primaryKey();
            this.unique = column.unique();
            this.since = column.since();
        }

        String definition(boolean inCreateTable) {
            StringBuilder sql = new StringBuilder(name).append(' ').append(type.name());
            if (inCreateTable) {
                if (primaryKey) {
                    sql.append(type == Column.FieldType.INTEGER
                            ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                if (unique && !primaryKey) {
                    sql.append(" UNIQUE");
                }
            }
            return sql.toString();
        }
    }

    // ------------------------------------------------------------------ URIs

    private Target resolve(Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("Unknown URI null");
        }
        String authority = getAuthority();
        if (authority != null && !authority.equals(uri.getAuthority())) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty() || segments.size() > 2) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        TableDef table = tables().get(segments.get(0).toLowerCase(Locale.US));
        if (table == null) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        String id = segments.size() == 2 ? segments.get(1) : null;
        return new Target(table, id);
    }

    private static final class Target {
        final TableDef table;
        final String id;

        Target(TableDef table, String id) {
            this.table = table;
            this.id = id;
        }

        String selection(String selection) {
            if (id == null) {
                return selection;
            }
            String byId = table.primaryKeyColumn() + " = ?";
            return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
        }

        String[] args(String[] selectionArgs) {
            if (id == null) {
                return selectionArgs;
            }
            int extra = selectionArgs == null ? 0 : selectionArgs.length;
            String[] args = new String[1 + extra];
            args[0] = id;
            if (extra > 0) {
                System.arraycopy(selectionArgs, 0, args, 1, extra);
            }
            return args;
        }
    }
}
