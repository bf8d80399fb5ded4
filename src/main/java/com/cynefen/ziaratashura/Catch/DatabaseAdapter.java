/*
 * Opens a prebuilt SQLite database shipped as an asset and copies it into the app's databases
 * folder when it is missing or the stored version is older than DATABASE_VERSION. getInstance
 * hands out one shared instance built on the application context. Callers must call openDatabase
 * before the query methods, which use the database field directly. The query methods map rows of
 * tbl_doa to Doa objects and rows of a named verse table to Verse objects.
 */
package com.cynefen.ziaratashura.Catch;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cynefen.ziaratashura.Entities.Doa;
import com.cynefen.ziaratashura.Entities.Verse;
import com.cynefen.ziaratashura.Others.SharedManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseAdapter extends SQLiteOpenHelper {
    /**
     * Absolute folder used by the existence check, the copy and openDatabase alike.
     */
    public static final String DB_LOCATION = "/data/data/com.cynefen.ziaratashura/databases/";
    /**
     * Also the name of the asset file that is copied.
     */
    public static String DATABASE_NAME = "data_prayers.db";
    private SQLiteDatabase database;
    private Context mContext;
    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static DatabaseAdapter mInstance=null;
    private SharedManager shared;

    private static final String TAG = DatabaseAdapter.class.getSimpleName();
    /**
     * Raising this value makes the next construction copy the asset again: a stored 1 is below 2,
     * so it copies and then stores 2.
     */
    private static int DATABASE_VERSION = 2;

    private static final String TBL_DOA = "tbl_doa";
    private static final String KEY_ID = "id";
    private static final String KEY_TBL_NAME = "tblname";
    private static final String KEY_NAME = "name";
    private static final String KEY_DES = "des";
    private static final String KEY_LIGHT_ICO = "light_ico";
    private static final String KEY_DARK_ICO = "dark_ico";
    private static final String KEY_COUNT_VERSES = "count_verses";

    private static final String KEY_AR = "ar";
    private static final String KEY_FA = "fa";
    private static final String KEY_SOUND = "sound";


    /**
     * Uses the application context, so the singleton holds no activity.
     */
    public static DatabaseAdapter getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseAdapter(context.getApplicationContext());
        }

        return mInstance;
    }

    /**
     * The copy check runs on every construction, including direct calls that bypass getInstance.
     */
    public DatabaseAdapter(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        shared=new SharedManager(context);
        this.mContext = context;

        // Copy the bundled database from assets on first run or after a version bump
        if (shared.getDataBaseVersion()<DATABASE_VERSION || !databaseExists()) {
            copyDataBaseFromAssets();
            // Stored even if the copy failed.
            shared.setDataBaseVersion(DATABASE_VERSION);
        }
    }

    /**
     * Any exception counts as a missing file, which leads to a copy.
     */
    private boolean databaseExists() {
        try {
            String dbPath = DB_LOCATION + DATABASE_NAME;
            File dbFile = new File(dbPath);
            return dbFile.exists();
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
            return false;
        }
    }

    /**
     * Deletes any existing file before copying. If the asset open or the write fails, the partly
     * written file is deleted too, so the database file is missing until the next start, when
     * databaseExists() triggers a new attempt.
     */
    private void copyDataBaseFromAssets() {
        try {
            File dbPath = new File(DB_LOCATION);
            if (!dbPath.exists())
                dbPath.mkdir();
            String currentDBPath = DB_LOCATION + DATABASE_NAME;
            File currentFile = new File(currentDBPath);
            if (currentFile.exists())
                currentFile.delete();
            InputStream i = mContext.getAssets().open(DATABASE_NAME);
            OutputStream o = new FileOutputStream(currentDBPath);
            copyDataBase(i, o);
        } catch (Exception e) {
            new File(DB_LOCATION + DATABASE_NAME).delete();
            Log.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * A read of 0 or -1 ends the loop. Both streams are closed, and an error goes on to
     * copyDataBaseFromAssets.
     */
    private void copyDataBase(InputStream i, OutputStream o) throws IOException {
        try {
            // Copies in 1024-byte chunks: a 2500-byte file is written as 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = i.read(buffer)) > 0)
                o.write(buffer, 0, length);
            o.flush();
        } finally {
            o.close();
            i.close();
        }
    }

    /**
     * Calling it again while open does nothing. It opens the file by path, not through the helper,
     * so onCreate and onUpgrade never run.
     */
    public void openDatabase() {
        if (database != null && database.isOpen())
            return;
        String myPath = DB_LOCATION + DATABASE_NAME;
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * After closing, isOpen is false, so openDatabase opens the file again.
     */
    public void closeDatabase() {
        if (database != null)
            this.database.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Requires openDatabase first; an empty table gives an empty list.
     */
    public ArrayList<Doa> getDoasList() {
        ArrayList<Doa> doas = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TBL_DOA+ " ORDER BY " + KEY_ID;
        Cursor c = database.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                Doa doa = new Doa();
                doa.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                doa.setTblname(c.getString(c.getColumnIndex(KEY_TBL_NAME)));
                doa.setName(c.getString(c.getColumnIndex(KEY_NAME)));
                doa.setDes(c.getString(c.getColumnIndex(KEY_DES)));
                doa.setLight_ico(c.getString(c.getColumnIndex(KEY_LIGHT_ICO)));
                doa.setDark_ico(c.getString(c.getColumnIndex(KEY_DARK_ICO)));
                doa.setCount_verses(c.getInt(c.getColumnIndex(KEY_COUNT_VERSES)));

                doas.add(doa);
            } while (c.moveToNext());
        }
        c.close();
        return doas;
    }


    /**
     * tblName is concatenated straight into the SQL, so it must be a known table name. Rows come
     * in id order; OFFSET is left out only when it is 0, which returns the same rows.
     */
    public ArrayList<Verse> getVersesByTblName(String tblName,int itemCount ,int offset) {
        ArrayList<Verse> verses = new ArrayList<>();
        String selectQuery;
        // With itemCount 20 and offset 40, this returns the 41st to 60th rows by id.
        if (offset==0)
            selectQuery= "SELECT * FROM " + tblName +" ORDER BY " + KEY_ID+" LIMIT " + itemCount;
        else
            selectQuery= "SELECT * FROM " + tblName  +" ORDER BY " + KEY_ID+" LIMIT " + itemCount +" OFFSET " +offset;
        Cursor c = database.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                Verse verse=new Verse();
                verse.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                verse.setAr(c.getString(c.getColumnIndex(KEY_AR)));
                verse.setFa(c.getString(c.getColumnIndex(KEY_FA)));
                verse.setSound(c.getString(c.getColumnIndex(KEY_SOUND)));

                verses.add(verse);
            } while (c.moveToNext());
        }
        c.close();
        return verses;
    }
}
