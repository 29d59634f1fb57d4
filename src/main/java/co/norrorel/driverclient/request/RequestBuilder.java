/*
 * Fluent builder that fills one RequestConfig and hands it to a RequestExecutor through build,
 * execute or observe. Each of those three first re-applies the saved session token as a "token"
 * parameter. The same RequestConfig object goes to every executor this builder creates, so setters
 * called afterwards also change executors already made.
 */
package co.norrorel.driverclient.request;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import okhttp3.MediaType;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.request.c.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 网络请求构造器
 */
public class RequestBuilder<T> {
    private boolean tokenEnabled = true;//设置请求是否携带token。默认为 true
    private RequestConfig<T> params = new RequestConfig<>();
    /**
     * The pair last added, kept so the next call removes exactly that entry from the parameter
     * list.
     */
    private NameValuePair tokenPair;

    public RequestBuilder() {
    }

    /**
     * Called just before each executor is created. Calling it more than once on the same builder
     * replaces the token pair it added before.
     */
    private void addTokenIfNeeded() {
        if (tokenPair != null) {
            this.params.params.remove(tokenPair);
            tokenPair = null;
        }
        if (tokenEnabled) {
            String token = DriverSession.getSavedToken();
            // An empty or missing saved token adds no parameter, so the request goes out without
            // one.
            if (!TextUtils.isEmpty(token)) {
                tokenPair = new NameValuePair("token", token);
                this.params.params.add(tokenPair);
            }
        }
    }
    public RequestBuilder<T> setTokenEnabled(boolean enabled) {
        tokenEnabled = enabled;
        return this;
    }

    /**
     * 设置请求方式
     */
    public RequestBuilder<T> setMethod(@RequestMethod int method) {
        // RequestExecutor maps 0 to GET, 1 to POST, 2 to PUT and 3 to DELETE, and any other value
        // to GET.
        this.params.method = method;
        return this;
    }

    /**
     * 设置请求方式为POST
     */
    public RequestBuilder<T> setMethodPost() {
        return setMethod(1);
    }

    /**
     * 设置请求方式为GET
     */
    public RequestBuilder<T> setMethodGet() {
        return setMethod(0);
    }

    /**
     * 设置最大重试次数与重试间隔（毫秒），次数不大于 0 时不做修改
     */
    public RequestBuilder<T> setRetry(int maxRetries, int delayMillis) {
        // The delay is dropped along with an ignored count. RequestExecutor.shouldRetry allows up
        // to this many retries, and retryOrFail retries only plain requests, not uploads or
        // downloads.
        if (maxRetries > 0) {
            this.params.retryCount = maxRetries;
            this.params.retryDelay = delayMillis;
        }
        return this;
    }

    /**
     * 设置响应数据解析类
     */
    public RequestBuilder<T> setCallback(ResponseParser<T> converter) {
        this.params.converter = converter;
        return this;
    }

    /**
     * 设置数据监听，请求成功或失败时回调
     */
    public RequestBuilder<T> setListener(ResponseListener<T> callback) {
        this.params.callback = callback;
        return this;
    }

    /**
     * 设置请求的网址
     */
    public RequestBuilder<T> setUrl(@NonNull String url) {
        this.params.url = url;
        return this;
    }

    /**
     * 设置请求参数队列，会替换已有参数
     */
    public RequestBuilder<T> setParamList(List<NameValuePair> params) {
        // Also removes a token pair already added; addTokenIfNeeded puts it back on the next
        // build, execute or observe.
        this.params.params.clear();
        this.params.params.addAll(params);
        return this;
    }

    /**
     * 添加请求参数，支持链式调用
     */
    public RequestBuilder<T> addParam(String key, String value) {
        this.params.params.add(new NameValuePair(key, value));
        return this;
    }

    /**
     * 设置请求体的媒体类型
     */
    public RequestBuilder<T> setEncodedBody(@NonNull String body) {
        // The string is parsed as a MediaType rather than sent as content, and RequestExecutor
        // passes it to the upload calls.
        this.params.mediaType = MediaType.parse(body);
        return this;
    }

    /**
     * 此返回的请求失败会触发重试机制
     */
    public Observable<Response<T>> observe() {
        // Failures here go through the Rx chain built in RequestExecutor.asObservable instead of
        // the callback retry in retryOrFail.
        addTokenIfNeeded();
        return new RequestExecutor<>(params).asObservable();
    }

    /**
     * 设置上传路径
     */
    public RequestBuilder<T> setPath(@NonNull String path) {
        // Stored as uploadFileKey and passed to the upload call together with fileDirectory.
        this.params.uploadFileKey = path;
        return this;
    }

    /**
     * 设置上传文件路径
     */
    public RequestBuilder<T> setUploadFile(String fileDirectory) {
        this.params.fileDirectory = fileDirectory;
        // Type 1 selects the upload path and a long-timeout client with upload progress;
        // setDownloadFile sets type 2, so whichever is called last wins.
        this.params.requestType = 1;
        return this;
    }

    /**
     * 设置使用gzip压缩
     */
    public RequestBuilder<T> setGzip(boolean enable) {
        // Stored as cacheEnabled. RequestExecutor then adds GzipRequestInterceptor to the client
        // and appends "requestWithGzip" to its cache key.
        this.params.cacheEnabled = enable;
        return this;
    }

    /**
     * 构造请求执行器 {@link #setCallback} {@link #setMethod}
     */
    public RequestExecutor<T> build() {
        addTokenIfNeeded();
        return new RequestExecutor<>(params);
    }

    /**
     * 设置参数队列，会替换已有参数
     */
    public RequestBuilder<T> setParams(Map<String, String> params) {
        List<NameValuePair> param = new ArrayList<>();
        // Pairs follow the map's iteration order, so a HashMap gives no fixed order.
        for (Map.Entry<String, String> entrySet : params.entrySet()) {
            param.add(new NameValuePair(entrySet.getKey(), entrySet.getValue()));
        }
        return setParamList(param);
    }

    /**
     * 设置下载文件使用的路径
     */
    public RequestBuilder<T> setDownloadFile(String filePath) {
        this.params.filePath = filePath;
        this.params.requestType = 2;
        return this;
    }

    /**
     * 设置自定义请求标识，这个标记可以用来取消请求.
     */
    public RequestBuilder<T> setTag(Object tag) {
        this.params.tag = tag;
        return this;
    }

    /**
     * 异步执行请求
     */
    public void execute() {
        addTokenIfNeeded();
        new RequestExecutor<>(params).startRequest();
    }

    public @interface RequestMethod {
    }

}
