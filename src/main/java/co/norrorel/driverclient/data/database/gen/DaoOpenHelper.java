/*
 * Opens the database at schema version 8 and creates both trace tables when the file is new;
 * subclasses supply onUpgrade for an older stored version.
 */
package co.norrorel.driverclient.data.database.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public abstract class DaoOpenHelper extends SQLiteOpenHelper {

  public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
    super(context, name, factory, 8);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    Log.i("greenDAO", "Creating tables for schema version 8");
    // false means a plain CREATE TABLE, which fails if the table already exists.
    DaoMaster.createAllTables(db, false);
  }
}
