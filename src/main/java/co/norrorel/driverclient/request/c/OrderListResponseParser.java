/*
 * Converts a JSON array response into a list of orders through the shared array helper, keeping
 * element order.
 */
package co.norrorel.driverclient.request.c;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class OrderListResponseParser implements ResponseParser<ArrayList<Order>> {
    @Override
    public ArrayList<Order> parse(
            String responseBody, Response<ArrayList<Order>> response) throws JSONException {
        ArrayList<Order> result;
        final JSONArray array = co.norrorel.driverclient.request.ResponseParser.parseArray(responseBody, response);
        // Null from the helper is passed on as null, so code that iterates the result has to check
        // for it.
        if (array == null)
            result = null;
        else {
            result = new ArrayList<>();
            for (int i = 0; i < array.length(); ++i)
                result.add(Order.fromJson(array.getJSONObject(i)));
        }
        return result;
    }
}
