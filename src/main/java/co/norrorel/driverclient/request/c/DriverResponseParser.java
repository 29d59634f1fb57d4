/*
 * Gets a JSON object from the shared object helper, which is also handed the response, and builds
 * a driver from it with Driver.fromJson.
 */
package co.norrorel.driverclient.request.c;

import co.norrorel.driverclient.models.Driver;
import co.norrorel.driverclient.request.Response;

import org.json.JSONException;

public class DriverResponseParser implements ResponseParser<Driver> {
    /**
     * Parser entry
     *
     * @param responseBody 请求结果
     * @param response 自定义响应
     * @return 请求结果体
     */
    @Override
    public Driver parse(String responseBody, Response<Driver> response) throws JSONException {
        return Driver.fromJson(co.norrorel.driverclient.request.ResponseParser.parseObject(responseBody, response));
    }
}
