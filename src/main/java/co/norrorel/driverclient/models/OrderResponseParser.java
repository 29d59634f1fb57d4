/*
 * Turns a response body into an AdInfo in two steps. The request package's parseObject extracts a
 * JSONObject from the text together with the Response, and AdInfo.parse builds the model from that
 * object.
 */
package co.norrorel.driverclient.models;

import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.request.c.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderResponseParser implements ResponseParser<AdInfo> {

  @Override
  public AdInfo parse(String json, Response<AdInfo> response) throws JSONException {
    // The fully qualified name is needed because the imported ResponseParser from request.c has
    // the same simple name. A JSONException from either step goes to the caller.
    JSONObject data = co.norrorel.driverclient.request.ResponseParser.parseObject(json, response);
    return AdInfo.parse(data);
  }

}
