/*
 * Builds one order from the JSON object returned by the shared object helper, which receives the
 * response along with the raw body.
 */
package co.norrorel.driverclient.request.c;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.Response;

import org.json.JSONException;

public class OrderResponseParser implements ResponseParser<Order> {
    /**
     * Parser entry
     *
     * @param responseBody 请求结果Response
     * @param response     自定义响应
     * @return Order
     */
    @Override
    public Order parse(String responseBody, Response<Order> response)
            throws JSONException {
        return Order.fromJson(co.norrorel.driverclient.request.ResponseParser.parseObject(responseBody, response));
    }
}
