/*
 * Holds schema version 8 and the DAO classes for both trace tables, and creates or drops those
 * tables together. The constructor registers each DAO so that newSession can build a DaoSession
 * from the shared config map. DaoOpenHelper passes the same version 8 to SQLite, so the two
 * numbers must stay in step.
 */
package co.norrorel.driverclient.data.database.gen;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 8): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        OrderTraceDao.createTable(db, ifNotExists);
        DriverTraceDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        OrderTraceDao.dropTable(db, ifExists);
        DriverTraceDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, 8);
        registerDaoClass(OrderTraceDao.class);
        registerDaoClass(DriverTraceDao.class);
    }

    public DaoSession newSession() {
        // Sessions from this overload use the Session identity scope, caching each loaded entity
        // by key for the life of the session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
