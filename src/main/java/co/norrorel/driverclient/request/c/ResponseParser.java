/*
 * Contract for turning a raw response body into a typed result value.
 */
package co.norrorel.driverclient.request.c;

import co.norrorel.driverclient.request.Response;

import org.json.JSONException;

/**
 * Parser interface
 */
public interface ResponseParser<T> {
    T parse(String responseBody, Response<T> response) throws JSONException;
}
