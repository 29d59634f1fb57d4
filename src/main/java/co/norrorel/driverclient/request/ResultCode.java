/*
 * Error categories stored in Response.error, which defaults to UNKNOWN_ERROR.
 */
package co.norrorel.driverclient.request;

public enum ResultCode {
    OK,
    NETWORK_ERROR,
    JSON_ERROR,
    CANCELLED,
    TIME_OUT,
    UNKNOWN_ERROR;
}
