package co.norrorel.driverclient.data.database.gen;

import a.a.a.g;

/**
 * Properties of entity DriverTrace.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class DriverTraceDao$Properties {
  /**
   * The first argument is the column index and must equal the position used in createTable and
   * readEntity; only Id is marked as the primary key.
   */
  public final static g Id = new g(0, Long.class, "id", true, "_id");
  public final static g DriverId = new g(1, String.class, "driverId", false, "DRIVER_ID");
  public final static g LntAndLat = new g(2, String.class, "lntAndLat", false, "LNT_AND_LAT");
  public final static g Longitude = new g(3, double.class, "longitude", false, "LONGITUDE");
  public final static g Latitude = new g(4, double.class, "latitude", false, "LATITUDE");
  /**
   * TraceTime is stored as TEXT, so ordering and comparisons on it are string based.
   */
  public final static g TraceTime = new g(5, String.class, "traceTime", false, "TRACE_TIME");
  public final static g Uuid = new g(6, String.class, "uuid", false, "UUID");
  /**
   * boolean property stored as an INTEGER 0 or 1 column.
   */
  public final static g IsOnDuty = new g(7, boolean.class, "isOnDuty", false, "IS_ON_DUTY");
  public final static g Accuracy = new g(8, double.class, "accuracy", false, "ACCURACY");
  public final static g LocationType = new g(9, int.class, "locationType", false, "LOCATION_TYPE");
  public final static g Remark = new g(10, String.class, "remark", false, "REMARK");
}
