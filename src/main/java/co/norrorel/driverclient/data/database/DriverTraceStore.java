/*
 * Turns location results into DRIVER_TRACE rows for the driver named by DriverSession, and reads
 * or prunes those rows. Every call goes through the single session from DaoManager. Insert and
 * delete calls catch any exception and log it, so a failed database call does not reach the
 * caller, while the read lets exceptions through. Rows come back sorted by TRACE_TIME, the same
 * column that the time-based delete compares.
 */
package co.norrorel.driverclient.data.database;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.data.database.gen.DriverTrace;
import co.norrorel.driverclient.data.database.gen.DriverTraceDao$Properties;
import co.norrorel.driverclient.models.LocationResult;
import co.norrorel.driverclient.utils.LocationUtils;
import co.norrorel.driverclient.utils.LogUtils;

import java.util.ArrayList;
import java.util.UUID;

public class DriverTraceStore {
  /**
   * 从数据库中获取当前司机的 DriverTrace，按记录时间排序
   * @return  ArrayList<DriverTrace>
   */
  public static ArrayList<DriverTrace> getAllDriverTraces() {
    // The query result is copied into a new ArrayList so the caller gets the declared type; the
    // DRIVER_ID filter keeps rows of other drivers out.
    ArrayList<DriverTrace> traces = new ArrayList<>();
    traces.addAll(DaoManager.getDaoSession().getDriverTraceDao().queryBuilder()
        .where(DriverTraceDao$Properties.DriverId.eq(DriverSession.getDriverName()))
        .orderAsc(DriverTraceDao$Properties.TraceTime)
        .list()
    );
    return traces;
  }

  /**
   * 将 DriverTrace 插入到数据库中
   * @param trace   DriverTrace
   */
  private static void insertDriverTrace(DriverTrace trace) {
    // A failing insert is logged and the trace is dropped, for example when a String column such
    // as remark is null, since bindString rejects null and the schema declares it NOT NULL.
    try {
      DaoManager.getDaoSession().getDriverTraceDao().insert(trace);
    } catch (Exception e) {
      LogUtils.logException(e);
    }
  }

  /**
   * 记录司机位置跟踪信息
   * @param locationResult    LocationResult
   */
  public static void recordDriverTrace(LocationResult locationResult) {
    // A null result records nothing; a non-null one must still return a non-null LatLng, which is
    // read here without a check.
    if (locationResult != null) {
      DriverTrace driverTrace = new DriverTrace();
      driverTrace.setDriverId(DriverSession.getDriverName());
      driverTrace.setLatitude(locationResult.getLatLng().getLatitude());
      driverTrace.setLongitude(locationResult.getLatLng().getLongitude());
      driverTrace.setLntAndLat(LocationUtils.formatPointReversed(locationResult.getLatLng()));
      driverTrace.setTraceTime(locationResult.getCity());
      // A random UUID gives each trace its own identifier apart from the auto-increment _id, which
      // the insert assigns.
      driverTrace.setUuid(UUID.randomUUID().toString());
      driverTrace.setOnDuty(DriverSession.isDutyOn());
      driverTrace.setAccuracy(locationResult.getAccuracy());
      driverTrace.setLocationType(locationResult.getResultCode());
      driverTrace.setRemark(locationResult.getMessage());
      insertDriverTrace(driverTrace);
    }
  }

  /**
   * 按记录时间条件删除 DriverTrace
   * @param time  记录时间
   */
  public static void deleteDriverTracesByTime(String time) {
    // TRACE_TIME is TEXT, so le compares strings, and rows are matched in time order only when
    // every stored time has the same fixed-width format. This delete removes rows without evicting
    // their entities from the session cache.
    try {
      DaoManager.getDaoSession().getDriverTraceDao().queryBuilder()
          .where(DriverTraceDao$Properties.TraceTime.le(time))
          .buildDelete().executeDeleteWithoutDetachingEntities();
    } catch (Exception e) {
      LogUtils.logException(e);
    }
  }

  /**
   * 清空 DriverTrace 表
   */
  public static void clearDriverTraces() {
    // Deletes rows of every driver, not only the current one.
    try {
      DaoManager.getDaoSession().getDriverTraceDao().deleteAll();
    } catch (Exception e) {
      LogUtils.logException(e);
    }
  }
}
