/*
 * Stores one ORDER_TRACE row per in-progress order for each location fix, and reads or prunes
 * those rows. recordOrderTraces filters the given orders with LocationUtils.isOrderInProgress,
 * builds one row per match from the same fix, and writes the batch in one transaction through
 * DaoManager's session. The read returns rows for all orders with no filter, and the record path
 * does not catch exceptions.
 */
package co.norrorel.driverclient.data.database;

import co.norrorel.driverclient.data.database.gen.OrderTrace;
import co.norrorel.driverclient.data.database.gen.OrderTraceDao$Properties;
import co.norrorel.driverclient.models.LocationResult;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.utils.LocationUtils;
import co.norrorel.driverclient.utils.LogUtils;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.UUID;

public class OrderTraceStore {
  /**
   * 从数据库中获取所有的 OrderTrace，按记录时间排序
   * @return  ArrayList<OrderTrace>
   */
  public static ArrayList<OrderTrace> getAllOrderTraces() {
    ArrayList<OrderTrace> orderTraces = new ArrayList<>();
    // Returns every row in the table, sorted by TRACE_TIME ascending.
    orderTraces.addAll(DaoManager.getDaoSession().getOrderTraceDao().queryBuilder()
        .orderAsc(OrderTraceDao$Properties.TraceTime)
        .list()
    );
    return orderTraces;
  }

  /**
   * 按记录时间条件删除 OrderTrace
   * @param time  记录时间
   */
  public static void deleteOrderTracesByTime(String time) {
    try {
      // Compares TEXT values, so rows whose TRACE_TIME string sorts at or before the argument are
      // deleted; cached entities are not detached from the session.
      DaoManager.getDaoSession().getOrderTraceDao().queryBuilder()
          .where(OrderTraceDao$Properties.TraceTime.le(time))
          .buildDelete().executeDeleteWithoutDetachingEntities();
    } catch (Exception e) {
      LogUtils.logException(e);
    }
  }

  /**
   * 记录订单位置跟踪信息
   * @param orders            orders
   * @param locationResult    LocationResult
   */
  public static void recordOrderTraces(ArrayList<Order> orders, LocationResult locationResult) {
    // The product is zero when either coordinate is exactly 0; for example, latitude 0.0 with
    // longitude 116.4 gives 0, so nothing is stored. locationResult and its LatLng must both be
    // non-null.
    if ((locationResult.getLatLng().getLatitude() * locationResult.getLatLng().getLongitude()) != 0) {
      ArrayList<OrderTrace> orderTraces = new ArrayList<>();
      for (int i = 0; i < orders.size(); i++) {
        Order order = orders.get(i);
        // Orders that are not in progress get no row, so the batch can be shorter than orders, or
        // empty.
        if (LocationUtils.isOrderInProgress(order)) {
          LatLonPoint latLonPoint = locationResult.getLatLng();
          OrderTrace ot = new OrderTrace();
          ot.setOrderId(order.getOrderId());
          ot.setOrderState(order.getOrderStatus());
          ot.setTraceTime(locationResult.getCity());
          ot.setUuid(UUID.randomUUID().toString());
          ot.setLongitude(latLonPoint.getLongitude());
          ot.setLatitude(latLonPoint.getLatitude());
          ot.setAccuracy(locationResult.getAccuracy());
          ot.setLocationType(locationResult.getResultCode());
          orderTraces.add(ot);
        }
      }
      // insertInTx writes the whole batch in one transaction; any exception here is not caught and
      // reaches the caller.
      DaoManager.getDaoSession().getOrderTraceDao().insertInTx(orderTraces);
    }
  }

  /**
   * 清空 OrderTrace 表
   */
  public static void clearOrderTraces() {
    try {
      DaoManager.getDaoSession().getOrderTraceDao().deleteAll();
    } catch (Exception e) {
      LogUtils.logException(e);
    }
  }
}
