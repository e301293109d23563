/*
 * Caches map channel records in a local SQLite table and reads them back as MapChannel objects.
 * insert turns a DataBean into a single INSERT OR REPLACE statement, built as text by the nested
 * MapChannelTable helpers. fetchMapChannelAll turns each row into a JSON string for the MapChannel
 * constructor. The table is keyed by a unique id, so writing a bean again replaces its row, and
 * schema changes are handled by dropping and recreating the table.
 */
package com.draveto.xinalive.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.draveto.xinalive.ux.models.ChannelLocationResponseModel;
import com.draveto.xinalive.ux.models.MapChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "database.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops the
     * table and every cached row.
     */
    public static final int DATABASE_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Runs once, when the database file is first created; the map channel table is the only
        // table made here.
        database.execSQL(Tables.MapChannelTable.CREATE());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // No migration is done: the table is dropped and onCreate rebuilds it empty, so all cached
        // rows are lost.
        sqLiteDatabase.execSQL(Tables.MapChannelTable.DROP());
        onCreate(sqLiteDatabase);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Delegates to the SQLiteOpenHelper default, which throws an SQLiteException, so opening a
        // file that has a newer version fails.
        super.onDowngrade(db, oldVersion, newVersion);
    }

    /**
     * Returns one MapChannel per row, and an empty list when the table is empty. Each row becomes
     * a map of strings whose keys form the JSON handed to MapChannel; the icon_url column goes out
     * under the key icon, matching the getIcon value that insert stores there.
     */
    public List<MapChannel> fetchMapChannelAll() {
        List<MapChannel> list = new ArrayList<>();

        // On first use this may create or upgrade the database, running onCreate or onUpgrade
        // before the query.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(Tables.MapChannelTable.FETCH_ALL(), null);
        while (cursor.moveToNext()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", cursor.getString(cursor.getColumnIndex(Tables.MapChannelTable.Column.ID)));
            map.put("is_type", cursor.getString(cursor.getColumnIndex(Tables.MapChannelTable.Column.IS_TYPE)));
            map.put("name", cursor.getString(cursor.getColumnIndex(Tables.MapChannelTable.Column.NAME)));
            map.put("icon", cursor.getString(cursor.getColumnIndex(Tables.MapChannelTable.Column.ICON_URL)));
            map.put("latitude", cursor.getString(cursor.getColumnIndex(Tables.MapChannelTable.Column.LATITUDE)));
            map.put("longitude", cursor.getString(cursor.getColumnIndex(Tables.MapChannelTable.Column.LONGITUDE)));
            map.put("is_live", cursor.getString(cursor.getColumnIndex(Tables.MapChannelTable.Column.IS_LIVE)));
            map.put("address", cursor.getString(cursor.getColumnIndex(Tables.MapChannelTable.Column.ADDRESS)));
            map.put("create_at", cursor.getString(cursor.getColumnIndex(Tables.MapChannelTable.Column.CREATE_AT)));
            map.put("update_at", cursor.getString(cursor.getColumnIndex(Tables.MapChannelTable.Column.UPDATE_AT)));

            // A field that was null when inserted comes back as the text null, because quote wrote
            // String.valueOf(null).
            list.add(new MapChannel(new JSONObject(map).toString()));
        }
        cursor.close();
        return list;
    }

    // - - - - - - MAP
    public void insert(ChannelLocationResponseModel.DataBean dataBean) {
        // Stores the bean under its own name; a failing statement is only printed, so callers get
        // no signal that the row was not written.
        String query = Tables.MapChannelTable.INSERT_OR_REPLACE(dataBean);
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            database.execSQL(query);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the other insert, except that the given name replaces the bean's own name in the
     * stored row.
     */
    public void insert(ChannelLocationResponseModel.DataBean dataBean, String name) {
        String query = Tables.MapChannelTable.INSERT_OR_REPLACE(dataBean, name);
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            database.execSQL(query);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static class Tables {

        /**
         * CHANNEL LOCATIONS
         */
        public static class MapChannelTable {
            /**
             * Table name; distinct from Column.NAME, which is the name column inside the table.
             */
            public static String NAME = "MapChannelTable";

            // @formatter:off
            public static class Column {

                /**
                 * These strings are used both in the SQL text and in the getColumnIndex lookups
                 * when reading, so after a rename, existing databases keep the old column until
                 * onUpgrade recreates the table.
                 */
                public static String ID = "id";
                public static String NAME = "name";
                public static String IS_TYPE = "is_type";
                public static String IS_LIVE = "is_live";
                public static String ADDRESS = "address";
                public static String LATITUDE = "latitude";
                public static String LONGITUDE = "longitude";
                public static String ICON_URL = "icon_url";

                public static String CREATE_AT = "create_at";
                public static String UPDATE_AT = "update_at";

            }
            // @formatter:on

            // Wraps a value in double quotes, doubling any quotes inside it so it cannot break out of the literal
            private static String quote(Object value) {
                // Example: the value a"b becomes "a""b", and a null value becomes the quoted text
                // "null".
                return "\"" + String.valueOf(value).replace("\"", "\"\"") + "\"";
            }

            /**
             * Every column is TEXT, so numbers such as latitude are stored and read back as
             * strings; the UNIQUE id is what lets INSERT OR REPLACE overwrite an existing row
             * instead of adding a duplicate.
             */
            public static String CREATE() {
                return "CREATE TABLE "
                        + NAME
                        + " ("
                        + Column.ID + " TEXT UNIQUE,"
                        + Column.NAME + " TEXT,"
                        + Column.IS_TYPE + " TEXT,"
                        + Column.IS_LIVE + " TEXT,"
                        + Column.ADDRESS + " TEXT,"
                        + Column.LATITUDE + " TEXT,"
                        + Column.LONGITUDE + " TEXT,"
                        + Column.ICON_URL + " TEXT,"
                        + Column.CREATE_AT + " TEXT,"
                        + Column.UPDATE_AT + " TEXT"
                        + ");";
            }

            /**
             * IF EXISTS keeps onUpgrade from failing when the table is absent.
             */
            public static String DROP() {
                return "DROP TABLE IF EXISTS " + NAME;
            }

            /**
             * There is no ORDER BY, so the order of the returned rows is not defined.
             */
            public static String FETCH_ALL() {
                return "SELECT * FROM " + NAME;
            }

            /**
             * The column list and the VALUES list must stay in the same order, since values are
             * matched by position; when the id is already in the table, SQLite deletes that row
             * and inserts this one.
             */
            public static String INSERT_OR_REPLACE(ChannelLocationResponseModel.DataBean dataBean) {
                return "INSERT OR REPLACE INTO "
                        + NAME + " ( "
                        + Column.ID + ","
                        + Column.NAME + ","
                        + Column.IS_TYPE + ","
                        + Column.IS_LIVE + ","
                        + Column.ADDRESS + ","
                        + Column.LATITUDE + ","
                        + Column.LONGITUDE + ","
                        + Column.ICON_URL + " ,"
                        + Column.CREATE_AT + ","
                        + Column.UPDATE_AT
                        + " ) VALUES ("
                        + quote(dataBean.getId()) + ","
                        + quote(dataBean.getName()) + ","
                        + quote(dataBean.getIs_type()) + ","
                        + quote(dataBean.getIs_live()) + ","
                        + quote(dataBean.getAddress()) + ","
                        + quote(dataBean.getLatitude()) + ","
                        + quote(dataBean.getLongitude()) + ","
                        + quote(dataBean.getIcon()) + ","
                        + quote(dataBean.getCreate_at()) + ","
                        + quote(dataBean.getUpdate_at())
                        + " );";
            }

            /**
             * Identical to the overload above, except that the name column takes the given string
             * instead of dataBean.getName().
             */
            public static String INSERT_OR_REPLACE(ChannelLocationResponseModel.DataBean dataBean, String name) {
                return "INSERT OR REPLACE INTO "
                        + NAME + " ( "
                        + Column.ID + ","
                        + Column.NAME + ","
                        + Column.IS_TYPE + ","
                        + Column.IS_LIVE + ","
                        + Column.ADDRESS + ","
                        + Column.LATITUDE + ","
                        + Column.LONGITUDE + ","
                        + Column.ICON_URL + " ,"
                        + Column.CREATE_AT + ","
                        + Column.UPDATE_AT
                        + " ) VALUES ("
                        + quote(dataBean.getId()) + ","
                        + quote(name) + ","
                        + quote(dataBean.getIs_type()) + ","
                        + quote(dataBean.getIs_live()) + ","
                        + quote(dataBean.getAddress()) + ","
                        + quote(dataBean.getLatitude()) + ","
                        + quote(dataBean.getLongitude()) + ","
                        + quote(dataBean.getIcon()) + ","
                        + quote(dataBean.getCreate_at()) + ","
                        + quote(dataBean.getUpdate_at())
                        + " );";
            }
        }
        // - - - END OF MAP
    }
}
