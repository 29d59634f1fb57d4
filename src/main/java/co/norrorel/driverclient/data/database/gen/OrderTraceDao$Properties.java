package co.norrorel.driverclient.data.database.gen;

import a.a.a.g;

/**
 * Properties of entity OrderTrace.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class OrderTraceDao$Properties {
  /**
   * Indexes 0 to 8 must follow the ORDER_TRACE column order; only Id is the primary key.
   */
  public final static g Id = new g(0, Long.class, "id", true, "_id");
  public final static g OrderId = new g(1, int.class, "orderId", false, "ORDER_ID");
  public final static g OrderState = new g(2, int.class, "orderState", false, "ORDER_STATE");
  public final static g LocationType = new g(3, int.class, "locationType", false, "LOCATION_TYPE");
  public final static g Uuid = new g(4, String.class, "uuid", false, "UUID");
  /**
   * TraceTime is TEXT, so queries on it compare strings.
   */
  public final static g TraceTime = new g(5, String.class, "traceTime", false, "TRACE_TIME");
  public final static g Longitude = new g(6, double.class, "longitude", false, "LONGITUDE");
  public final static g Latitude = new g(7, double.class, "latitude", false, "LATITUDE");
  public final static g Accuracy = new g(8, double.class, "accuracy", false, "ACCURACY");
}
