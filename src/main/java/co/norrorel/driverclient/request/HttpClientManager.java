/*
 * Holds the shared OkHttp clients. They are a lazily built default client, a long-timeout client
 * derived from it, and a map of clients stored by string key, which RequestExecutor.getClient
 * fills for plain requests. Both lazy getters are synchronized, so each of those two clients is
 * built once.
 */
package co.norrorel.driverclient.request;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import co.norrorel.driverclient.request.b.UserAgentInterceptor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求客户端
 * 用于生成和管理 OKhttpClient 实例
 */
public class HttpClientManager {
    /**
     * Keys come from RequestExecutor.getClient, for example "defaultClient" or
     * "defaultClientrequestWithGzip".
     */
    public static final ConcurrentHashMap<String, OkHttpClient> clientsByKey = new ConcurrentHashMap<>();
    private static OkHttpClient defaultClient;
    private static OkHttpClient longClient;

    //取得缓存的okhttpclient
    public static OkHttpClient getCachedClient(String key) {
        // Returns null when nothing was stored under key.
        return clientsByKey.get(key);
    }

    public static synchronized OkHttpClient getDefaultClient() {
        if (defaultClient == null) {
            // Connect times out after 20 s, read and write after 30 s; clients made from this one
            // with newBuilder start from these settings and this interceptor.
            defaultClient = new OkHttpClient.Builder()
                    .addInterceptor(new UserAgentInterceptor())
                    .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                    .readTimeout(30000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                    .build();
        }
        return defaultClient;
    }

    public static synchronized OkHttpClient getLongClient() {
        if (longClient == null) {
            // Derived from the default client, so it keeps UserAgentInterceptor and only the last
            // two timeouts are raised to 600 s.
            longClient = getDefaultClient()
                    .newBuilder()
                    .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                    .readTimeout(600000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(600000L, TimeUnit.MILLISECONDS)
                    .build();
        }
        return longClient;
    }

    public static void putClient(String key, OkHttpClient client) {
        clientsByKey.put(key, client);
    }


    //取消执行中的请求
    public static void cancelByTag(Object tag) {
        if (tag == null) return;
        // Clients made from the default client with newBuilder share its Dispatcher, so this also
        // reaches calls made through the long client and the per-request clients. Tags are
        // compared with equals, and a null tag cancels nothing.
        OkHttpClient c = getDefaultClient();
        for (Call call : c.dispatcher().queuedCalls()) {
            if (!call.isCanceled() && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : c.dispatcher().runningCalls()) {
            if (!call.isCanceled() && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    //清空缓存的 User-Agent
    public static synchronized void clearUserAgent() {
        UserAgentInterceptor.clearUserAgent();
    }
}
