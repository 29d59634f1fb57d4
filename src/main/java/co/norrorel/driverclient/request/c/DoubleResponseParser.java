package co.norrorel.driverclient.request.c;

import co.norrorel.driverclient.request.Response;

import org.json.JSONException;

public class DoubleResponseParser implements ResponseParser<Double> {
    /**
     * Parser entry
     *
     * @param responseBody 请求结果
     * @param response 自定义响应
     * @return 响应体
     */
    @Override
    public Double parse(String responseBody, Response<Double> response) throws JSONException {
        // The value and the response status are both set by request.ResponseParser.parseDouble.
        return co.norrorel.driverclient.request.ResponseParser.parseDouble(responseBody, response);
    }
}
