/*
 * Plain data holder for one DRIVER_TRACE row: driver, position, time, duty flag, accuracy,
 * location source and remark. DriverTraceDao fills it through the full constructor or the setters
 * when reading, and reads it through the getters when binding an insert. DriverTraceStore builds
 * one field by field before inserting. Every String field must be non-null at insert time because
 * each column is NOT NULL and bindString rejects null.
 */
package co.norrorel.driverclient.data.database.gen;

/**
 * 司机跟踪轨迹实体类
 */
public class DriverTrace {
    /**
     * Row id: null until the row is inserted, then set to the SQLite rowid by the DAO. A null id
     * lets AUTOINCREMENT choose the key.
     */
    private Long id;
    /**
     * 关联的司机ID
     */
    private String driverId;

    /**
     * 经度_纬度
     */
    private String lntAndLat;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 位置记录时间
     */
    private String traceTime;
    /**
     * 记录确定使用唯一的UUID
     */
    private String uuid;
    /**
     * 是否在值班
     */
    private boolean isOnDuty;

    /**
     * 记录精度
     */
    private double accuracy;

    /**
     * 定位的来源
     */
    private int locationType;

    /**
     * 备注
     */
    private String remark;

    public DriverTrace() {
    }

    /**
     * Parameters follow the table's column order, which DriverTraceDao.readEntity relies on when
     * it passes cursor values by position.
     */
    public DriverTrace(Long id, String driverId, String lntAndLat, double longitude, double latitude, String traceTime, String uuid, boolean isOnDuty, double accuracy, int locationType, String remark) {
        this.id = id;
        this.driverId = driverId;
        this.lntAndLat = lntAndLat;
        this.longitude = longitude;
        this.latitude = latitude;
        this.traceTime = traceTime;
        this.uuid = uuid;
        this.isOnDuty = isOnDuty;
        this.accuracy = accuracy;
        this.locationType = locationType;
        this.remark = remark;
    }

    public Long getId() {
        return id;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    /**
     * setOnDuty and isOnDuty are the pair that DriverTraceDao uses for column 7.
     */
    public void setOnDuty(boolean onDuty) {
        isOnDuty = onDuty;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLntAndLat(String lntAndLat) {
        this.lntAndLat = lntAndLat;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public String getLntAndLat() {
        return lntAndLat;
    }

    public void setTraceTime(String traceTime) {
        this.traceTime = traceTime;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTraceTime() {
        return traceTime;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isOnDuty() {
        return isOnDuty;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getRemark() {
        return remark;
    }
}
