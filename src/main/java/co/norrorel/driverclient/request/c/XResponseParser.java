package co.norrorel.driverclient.request.c;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.Response;

import org.json.JSONException;

/**
 * Converter for the pay screen's order requests, which run through observe() and then read
 * response.result: the reply's content becomes an Order, as in OrderResponseParser.
 */
public class XResponseParser<T extends Order> implements ResponseParser<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T parse(String responseBody, Response<T> response) throws JSONException {
        return (T) Order.fromJson(co.norrorel.driverclient.request.ResponseParser.parseObject(responseBody, response));
    }
}
