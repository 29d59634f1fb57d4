/*
 * Returns the JSON object from the shared object helper without further conversion, for callers
 * that read fields themselves. The response is handed to the helper along with the body.
 */
package co.norrorel.driverclient.request.c;

import co.norrorel.driverclient.request.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectResponseParser implements ResponseParser<JSONObject> {
    /**
     * Parser entry
     *
     * @param responseBody 请求结果
     * @param response 自定义响应
     * @return JSONObject
     */
    @Override
    public JSONObject parse(String responseBody, Response<JSONObject> response) throws JSONException {
        return co.norrorel.driverclient.request.ResponseParser.parseObject(responseBody, response);
    }
}
