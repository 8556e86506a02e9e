package core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the bundled database out of the assets once and opens it by name from the app's
 * databases folder.
 */
public class MySQLiteManager {

    private SQLiteDatabase database;

    /**
     * Does nothing when a file is already at path, so rows written since the first copy stay.
     */
    public void copyDataBaseFromAssets(Context context, String path, String asset) throws IOException {
        File file = new File(path);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        InputStream input = context.getAssets().open(asset);
        OutputStream output = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        output.flush();
        output.close();
        input.close();
    }

    public boolean checkDataBase(String path) {
        return new File(path).exists();
    }

    public void createOrOpenDataBases(Context context, String name) {
        database = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }
}
