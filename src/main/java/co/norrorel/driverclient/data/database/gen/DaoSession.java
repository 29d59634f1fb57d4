/*
 * Builds the two DAOs for one session. Each DAO gets its own clone of the master's config, with
 * the requested identity scope set on that clone, and is registered against its entity class so
 * that generic session calls can find it. The getters return those same instances for the life of
 * the session.
 */
package co.norrorel.driverclient.data.database.gen;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig orderTraceDaoConfig;
    private final DaoConfig driverTraceDaoConfig;

    private final OrderTraceDao orderTraceDao;
    private final DriverTraceDao driverTraceDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set here out of the master's shared config, so sessions
        // with different scopes do not share a cache.
        orderTraceDaoConfig = daoConfigMap.get(OrderTraceDao.class).clone();
        orderTraceDaoConfig.initIdentityScope(type);

        driverTraceDaoConfig = daoConfigMap.get(DriverTraceDao.class).clone();
        driverTraceDaoConfig.initIdentityScope(type);

        orderTraceDao = new OrderTraceDao(orderTraceDaoConfig, this);
        driverTraceDao = new DriverTraceDao(driverTraceDaoConfig, this);

        registerDao(OrderTrace.class, orderTraceDao);
        registerDao(DriverTrace.class, driverTraceDao);
    }

    public OrderTraceDao getOrderTraceDao() {
        return orderTraceDao;
    }

    public DriverTraceDao getDriverTraceDao() {
        return driverTraceDao;
    }

}
