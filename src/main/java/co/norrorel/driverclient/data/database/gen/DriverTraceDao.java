/*
 * Maps DriverTrace objects to the DRIVER_TRACE table for greenDAO: creating and dropping the
 * table, reading rows from a cursor, binding inserts and writing back the generated key. Reads and
 * binds use one fixed column order, _id at 0 then driverId through remark up to 10. The create
 * SQL, the Properties ordinals, the readEntity offsets and the bindValues indexes must therefore
 * change together. Statement bind indexes start at 1, one above each column ordinal.
 */
package co.norrorel.driverclient.data.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DRIVER_TRACE".
*/
public class DriverTraceDao extends AbstractDao<DriverTrace, Long> {

    public static final String TABLENAME = "DRIVER_TRACE";

    public DriverTraceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true gives CREATE TABLE IF NOT EXISTS, which leaves an existing table untouched; false
        // fails when the table is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRIVER_TRACE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DRIVER_ID\" TEXT NOT NULL ," + // 1: driverId
                "\"LNT_AND_LAT\" TEXT NOT NULL ," + // 2: lntAndLat
                "\"LONGITUDE\" REAL NOT NULL ," + // 3: longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 4: latitude
                "\"TRACE_TIME\" TEXT NOT NULL ," + // 5: traceTime
                "\"UUID\" TEXT NOT NULL ," + // 6: uuid
                "\"IS_ON_DUTY\" INTEGER NOT NULL ," + // 7: isOnDuty
                "\"ACCURACY\" REAL NOT NULL ," + // 8: accuracy
                "\"LOCATION_TYPE\" INTEGER NOT NULL ," + // 9: locationType
                "\"REMARK\" TEXT NOT NULL );"); // 10: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRIVER_TRACE\"";
        db.execSQL(sql);
    }

    /**
     * offset is the cursor column where this entity's columns start, so the entity can be read
     * from a row that has other columns before it.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public DriverTrace readEntity(Cursor cursor, int offset) {
        // Only _id is null-checked; every other column is NOT NULL and is read directly.
        DriverTrace entity = new DriverTrace(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // driverId
            cursor.getString(offset + 2), // lntAndLat
            cursor.getDouble(offset + 3), // longitude
            cursor.getDouble(offset + 4), // latitude
            cursor.getString(offset + 5), // traceTime
            cursor.getString(offset + 6), // uuid
            cursor.getShort(offset + 7) != 0, // isOnDuty
            cursor.getDouble(offset + 8), // accuracy
            cursor.getInt(offset + 9), // locationType
            cursor.getString(offset + 10) // remark
        );
        return entity;
    }
     
    /**
     * Stores the new rowid back on the entity so that later updates and deletes can find the row
     * by key.
     */
    protected Long updateKeyAfterInsert(DriverTrace entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** Binds the entity's columns to the insert statement. */
    protected void bindValues(SQLiteStatement stmt, DriverTrace entity) {
        // The statement is reused, so clearing it first lets a null id leave parameter 1 unbound;
        // SQLite then binds NULL, and AUTOINCREMENT assigns a new key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // bindString rejects null, so a null driverId, lntAndLat, traceTime, uuid or remark makes
        // the insert throw.
        stmt.bindString(2, entity.getDriverId());
        stmt.bindString(3, entity.getLntAndLat());
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindString(6, entity.getTraceTime());
        stmt.bindString(7, entity.getUuid());
        // Stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(8, entity.isOnDuty() ? 1L : 0L);
        stmt.bindDouble(9, entity.getAccuracy());
        stmt.bindLong(10, entity.getLocationType());
        stmt.bindString(11, entity.getRemark());
    }

    /** Returns the entity's key, its row id (null before insert). */
    @Override
    protected Long getKey(DriverTrace entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    /** Entities of this table can be updated. */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Reads a whole entity from the cursor into the given entity. */
    @Override
    public void readEntity(Cursor cursor, DriverTrace entity, int offset) {
        // Overwrites every field of the given object in place, id included, so an existing
        // instance can be refreshed from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDriverId(cursor.getString(offset + 1));
        entity.setLntAndLat(cursor.getString(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
        entity.setLatitude(cursor.getDouble(offset + 4));
        entity.setTraceTime(cursor.getString(offset + 5));
        entity.setUuid(cursor.getString(offset + 6));
        entity.setOnDuty(cursor.getShort(offset + 7) != 0);
        entity.setAccuracy(cursor.getDouble(offset + 8));
        entity.setLocationType(cursor.getInt(offset + 9));
        entity.setRemark(cursor.getString(offset + 10));
    }
    
}
