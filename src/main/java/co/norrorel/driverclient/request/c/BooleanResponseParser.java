package co.norrorel.driverclient.request.c;

import co.norrorel.driverclient.request.Response;

import org.json.JSONException;

public class BooleanResponseParser implements ResponseParser<Boolean> {

    /**
     * Parser entry
     *
     * @param responseBody 请求结果Response
     * @param response 自定义响应
     * @return 返回结果
     */
    @Override
    public Boolean parse(String responseBody, Response<Boolean> response) throws JSONException {
        // Status only; the result and response fields come from request.ResponseParser.parseStatus.
        return co.norrorel.driverclient.request.ResponseParser.parseStatus(responseBody, response);
    }
}
