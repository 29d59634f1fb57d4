/*
 * Plain data holder for one ORDER_TRACE row: order id and state, location source, UUID, time,
 * coordinates and accuracy. OrderTraceDao reads and writes it through the full constructor, the
 * setters and the getters. OrderTraceStore fills one per in-progress order before a batched
 * insert. uuid and traceTime must be non-null at insert time because their columns are NOT NULL.
 */
package co.norrorel.driverclient.data.database.gen;

/**
 * 订单跟踪轨迹实体类
 */
public class OrderTrace {
  /**
   * Row id: null until the row is inserted, then set from the SQLite rowid. A null id lets
   * AUTOINCREMENT pick the key.
   */
  private Long id;

  /**
   * 关联的订单ID
   */
  private int orderId;
  /**
   * 订单状态
   */
  private int orderState;
  /**
   * 定位的来源
   */
  private int locationType;

  /**
   * 记录确定使用唯一的UUID
   */
  private String uuid;
  /**
   * 位置记录时间
   */
  private String traceTime;
  /**
   * 经度
   */
  private double longitude;
  /**
   * 纬度
   */
  private double latitude;
  /**
   * 记录精度
   */
  private double accuracy;

  public OrderTrace() {
  }

  /**
   * Parameters follow the table's column order, which OrderTraceDao.readEntity relies on when it
   * passes cursor values by position.
   */
  public OrderTrace(Long id, int orderId, int orderState, int locationType, String uuid, String traceTime, double longitude, double latitude, double accuracy) {
    this.id = id;
    this.orderId = orderId;
    this.orderState = orderState;
    this.locationType = locationType;
    this.uuid = uuid;
    this.traceTime = traceTime;
    this.longitude = longitude;
    this.latitude = latitude;
    this.accuracy = accuracy;
  }

  public Long getId() {
    return id;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setOrderId(int orderId) {
    this.orderId = orderId;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public int getOrderId() {
    return orderId;
  }

  public void setTraceTime(String traceTime) {
    this.traceTime = traceTime;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setOrderState(int orderState) {
    this.orderState = orderState;
  }

  public int getOrderState() {
    return orderState;
  }

  public void setAccuracy(double accuracy) {
    this.accuracy = accuracy;
  }

  public void setLocationType(int locationType) {
    this.locationType = locationType;
  }

  public int getLocationType() {
    return locationType;
  }

  public String getUuid() {
    return uuid;
  }

  public String getTraceTime() {
    return traceTime;
  }

  public double getLongitude() {
    return longitude;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getAccuracy() {
    return accuracy;
  }
}
