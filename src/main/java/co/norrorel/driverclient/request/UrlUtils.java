/*
 * Builds request URLs from the configured server host and renders parameter lists as query
 * strings.
 */
package co.norrorel.driverclient.request;

import android.text.TextUtils;

import okhttp3.HttpUrl;

import co.norrorel.driverclient.data.ServerConfig;

import java.util.List;

public class UrlUtils {

    /**
     * No separator is inserted, so uri must start with a slash.
     */
    public static String buildUrl(String uri) {

        return ServerConfig.protocol
                + "://"
                + ServerConfig.apiHost +  uri;
    }

    public static String buildUrlWithParams(String uri, List<NameValuePair> params) {

        // Same logic as HttpRequestBuilder.buildUrl: uri must parse as an absolute http or https
        // URL, and every pair is appended encoded.
        HttpUrl.Builder builder = HttpUrl.parse(uri).newBuilder();
        if (params != null) {
            for (NameValuePair param : params) {
                builder.addQueryParameter(param.name, param.value);
            }
        }
        return builder.build().toString();
    }

    /**
     * Joins non-empty pairs as name=value with & and no URL encoding, then drops the trailing &.
     * For example (a, 1), (b, "") and (c, 2) give a=1&c=2, and a null or empty list gives an empty
     * string.
     */
    public static String buildQueryString(List<NameValuePair> params) {

        StringBuilder builder = new StringBuilder("");
        if (params != null && params.size() > 0) {
            for (NameValuePair param : params) {

                if (!TextUtils.isEmpty(param.name) && !TextUtils.isEmpty(param.value)) {
                    builder.append(param.name)
                            .append("=")
                            .append(param.value)
                            .append("&");
                }
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        return builder.toString();
    }

    public static String buildHttpUrl(String uri) {
        // Always uses http, whatever ServerConfig.protocol holds.
        return "http://" + ServerConfig.apiHost +  uri;
    }

}
