package co.norrorel.driverclient.request;

import b.ar;
import b.at;

import co.norrorel.driverclient.request.interceptor.SessionInterceptor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求客户端
 * 用于生成和管理 OKhttpClient 实例
 */
public class HttpClientManager {
    /**
     * Clients are cached by key, for example "defaultClient" or "uploadClientrequestWithGzip", so
     * interceptors are built only once per configuration.
     */
    public static final ConcurrentHashMap<String, ar> clientsByKey = new ConcurrentHashMap<>();
    private static ar defaultClient;
    private static ar longClient;

    //取得缓存的okhttpclient
    public static ar getCachedClient(String key) {
        return clientsByKey.get(key);
    }

    /**
     * Synchronized so that concurrent first callers share one lazily created client.
     */
    public static synchronized ar getDefaultClient() {
        if (defaultClient == null) {
            defaultClient = new at()
                    .a(new SessionInterceptor())
                    .a(20000L, TimeUnit.MILLISECONDS)
                    .b(30000L, TimeUnit.MILLISECONDS)
                    .c(30000L, TimeUnit.MILLISECONDS)
                    .a();
        }
        return defaultClient;
    }

    public static synchronized ar getLongClient() {
        if (longClient == null) {
            // Derived from the default client, so it keeps SessionInterceptor and only the last
            // two timeouts are raised to 600 s.
            longClient = getDefaultClient()
                    .x()
                    .a(20000L, TimeUnit.MILLISECONDS)
                    .b(600000L, TimeUnit.MILLISECONDS)
                    .c(600000L, TimeUnit.MILLISECONDS)
                    .a();
        }
        return longClient;
    }

    public static void putClient(String key, ar client) {
        clientsByKey.put(key, client);
    }


    //取消执行中的请求
    public static void cancelByTag(Object tag) {
        // A null tag would match nothing, so the method returns early.
        if (tag == null) return;
        // Only calls on the default client's dispatcher are checked. The two loops cover queued
        // and running calls, and calls already cancelled are skipped.
        ar c = getDefaultClient();
        for (b.h call : c.s().b()) {
            if (!call.d() && tag.equals(call.a().e())) {
                call.c();
            }
        }
        for (b.h call : c.s().c()) {
            if (!call.d() && tag.equals(call.a().e())) {
                call.c();
            }
        }
    }

    //清空缓存的 session
    public static synchronized void clearSession() {
        SessionInterceptor.clearSession();
    }
}
