/*
 * Collects the outcome of one request: HTTP status, an error category and message, the parsed
 * result with its code and message, the raw body, and whether a retry is allowed.
 */
package co.norrorel.driverclient.request;

import android.text.TextUtils;

public class Response<T> {

    public Throwable exception;
    public RequestConfig<T> request;
    public boolean ok = false;
    /**
     * -1 means no status was recorded.
     */
    public int statusCode = -1;


    public ResultCode error = ResultCode.UNKNOWN_ERROR;
    public String errorMessage = "";


    public int code = 1861085;
    public String message = "";
    public T result;
    public String body = "";
    public boolean retryable = false;

    /**
     * Builds a multi-line report of every field, adding the body only when it is non-empty and the
     * request's own dump only when request is set.
     */
    public String toDetailString() {
        StringBuilder builder = new StringBuilder();

        builder.append("ok").append(":").append(ok).append("\n")
                .append("statusCode").append(":").append(statusCode).append("\n")
                .append("error").append(":").append(error).append("\n")
                .append("error_message").append(":").append(errorMessage).append("\n")
                .append("code").append(":").append(code).append("\n")
                .append("message").append(":").append(message).append("\n")
                .append("result").append(":").append(result).append("\n");
        if (!TextUtils.isEmpty(body)) {
            builder.append("\n")
                    .append("body:  ").append(body).append("\n");
        }
        if (request != null) {
            builder.append("The request is:\n")
                    .append(request.toString());
        }


        return builder.toString();
    }

    @Override
    public String toString() {
        // Empty string when there is no result.
        return result == null ? "" : result.toString();
    }
}
