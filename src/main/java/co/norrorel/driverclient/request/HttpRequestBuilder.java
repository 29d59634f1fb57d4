package co.norrorel.driverclient.request;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import b.aa;
import b.ac;
import b.ah;
import b.aj;
import b.an;
import b.ao;
import b.ap;
import b.ar;
import b.ay;
import b.ba;
import b.bb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HttpRequestBuilder {

    private ar client;

    public HttpRequestBuilder(@NonNull ar client) {
        this.client = client;
    }


    /**
     * Pairs with an empty name or value are dropped silently; a null or empty list yields empty
     * headers.
     */
    private aa buildHeaders(List<NameValuePair> headers) {

        ac builder = new ac();
        if (headers != null && headers.size() > 0) {
            for (NameValuePair header : headers) {
                if (!TextUtils.isEmpty(header.name) && !TextUtils.isEmpty(header.value)) {
                    builder.a(header.name, header.value);
                }
            }
        }
        return builder.a();
    }

    /**
     * Wraps one file path as the single file part and delegates to the multipart builder.
     */
    private ao buildSingleFieldBody(an mediaType,
                                                String name,
                                                String value,
                                                List<NameValuePair> params) {
        List<NameValuePair> files = new ArrayList<>();
        files.add(new NameValuePair(name, value));
        return buildMultipartBody(mediaType, files, params);

    }

    private ao buildMultipartBody(an mediaType,
                                              List<NameValuePair> files,
                                              List<NameValuePair> params) {

        // Every body built here is multipart form data, even when only plain parameters are given.
        ap builder = new ap()
                .a(ao.e);
        if (files != null && files.size() > 0) {
            for (NameValuePair file : files) {
                if (!TextUtils.isEmpty(file.name) && !TextUtils.isEmpty(file.value)) {
                    File f = new File(file.value);
                    // Missing files, directories and zero-length files are skipped without error,
                    // so the upload can go out with no file part.
                    if (f.exists() && !f.isDirectory() && f.length() > 0) {
                        builder.a(file.name, f.getName(),
                                bb.a(mediaType, f));
                    }
                }
            }
        }

        if (params != null && params.size() > 0) {
            for (NameValuePair param : params) {
                if (!TextUtils.isEmpty(param.name) && !TextUtils.isEmpty(param.value)) {
                    builder.a(param.name, param.value);
                }
            }
        }
        return builder.a();

    }

    /**
     * Unlike the header and body builders, this adds every pair, including empty or null values,
     * as a query parameter.
     */
    private String buildUrl(String url, List<NameValuePair> params) {

        // The URL must parse; there is no null check on the parse result before calling m().
        aj builder = ah.e(url).m();
        if (params != null) {
            for (NameValuePair param : params) {
                builder.a(param.name, param.value);
            }
        }
        return builder.c().toString();
    }

    private b.h execute(String method, bb requestBody, String url, Object tag) {

        // The tag is attached to the request so calls can be found by tag later.
        ay request = new ba()
                .a(method, requestBody)
                .a(url).a(tag).a();

        // Returns an unexecuted call; callers either enqueue it or execute it.
        return client.a(request);
    }

    public b.h get(RequestConfig<?> config) {
        return get(config.url, config.params, config.tag);
    }

    public b.h get(RequestConfig<?> config, b.i responseCallback) {
        return getAsync(config.url, config.params, responseCallback, config.tag);
    }

    public b.h request(String method, bb requestBody, String url, Object tag) {
        return execute(method, requestBody, url, tag);
    }

    public b.h requestAsync(String method, bb requestBody, String url, Object tag, b.i responseCallback) {
        b.h call = execute(method, requestBody, url, tag);
        // Enqueues the call with the callback before returning it, so the caller can still cancel
        // it.
        call.a(responseCallback);
        return call;
    }

    public b.h getAsync(String url, b.i responseCallback, Object tag) {

        return requestAsync("GET", null, url, tag, responseCallback);

    }

    public b.h get(String url, Object tag) {

        return request("GET", null, url, tag);

    }

    public b.h upload(String url, String fileKey, String filePath, List<NameValuePair> extraParams, an mediaType) {

        // Uploads carry no tag.
        return request("POST",
                buildSingleFieldBody(mediaType, fileKey, filePath, extraParams),
                url, null);

    }

    public b.h uploadAsync(String url, String fileKey, String filePath, List<NameValuePair> extraParams, an mediaType, b.i responseCallback) {

        return requestAsync("POST",
                buildSingleFieldBody(mediaType, fileKey, filePath, extraParams),
                url, null, responseCallback);
    }

    public b.h getAsync(String url, List<NameValuePair> param, b.i responseCallback, Object tag) {

        return getAsync(buildUrl(url, param), responseCallback, tag);
    }

    public b.h get(String url, List<NameValuePair> param, Object tag) {

        return get(buildUrl(url, param), tag);

    }

    public b.h post(RequestConfig<?> config) {
        return post(config.url, config.params, config.tag);
    }

    public b.h post(RequestConfig<?> config, b.i responseCallback) {
        return postAsync(config.url, config.params, responseCallback, config.tag);
    }

    public b.h post(String url, List<NameValuePair> param, Object tag) {

        // The params are built as headers and passed as the request body argument.
        return request("POST", buildHeaders(param), url, tag);

    }

    public b.h postAsync(String url, List<NameValuePair> params, b.i responseCallback, Object tag) {

        return requestAsync("POST", buildHeaders(params), url, tag, responseCallback);

    }

    public b.h deleteAsync(String url, b.i responseCallback, Object tag) {
        // DELETE is sent with an empty zero-byte body instead of null.
        return requestAsync("DELETE", bb.a(null, new byte[0]), url, tag, responseCallback);
    }

    public b.h delete(String url, Object tag) {
        return request("DELETE", bb.a(null, new byte[0]), url, tag);
    }

    public b.h put(RequestConfig<?> config) {
        return put(config.url, config.params, config.tag);

    }

    public b.h put(RequestConfig<?> config, b.i responseCallback) {
        return putAsync(config.url, config.params, responseCallback, config.tag);
    }

    public b.h putAsync(String url, List<NameValuePair> params, b.i responseCallback, Object tag) {
        return requestAsync("PUT", buildHeaders(params), url, tag, responseCallback);
    }

    public b.h put(String url, List<NameValuePair> params, Object tag) {
        return request("PUT", buildHeaders(params), url, tag);
    }

    public b.h delete(RequestConfig<?> config) {
        return delete(config.url, config.params, config.tag);
    }

    public b.h delete(RequestConfig<?> config, b.i responseCallback) {
        return deleteAsync(config.url, config.params, responseCallback, config.tag);
    }

    public b.h deleteAsync(String url, List<NameValuePair> params, b.i responseCallback, Object tag) {

        // DELETE params go into the query string, as with GET.
        return deleteAsync(buildUrl(url, params), responseCallback, tag);
    }

    public b.h delete(String url, List<NameValuePair> params, Object tag) {


        return delete(buildUrl(url, params), tag);
    }
}
