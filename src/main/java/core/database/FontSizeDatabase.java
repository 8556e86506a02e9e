/*
 * Stores font-scale choices in the SQLite table "font_size_item", one row per scale with a text
 * title, the size as text and isSelect as "1" or "0". Each public read or write first calls
 * openDatabases, does one query, then closes through closeDatabases, so no open handle is kept
 * between calls. Rows are matched by the text form of their size. When reading the table throws, a
 * built-in list of eight scales from 1.0 to 2.4 is returned instead, with 1.0 selected.
 */
package core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import core.main.Config;
import core.obj.ItemFont;

import java.io.IOException;
import java.util.ArrayList;

public class FontSizeDatabase {

    private MySQLiteManager mySQLiteManager;
    public String PATH_DB;
    private Context context;

    public MySQLiteManager getMySQLiteManager() {
        return mySQLiteManager;
    }

    public FontSizeDatabase(Context context){
        this.context = context;
        mySQLiteManager = new MySQLiteManager();
        // The database file's full path, built from Config.DATABASE_NAME; every later check and
        // copy uses it.
        PATH_DB = context.getDatabasePath(Config.DATABASE_NAME).getPath();
        try {
            mySQLiteManager.copyDataBaseFromAssets(context, PATH_DB, Config.DATABASE_NAME);
        } catch (IOException e) {
        }
    }

    public boolean checkDB(){
        return mySQLiteManager.checkDataBase(PATH_DB);
    }

    /**
     * Finds the row whose stored size text equals item.getSize()+"", e.g. 1.2f gives "1.2", and
     * overwrites all three columns. Returns the count of changed rows, 0 when no stored size has
     * that exact text.
     */
    public int updateItemFontSelectState(ItemFont item){
        openDatabases();
        ContentValues cv = new ContentValues();
        String[] args = new String[] {item.getSize()+""};
        cv.put("title", item.getTitle());
        cv.put("size", item.getSize()+"");
        cv.put("isSelect", item.isSelect() ? "1" : "0");
        int count = mySQLiteManager.getDatabase().update("font_size_item", cv, "size=?", args);
        closeDatabases();
        return count;
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, which is -1 when the insert fails.
     */
    public long insertItemFont(ItemFont item){
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", item.getTitle());
        contentValues.put("size", item.getSize()+"");
        contentValues.put("isSelect", item.isSelect ? "1" : "0");
        openDatabases();
        long result =  (mySQLiteManager.getDatabase().insert("font_size_item", null, contentValues));
        closeDatabases();
        return result;
    }

    /**
     * Builds one ItemFont per row, in the order the query returns them.
     */
    public ArrayList<ItemFont> getAllItemFont(){
        ArrayList<ItemFont> result = new ArrayList();
        try {
            openDatabases();
            Cursor allRows  = mySQLiteManager.getDatabase().query("font_size_item", null, null, null, null, null, null);
            // On an empty table isAfterLast is already true, so the loop is skipped and an empty
            // list is returned, not the defaults.
            allRows.moveToFirst();
            int titleIndex = allRows.getColumnIndex("title");
            int sizeIndex = allRows.getColumnIndex("size");
            int isSelectIndex = allRows.getColumnIndex("isSelect");

            while (!allRows.isAfterLast()) {
                String title = allRows.getString(titleIndex);
                String size = allRows.getString(sizeIndex);
                // A null isSelect value, or a size that Float.parseFloat cannot read, throws and
                // sends control to the default list.
                boolean isSelect = allRows.getString(isSelectIndex).equals("1");

                result.add(new ItemFont(title, Float.parseFloat(size), isSelect));
                allRows.moveToNext();
            }

            allRows.close();
            closeDatabases();
            return result;
        }
        catch (Exception e)
        {
            // Rows already read are dropped, so a single bad row replaces the whole result with
            // the defaults.
            closeDatabases();
            // Default font sizes when the database can't be read
            ArrayList<ItemFont> list = new ArrayList();
            list.add(new ItemFont("100% - x1 Default", 1.0f, true));
            list.add(new ItemFont("120% - x1.2", 1.2f, false));
            list.add(new ItemFont("140% - x1.4", 1.4f, false));
            list.add(new ItemFont("160% - x1.6", 1.6f, false));
            list.add(new ItemFont("180% - x1.8", 1.8f, false));
            list.add(new ItemFont("200% - x2.0", 2.0f, false));
            list.add(new ItemFont("220% - x2.2", 2.2f, false));
            list.add(new ItemFont("240% - x2.4", 2.4f, false));

            return list;
        }
    }

    private void closeDatabases(){
        mySQLiteManager.closeDatabase();
    }

    private void openDatabases(){
        try {
            mySQLiteManager.copyDataBaseFromAssets(context, PATH_DB, Config.DATABASE_NAME);
            // When the check on PATH_DB fails, the database is not opened.
            if (mySQLiteManager.checkDataBase(PATH_DB) == false){
                return;
            }
            mySQLiteManager.createOrOpenDataBases(context, Config.DATABASE_NAME);
        } catch (IOException e) {
        }
    }

}
