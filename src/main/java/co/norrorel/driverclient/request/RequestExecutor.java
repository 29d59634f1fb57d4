/*
 * Runs one configured HTTP request and reports it either through listener callbacks or as an
 * RxJava Observable. startRequest picks the upload, download or plain path by requestType. The
 * OkHttp callbacks then fill the single Response this executor keeps for all attempts and call
 * deliver or retryOrFail. retryOrFail sleeps and restarts plain requests while shouldRetry allows,
 * otherwise reports the failure. Listener calls go through request.handler when one is set, else
 * run on the thread that got the result.
 */
package co.norrorel.driverclient.request;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import co.norrorel.driverclient.request.b.DownloadProgressInterceptor;
import co.norrorel.driverclient.request.b.GzipRequestInterceptor;
import co.norrorel.driverclient.request.b.ProgressRequestInterceptor;
import co.norrorel.driverclient.utils.DeviceUtils;
import co.norrorel.driverclient.utils.LogUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import rx.Observable;
import rx.schedulers.Schedulers;

public class RequestExecutor<T> {
    /**
     * One Response per executor, shared by every attempt and by the Rx steps, so fields set by an
     * earlier attempt remain until overwritten.
     */
    final Response<T> response = new Response<>();
    RequestConfig<T> request;
    private HttpRequestBuilder service;
    /**
     * Retries done so far; shouldRetry compares it with request.retryCount.
     */
    private int retryCount = 0;
    private OkHttpClient client;
    /**
     * Set only by executeCall; enqueueUpload leaves it null, so retryOrFail never retries an
     * upload and skips the cancelled check for it.
     */
    Call call = null;

    public RequestExecutor(@NonNull RequestConfig<T> params) {
        this.request = params;
    }

    private void executeCall(Callback callback) {
        ensureMainHandler();
        switch (request.method) {
            case 0:
                call = getService().get(request, callback);
                break;
            case 1:
                call = getService().post(request, callback);
                break;
            case 2:
                call = getService().put(request, callback);
                break;
            case 3:
                call = getService().delete(request, callback);
                break;
            default:
                call = getService().get(request, callback);
                break;
        }
    }

    /**
     * 填充请求错误信息
     * @param e 未成功请求产生的异常
     * @param response 回放的数据
     */
    public static void fillError(Throwable e, Response response) {
        // Example: a SocketTimeoutException gives TIME_OUT and is not retried, because shouldRetry
        // rejects every InterruptedIOException. An IOException with message "Cancelled" ends as
        // CANCELLED whatever its subtype. A JSONException gives JSON_ERROR.
        response.ok = false;
        response.exception = e;
        if (e == null) {
            response.errorMessage = "unknown";
            response.error = ResultCode.UNKNOWN_ERROR;
        } else {
            response.errorMessage = e.getMessage();
            if (e instanceof IOException) {
                if (e instanceof SocketTimeoutException) {
                    response.error = ResultCode.TIME_OUT;
                } else {
                    response.error = ResultCode.NETWORK_ERROR;
                }
                if ("Cancelled".equals(e.getMessage())) {
                    response.error = ResultCode.CANCELLED;
                }
            } else if (e instanceof JSONException) {
                response.error = ResultCode.JSON_ERROR;
            } else {
                response.error = ResultCode.UNKNOWN_ERROR;
            }
        }
    }

    /**
     * 通知请求错误
     */
    private void notifyError(Throwable e, Response<T> response) {
        // With no listener the failure is dropped; with a Handler it is posted to that Handler's
        // thread, otherwise onFailure runs on the thread calling this method.
        if (request.callback == null) return;
        if (request.handler != null) {
            request.handler.post(new ErrorNotifier(this, e, response));
        } else {
            request.callback.onFailure(e, response);
        }
    }

    /**
     * 回放请求成功数据
     */
    void deliver(Response<T> response) {
        // Same dispatch as notifyError: no listener means no delivery, and a set Handler decides
        // whether onSuccess is posted or run inline.
        if (request.callback == null) return;
        if (request.handler != null) {
            request.handler.post(new SuccessNotifier(this, response));
        } else {
            request.callback.onSuccess(response.result, response);
        }
    }

    @WorkerThread
    final void retryOrFail(Throwable e, Response<T> response) {
        // Only plain requests (type 0) with a live call retry. With request.retryCount 2, the
        // first and second failures pass shouldRetry (0 < 2, 1 < 2). Each sleeps retryDelay, bumps
        // the counter and restarts. The third failure finds 2 < 2 false and is reported, three
        // attempts in all. The sleep blocks the current thread.
        if (call != null && request.requestType == 0 && shouldRetry(e, response)) {
            try {
                Thread.sleep(request.retryDelay);
            } catch (final InterruptedException t) {
                LogUtils.logError(t);
            } finally {
                // The request restarts even if the sleep was interrupted. The retry counter is
                // bumped before the restart is queued.
                incrementRetry();
                startRequest();
            }
        } else {
            // A cancelled call is reported as CANCELLED and marked retryable, replacing what
            // fillError set.
            if (call != null && call.isCanceled()) {
                response.error = ResultCode.CANCELLED;
                response.retryable = true;
            }
            LogUtils.logError(e, response);
            notifyError(e, response);
        }
    }

    /**
     * Builds a Call without enqueueing it, chosen by requestType; a download (type 2) gets the
     * same method call as a plain request. Unlike executeCall, it neither stores the call nor sets
     * up a Handler.
     */
    final Call createCall() {
        Call call;
        switch (request.requestType) {
            case 1:
                call = createFormCall();
                break;
            case 2:
                call = createDelegatedCall();
                break;
            default:
                call = createMethodCall();
                break;
        }
        return call;
    }

