/*
 * Describes each ORDER_TRACE column for greenDAO queries as ordinal, Java type, property name, key
 * flag and column name. Ordinals 0 to 8 match OrderTraceDao's cursor offsets and table order.
 * OrderTraceStore uses TraceTime both for sorting and for the time-based delete.
 */
package co.norrorel.driverclient.data.database.gen;

import de.greenrobot.dao.Property;

/**
 * Properties of entity OrderTrace.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class OrderTraceDao$Properties {
  /**
   * Id is the only key property, and it maps to "_id".
   */
  public final static Property Id = new Property(0, Long.class, "id", true, "_id");
  public final static Property OrderId = new Property(1, int.class, "orderId", false, "ORDER_ID");
  public final static Property OrderState = new Property(2, int.class, "orderState", false, "ORDER_STATE");
  public final static Property LocationType = new Property(3, int.class, "locationType", false, "LOCATION_TYPE");
  public final static Property Uuid = new Property(4, String.class, "uuid", false, "UUID");
  public final static Property TraceTime = new Property(5, String.class, "traceTime", false, "TRACE_TIME");
  public final static Property Longitude = new Property(6, double.class, "longitude", false, "LONGITUDE");
  public final static Property Latitude = new Property(7, double.class, "latitude", false, "LATITUDE");
  public final static Property Accuracy = new Property(8, double.class, "accuracy", false, "ACCURACY");
}
