/*
 * Carries everything that describes one request: URL, parameters, tag, retry settings, caching
 * flags, a listener, a Handler, a result parser, and upload or download details. requestType
 * selects the mode: 1 is an upload and 2 streams the response body into filePath.
 */
package co.norrorel.driverclient.request;

import android.os.Handler;

import okhttp3.MediaType;

import co.norrorel.driverclient.request.c.ResponseParser;

import java.util.ArrayList;
import java.util.List;

public class RequestConfig<T> {
    /**
     * 是否使用缓存
     */
    public boolean cacheEnabled = false;
    /**
     * 缓存的key
     */
    public String cacheKey = null;

    /**
     * retryDelay is the wait in milliseconds before each retry.
     */
    public int retryDelay = 0;
    public int retryCount = 0;

    public int requestType = 0;

    public int method = 1;
    /**
     * Final, so callers add to this list rather than replace it.
     */
    public final List<NameValuePair> params = new ArrayList<>();
    public String url = "";
    public ResponseListener<T> callback = null;
    public Handler handler;
    public Object tag = "DEFAULT";
    public ResponseParser<T> converter;


    public String uploadFileKey = "file";
    public MediaType mediaType = null;
    public String fileDirectory = "";
    public String filePath = "";
    public boolean forceDownload = false;

    @Override
    public String toString() {

        // Produces a tab-indented dump with one field per line, which Response.toDetailString
        // appends; params are printed through buildQueryString, so empty pairs are left out and
        // nothing is encoded.
        StringBuilder builder = new StringBuilder();

        builder.append("\t\t")
               .append("params").append(":")
               .append(UrlUtils.buildQueryString(params))
               .append("\n");

        builder.append("\t\t")
                .append("method").append(":").append(method).append("\n");
        builder.append("\t\t")
                .append("url").append(":").append(url).append("\n");
        builder.append("\t\t")
                .append("tag").append(":").append(tag).append("\n");
        // request type 1: upload
        if (requestType == 1) {
            builder.append("\t\t")
                    .append("uploadFileKey").append(":").append(uploadFileKey).append("\n");
            builder.append("\t\t")
                    .append("mediaType").append(":").append(mediaType).append("\n");
        }
        return builder.toString();

    }

}
