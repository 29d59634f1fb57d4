/*
 * On any schema upgrade, drops both trace tables and recreates them empty through the inherited
 * onCreate, so all stored driver and order traces are lost rather than migrated.
 */
package co.norrorel.driverclient.data.database.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * 执行数据库升级操作：删除所有表后重建
 */
public class DatabaseUpgradeHelper extends DaoOpenHelper {

  public DatabaseUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
    super(context, name, factory);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
    // true adds IF EXISTS, so the drop succeeds even when a table was never created.
    DaoMaster.dropAllTables(db, true);
    onCreate(db);
  }
}
