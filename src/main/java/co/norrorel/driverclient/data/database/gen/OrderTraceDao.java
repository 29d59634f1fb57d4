/*
 * Maps OrderTrace objects to the ORDER_TRACE table: creating and dropping the table, reading rows
 * from a cursor, binding inserts and writing back the generated key. Columns run from _id at 0
 * through accuracy at 8. The create SQL, the Properties ordinals, the cursor offsets and the bind
 * indexes (ordinal plus one) must change together. The int fields are stored as INTEGER and read
 * back with getInt.
 */
package co.norrorel.driverclient.data.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ORDER_TRACE".
*/
public class OrderTraceDao extends AbstractDao<OrderTrace, Long> {

    public static final String TABLENAME = "ORDER_TRACE";

    public OrderTraceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true gives IF NOT EXISTS; false makes creation fail when the table is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_TRACE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 1: orderId
                "\"ORDER_STATE\" INTEGER NOT NULL ," + // 2: orderState
                "\"LOCATION_TYPE\" INTEGER NOT NULL ," + // 3: locationType
                "\"UUID\" TEXT NOT NULL ," + // 4: uuid
                "\"TRACE_TIME\" TEXT NOT NULL ," + // 5: traceTime
                "\"LONGITUDE\" REAL NOT NULL ," + // 6: longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 7: latitude
                "\"ACCURACY\" REAL NOT NULL );"); // 8: accuracy
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_TRACE\"";
        db.execSQL(sql);
    }

    /**
     * offset is where this entity's columns start in the cursor row.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public OrderTrace readEntity(Cursor cursor, int offset) {
        // Only _id can be null; the other columns are declared NOT NULL and are read directly.
        OrderTrace entity = new OrderTrace(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // orderId
            cursor.getInt(offset + 2), // orderState
            cursor.getInt(offset + 3), // locationType
            cursor.getString(offset + 4), // uuid
            cursor.getString(offset + 5), // traceTime
            cursor.getDouble(offset + 6), // longitude
            cursor.getDouble(offset + 7), // latitude
            cursor.getDouble(offset + 8) // accuracy
        );
        return entity;
    }
     
    /**
     * Copies the new rowid onto the entity so it can be updated or deleted by key later.
     */
    protected Long updateKeyAfterInsert(OrderTrace entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** Binds the entity's columns to the insert statement. */
    protected void bindValues(SQLiteStatement stmt, OrderTrace entity) {
        // Clearing first lets a null id leave parameter 1 unbound, so SQLite stores NULL there and
        // AUTOINCREMENT assigns the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrderId());
        stmt.bindLong(3, entity.getOrderState());
        stmt.bindLong(4, entity.getLocationType());
        // bindString rejects null, so an OrderTrace without a uuid or traceTime fails to insert,
        // and the exception reaches the caller of insertInTx.
        stmt.bindString(5, entity.getUuid());
        stmt.bindString(6, entity.getTraceTime());
        stmt.bindDouble(7, entity.getLongitude());
        stmt.bindDouble(8, entity.getLatitude());
        stmt.bindDouble(9, entity.getAccuracy());
    }

    /** Returns the entity's key, its row id (null before insert). */
    @Override
    protected Long getKey(OrderTrace entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    /** Entities of this table can be updated. */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Reads a whole entity from the cursor into the given entity. */
    @Override
    public void readEntity(Cursor cursor, OrderTrace entity, int offset) {
        // Overwrites every field of the given object, id included, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderId(cursor.getInt(offset + 1));
        entity.setOrderState(cursor.getInt(offset + 2));
        entity.setLocationType(cursor.getInt(offset + 3));
        entity.setUuid(cursor.getString(offset + 4));
        entity.setTraceTime(cursor.getString(offset + 5));
        entity.setLongitude(cursor.getDouble(offset + 6));
        entity.setLatitude(cursor.getDouble(offset + 7));
        entity.setAccuracy(cursor.getDouble(offset + 8));
    }
    
}
