/*
 * Describes each DRIVER_TRACE column for greenDAO queries as ordinal, Java type, property name,
 * primary-key flag and column name. Ordinals 0 to 10 match the cursor offsets and column order
 * used by DriverTraceDao. DriverTraceStore builds its where and orderAsc clauses from DriverId and
 * TraceTime.
 */
package co.norrorel.driverclient.data.database.gen;

import de.greenrobot.dao.Property;

/**
 * Properties of entity DriverTrace.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class DriverTraceDao$Properties {
  /**
   * Id is the only property flagged as primary key, and it maps to the "_id" column.
   */
  public final static Property Id = new Property(0, Long.class, "id", true, "_id");
  public final static Property DriverId = new Property(1, String.class, "driverId", false, "DRIVER_ID");
  public final static Property LntAndLat = new Property(2, String.class, "lntAndLat", false, "LNT_AND_LAT");
  public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
  public final static Property Latitude = new Property(4, double.class, "latitude", false, "LATITUDE");
  public final static Property TraceTime = new Property(5, String.class, "traceTime", false, "TRACE_TIME");
  public final static Property Uuid = new Property(6, String.class, "uuid", false, "UUID");
  public final static Property IsOnDuty = new Property(7, boolean.class, "isOnDuty", false, "IS_ON_DUTY");
  public final static Property Accuracy = new Property(8, double.class, "accuracy", false, "ACCURACY");
  public final static Property LocationType = new Property(9, int.class, "locationType", false, "LOCATION_TYPE");
  public final static Property Remark = new Property(10, String.class, "remark", false, "REMARK");
}
