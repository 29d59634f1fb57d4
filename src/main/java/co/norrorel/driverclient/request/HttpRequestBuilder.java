/*
 * Wraps an OkHttpClient to turn a method, URL, parameter list and optional tag into an OkHttp
 * Call. GET and DELETE put their parameters in the query string, POST and PUT send them as a
 * url-encoded form body, and uploads send a multipart body with one file part plus text fields.
 * Every public method ends in execute(): the plain variants return a Call that has not run yet, so
 * the caller must execute or enqueue it, while the Async variants enqueue it with the given
 * Callback before returning it. The RequestConfig overloads only unpack url, params and tag.
 */
package co.norrorel.driverclient.request;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HttpRequestBuilder {

    /**
     * Every Call is created from this one client, so its configuration applies to all of them.
     */
    private OkHttpClient client;

    public HttpRequestBuilder(@NonNull OkHttpClient client) {
        this.client = client;
    }


    /**
     * Builds a url-encoded form body from the pairs and drops any pair whose name or value is null
     * or empty, so a null or empty list gives a body with no fields. For example (a, 1), (b, "")
     * and (c, 2) encode as a=1&c=2.
     */
    private FormBody buildHeaders(List<NameValuePair> headers) {

        FormBody.Builder builder = new FormBody.Builder();
        if (headers != null && headers.size() > 0) {
            for (NameValuePair header : headers) {
                if (!TextUtils.isEmpty(header.name) && !TextUtils.isEmpty(header.value)) {
                    builder.add(header.name, header.value);
                }
            }
        }
        return builder.build();
    }

    /**
     * Wraps the single file field in a one-element list so uploads reuse the multipart builder;
     * value is the file's path, not its content.
     */
    private MultipartBody buildSingleFieldBody(MediaType mediaType,
                                                String name,
                                                String value,
                                                List<NameValuePair> params) {
        List<NameValuePair> files = new ArrayList<>();
        files.add(new NameValuePair(name, value));
        return buildMultipartBody(mediaType, files, params);

    }

    /**
     * Builds a multipart/form-data body in which each file pair names a form field and a path, and
     * the file is sent under its own base name with the shared media type. Pairs with an empty
     * name or path are skipped without error, as are paths that do not exist, are directories or
     * are zero bytes long, so an upload can end up with no file part at all. Text params come
     * after the files and use the same empty-name/empty-value filter.
     */
    private MultipartBody buildMultipartBody(MediaType mediaType,
                                              List<NameValuePair> files,
                                              List<NameValuePair> params) {

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (files != null && files.size() > 0) {
            for (NameValuePair file : files) {
                if (!TextUtils.isEmpty(file.name) && !TextUtils.isEmpty(file.value)) {
                    File f = new File(file.value);
                    if (f.exists() && !f.isDirectory() && f.length() > 0) {
                        builder.addFormDataPart(file.name, f.getName(),
                                RequestBody.create(mediaType, f));
                    }
                }
            }
        }

        if (params != null && params.size() > 0) {
            for (NameValuePair param : params) {
                if (!TextUtils.isEmpty(param.name) && !TextUtils.isEmpty(param.value)) {
                    builder.addFormDataPart(param.name, param.value);
                }
            }
        }
        return builder.build();

    }

    /**
     * Appends every pair as an encoded query parameter after any query already in url, and unlike
     * the body builders it does not filter out empty values. A url ending in ?x=1 with the pair
     * (a, "b c") becomes ...?x=1&a=b%20c.
     */
    private String buildUrl(String url, List<NameValuePair> params) {

        // The URL must parse; there is no null check on the parse result before calling newBuilder().
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (NameValuePair param : params) {
                builder.addQueryParameter(param.name, param.value);
            }
        }
        return builder.build().toString();
    }

    /**
     * Only builds the Request and wraps it in a Call; nothing is sent until the caller runs
     * execute() or enqueue() on the result.
     */
    private Call execute(String method, RequestBody requestBody, String url, Object tag) {

        Request request = new Request.Builder()
                .method(method, requestBody)
                .url(url).tag(tag).build();

        return client.newCall(request);
    }

    public Call get(RequestConfig<?> config) {
        return get(config.url, config.params, config.tag);
    }

    public Call get(RequestConfig<?> config, Callback responseCallback) {
        return getAsync(config.url, config.params, responseCallback, config.tag);
    }

    public Call request(String method, RequestBody requestBody, String url, Object tag) {
        return execute(method, requestBody, url, tag);
    }

    /**
     * Enqueues on the client's dispatcher, so responseCallback runs on an OkHttp worker thread,
     * not the caller's thread.
     */
    public Call requestAsync(String method, RequestBody requestBody, String url, Object tag, Callback responseCallback) {
        Call call = execute(method, requestBody, url, tag);
        call.enqueue(responseCallback);
        return call;
    }

    public Call getAsync(String url, Callback responseCallback, Object tag) {

        // GET passes a null body because OkHttp rejects a body on GET requests.
        return requestAsync("GET", null, url, tag, responseCallback);

    }

    public Call get(String url, Object tag) {

        return request("GET", null, url, tag);

    }

    /**
     * The tag is always null here, unlike the other request methods.
     */
    public Call upload(String url, String fileKey, String filePath, List<NameValuePair> extraParams, MediaType mediaType) {

        return request("POST",
                buildSingleFieldBody(mediaType, fileKey, filePath, extraParams),
                url, null);

    }

    public Call uploadAsync(String url, String fileKey, String filePath, List<NameValuePair> extraParams, MediaType mediaType, Callback responseCallback) {

        return requestAsync("POST",
                buildSingleFieldBody(mediaType, fileKey, filePath, extraParams),
                url, null, responseCallback);
    }

    public Call getAsync(String url, List<NameValuePair> param, Callback responseCallback, Object tag) {

        return getAsync(buildUrl(url, param), responseCallback, tag);
    }

    public Call get(String url, List<NameValuePair> param, Object tag) {

        return get(buildUrl(url, param), tag);

    }

    public Call post(RequestConfig<?> config) {
        return post(config.url, config.params, config.tag);
    }

    public Call post(RequestConfig<?> config, Callback responseCallback) {
        return postAsync(config.url, config.params, responseCallback, config.tag);
    }

    public Call post(String url, List<NameValuePair> param, Object tag) {

        // Parameters go in the form body, not the query string.
        return request("POST", buildHeaders(param), url, tag);

    }

    public Call postAsync(String url, List<NameValuePair> params, Callback responseCallback, Object tag) {

        return requestAsync("POST", buildHeaders(params), url, tag, responseCallback);

    }

    public Call deleteAsync(String url, Callback responseCallback, Object tag) {
        // DELETE carries a zero-length body with no content type rather than a null one; any
        // parameters go in the URL through the overloads below.
        return requestAsync("DELETE", RequestBody.create(null, new byte[0]), url, tag, responseCallback);
    }

    public Call delete(String url, Object tag) {
        return request("DELETE", RequestBody.create(null, new byte[0]), url, tag);
    }

    public Call put(RequestConfig<?> config) {
        return put(config.url, config.params, config.tag);

    }

    public Call put(RequestConfig<?> config, Callback responseCallback) {
        return putAsync(config.url, config.params, responseCallback, config.tag);
    }

    public Call putAsync(String url, List<NameValuePair> params, Callback responseCallback, Object tag) {
        return requestAsync("PUT", buildHeaders(params), url, tag, responseCallback);
    }

    public Call put(String url, List<NameValuePair> params, Object tag) {
        return request("PUT", buildHeaders(params), url, tag);
    }

    /**
     * The config's params become query parameters, as with GET.
     */
    public Call delete(RequestConfig<?> config) {
        return delete(config.url, config.params, config.tag);
    }

    public Call delete(RequestConfig<?> config, Callback responseCallback) {
        return deleteAsync(config.url, config.params, responseCallback, config.tag);
    }

    public Call deleteAsync(String url, List<NameValuePair> params, Callback responseCallback, Object tag) {

        return deleteAsync(buildUrl(url, params), responseCallback, tag);
    }

    public Call delete(String url, List<NameValuePair> params, Object tag) {


        return delete(buildUrl(url, params), tag);
    }
}
