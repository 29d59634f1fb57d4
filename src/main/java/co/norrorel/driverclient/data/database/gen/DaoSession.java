package co.norrorel.driverclient.data.database.gen;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

public class DaoSession extends a.a.a.c_2 {

    private final a.a.a.b.a_2 orderTraceDaoConfig;
    private final a.a.a.b.a_2 driverTraceDaoConfig;

    private final OrderTraceDao orderTraceDao;
    private final DriverTraceDao driverTraceDao;

    public DaoSession(SQLiteDatabase db, a.a.a.a.d_2 type, Map<Class<? extends a.a.a.a_2<?, ?>>, a.a.a.b.a_2>
            daoConfigMap) {
        super(db);

        // Each DAO gets its own copy of the registered config with the session's identity scope
        // type applied; a DAO class missing from the map would throw here.
        orderTraceDaoConfig = daoConfigMap.get(OrderTraceDao.class).a();
        orderTraceDaoConfig.a(type);

        driverTraceDaoConfig = daoConfigMap.get(DriverTraceDao.class).a();
        driverTraceDaoConfig.a(type);

        orderTraceDao = new OrderTraceDao(orderTraceDaoConfig, this);
        driverTraceDao = new DriverTraceDao(driverTraceDaoConfig, this);

        // Registers the entity classes so the session can route generic calls to the right DAO.
        a(OrderTrace.class, orderTraceDao);
        a(DriverTrace.class, driverTraceDao);
    }

    public OrderTraceDao getOrderTraceDao() {
        return orderTraceDao;
    }

    public DriverTraceDao getDriverTraceDao() {
        return driverTraceDao;
    }

}