    private Call createFormCall() {
        return getService()
                .upload(request.url,
                        request.uploadFileKey,
                        request.fileDirectory,
                        request.params,
                        request.mediaType);
    }

    private Call createDelegatedCall() {
        return createMethodCall();
    }

    private Call createMethodCall() {
        Call call;
        switch (request.method) {
            case 0:
                call = getService().get(request);
                break;

            case 1:
                call = getService().post(request);
                break;
            case 2:
                call = getService().put(request);
                break;
            case 3:
                call = getService().delete(request);
                break;
            default:
                call = getService().get(request);
                break;
        }
        return call;
    }

    private void enqueueUpload() {
        ensureMainHandler();
        getService().uploadAsync(request.url,
                request.uploadFileKey,
                request.fileDirectory,
                request.params,
                request.mediaType,
                createStringCallback());
    }

    private void enqueueDownload() {
        ensureMainHandler();
        executeCall(createFileCallback());
    }

    private void enqueueDefault() {
        executeCall(createStringCallback());
    }

    private void ensureMainHandler() {
        // The handler is created only on the main thread, unless forceDownload is set or a
        // handler was already supplied.
        if (Thread.currentThread() == Looper.getMainLooper().getThread() && !request.forceDownload && request.handler == null) {
            request.handler = new Handler(Looper.getMainLooper());
        }
    }

    private Callback createStringCallback() {
        return new StringCallback(this);
    }

    private Callback createFileCallback() {
        return new FileCallback(this);
    }

    /**
     * 依赖于 Okhttpclient 的请求构造器
     */
    public synchronized HttpRequestBuilder getService() {
        // Built once per executor on first use, after DeviceUtils.checkEnvironment, from the
        // client getClient returns; synchronized so concurrent callers get one instance.
        if (this.service == null) {
            DeviceUtils.checkEnvironment();
            this.service = new HttpRequestBuilder(getClient());
        }
        return this.service;
    }

    /**
     * 生成对应的 okhttpclient
     */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            // Key example: a plain request with gzip enabled uses "defaultClientrequestWithGzip",
            // and an upload uses "uploadClient".
            String key;
            switch (request.requestType) {
                case 1:
                    key = "uploadClient";
                    break;
                case 2:
                    key = "downloadClient";
                    break;
                default:
                    key = "defaultClient";
                    break;
            }
            if (request.cacheEnabled) {
                key += "requestWithGzip";
            }
            OkHttpClient client = request.requestType == 0 ? HttpClientManager.getCachedClient(key) : null;
            // The first plain request builds the cached client. Uploads and downloads build their
            // own client so the progress interceptor holds this request's callback.
            if (client == null) {
                switch (request.requestType) {
                    case 1:
                        client = HttpClientManager.getLongClient()
                                .newBuilder()
                                .addNetworkInterceptor(new ProgressRequestInterceptor(request.callback))
                                .build();
                        break;
                    case 2:
                        client = HttpClientManager.getLongClient()
                                .newBuilder()
                                .addNetworkInterceptor(new DownloadProgressInterceptor(request.callback))
                                .build();
                        break;
                    default:
                        client = HttpClientManager.getDefaultClient().newBuilder().build();
                        break;
                }
                // The gzip interceptor is added on top of whichever client was chosen, so uploads
                // and downloads can use it as well.
                if (request.cacheEnabled) {
                    client = client
                            .newBuilder()
                            .addNetworkInterceptor(new GzipRequestInterceptor())
                            .build();
                }
                // Only plain-request clients are cached here; they carry no per-request callback,
                // so executors can share them.
                if (request.requestType == 0) {
                    HttpClientManager.putClient(key, client);
                }
            }
            this.client = client;
        }
        return this.client;
    }

    public boolean shouldRetry(Throwable t, Response response) {
        // A 40004 code set on the Response by the envelope parser stops retries before any other
        // check; ResponseParser.handleError logs a logged-in driver out on that code.
        if (response.code == 40004) {
            return false;
        }
        // Any one of these blocks a retry: a cancelled call, code 50003, the retry budget spent,
        // any InterruptedIOException including timeouts, or an HTTP status from 300 to 499.
        // Example: a 404 is reported at once, while a 503 may retry.
        boolean result = call != null
                && !call.isCanceled()
                && response.code != 50003
                && retryCount < request.retryCount
                && !(t instanceof InterruptedIOException)
                && !(response.statusCode >= 300 && response.statusCode < 500);
        return result;
    }

    public void startRequest() {
        // Type 1 uploads, type 2 downloads, any other value runs as a plain request; retryOrFail
        // calls this again for each retry.
        switch (request.requestType) {
            case 1:
                enqueueUpload();
                break;
            case 2:
                enqueueDownload();
                break;
            default:
                enqueueDefault();
                break;
        }
    }

    public void incrementRetry() {
        retryCount++;
    }

    public Observable<Response<T>> asObservable() {
        // RequestSubscribe is the source and RetryOnErrorFunc decides resubscription.
        // ErrorFallback turns a final error into the stored body, IdentityMapper passes it on, and
        // ResponseMapper parses it into the shared Response. subscribeOn runs the subscription on
        // the io scheduler.
        return Observable.create(new RequestSubscribe(this))
                .retryWhen(new RetryOnErrorFunc(this))
                .onErrorResumeNext(new ErrorFallback(this))
                .map(new IdentityMapper(this))
                .map(new ResponseMapper<T>(this))
                .subscribeOn(Schedulers.io());
    }
}
