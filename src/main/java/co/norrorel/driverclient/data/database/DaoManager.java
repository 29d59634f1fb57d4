/*
 * Lazily opens the "DriverClientDB" database once through DatabaseUpgradeHelper and keeps one
 * DaoMaster and one DaoSession in static fields for the life of the process. getDaoSession builds
 * the master on first use, so callers only need getDaoSession; the trace stores reach their DAOs
 * that way.
 */
package co.norrorel.driverclient.data.database;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.data.database.gen.DaoMaster;
import co.norrorel.driverclient.data.database.gen.DaoOpenHelper;
import co.norrorel.driverclient.data.database.gen.DaoSession;
import co.norrorel.driverclient.data.database.gen.DatabaseUpgradeHelper;

public class DaoManager {
  private static DaoMaster daoMaster;
  private static DaoSession daoSession;

  /**
   * 正常情况下，只允许有一个DaoMaster
   * @return    DaoMaster
   */
  public static DaoMaster getDaoMaster() {
    if (daoMaster == null) {
      DaoOpenHelper helper =
          new DatabaseUpgradeHelper(App.getInstance(), "DriverClientDB", null);
      daoMaster = new DaoMaster(helper.getWritableDatabase());
    }
    return daoMaster;
  }

  /**
   * 正常情况下，只允许有一个 DaoSession 对象
   * @return    DaoSession
   */
  public static DaoSession getDaoSession() {
    if (daoSession == null) {
      // The no-argument newSession uses the Session identity scope, so entities loaded through
      // this shared session are cached by key.
      daoSession = getDaoMaster().newSession();
    }
    return daoSession;
  }
}
