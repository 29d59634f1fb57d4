/*
 * Extracts the url field from the data object obtained through the shared object helper.
 */
package co.norrorel.driverclient.request.c;

import co.norrorel.driverclient.request.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlResponseParser implements ResponseParser<String> {

    /**
     * Parser entry
     *
     * @param responseBody 请求结果Response
     * @param response     自定义响应
     * @return url
     */
    @Override
    public String parse(String responseBody, Response<String> response) throws JSONException {
        final JSONObject jo = co.norrorel.driverclient.request.ResponseParser.parseObject(responseBody, response);
        // No object gives null. An object without a url gives an empty string, as optString does.
        return jo != null ? jo.optString("url") : null;
    }
}
