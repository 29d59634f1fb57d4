package co.norrorel.driverclient.models;

import co.norrorel.driverclient.request.ApiRequest;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.request.ResponseUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderResponseParser implements ApiRequest.ResponseParser<AdInfo> {

  /**
   * Unwraps the response JSON and hands the object to AdInfo.parse; a JSONException propagates to
   * the caller.
   */
  @Override
  public AdInfo parseOrder(String json, Response<AdInfo> response) throws JSONException {
    JSONObject data = ResponseUtils.parseObject(json, response);
    return AdInfo.parse(data);
  }

}
