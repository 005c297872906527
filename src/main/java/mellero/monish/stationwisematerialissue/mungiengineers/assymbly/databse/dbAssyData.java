/*
 * SQLite helper that keeps assembly lines and their stations in two tables and reads single
 * columns of them back as string lists. onCreate runs the first time the database is opened: it
 * creates both tables and loads them from the CSV asset. GetAssyLines and GetAssyStations then
 * query these tables and turn the cursor into a list through getColumn.
 */
package mellero.monish.stationwisematerialissue.mungiengineers.assymbly.databse;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The app's own database of assembly lines and their stations. On first use it creates the tables
 * and fills them from assets/AssyData.csv, one line a row: the line's name, then its stations.
 */
public class dbAssyData extends SQLiteOpenHelper {

    private Context mContext;

    public dbAssyData(Context context) {
        super(context, "AssyData.db", null, 1);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE AssyLine (Line TEXT)");
        db.execSQL("CREATE TABLE AssyStation (Line TEXT, Station TEXT)");
        // If the asset cannot be read, the IOException is rethrown unchecked, so the open that
        // triggered onCreate fails instead of going on with unfilled tables.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open("AssyData.csv")))) {
            String lStrRow;
            while ((lStrRow = reader.readLine()) != null) {
                // Example: the row "L1,S10,S20" gives one AssyLine row L1 and two AssyStation
                // rows, (L1,S10) and (L1,S20). A row with no comma gives a line with no stations,
                // and split drops trailing empty cells.
                String[] cells = lStrRow.split(",");
                db.execSQL("INSERT INTO AssyLine VALUES (?)", new Object[]{cells[0]});
                for (int i = 1; i < cells.length; i++) {
                    db.execSQL("INSERT INTO AssyStation VALUES (?, ?)", new Object[]{cells[0], cells[i]});
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The table name is placed directly in the SQL text, so the caller must pass a table created
     * in onCreate, such as AssyLine.
     */
    public ArrayList<String> GetAssyLines(String table) {
        return getColumn(getReadableDatabase().rawQuery("SELECT Line FROM " + table, null));
    }

    public ArrayList<String> GetAssyStations(String line, String table) {
        // Only the line value is bound as a parameter. There is no ORDER BY, so rows come back in
        // whatever order SQLite returns them.
        return getColumn(getReadableDatabase().rawQuery("SELECT Station FROM " + table + " WHERE Line = ?", new String[]{line}));
    }

    /**
     * Reads column 0 of each row and closes the cursor, so callers get a plain list and hold no
     * cursor. An empty result gives an empty list.
     */
    private ArrayList<String> getColumn(Cursor cursor) {
        ArrayList<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(0));
        }
        cursor.close();
        return values;
    }
}
