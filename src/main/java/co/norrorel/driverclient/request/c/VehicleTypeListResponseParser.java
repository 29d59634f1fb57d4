/*
 * Converts a JSON array response into vehicle types, one per element, keeping array order.
 */
package co.norrorel.driverclient.request.c;

import co.norrorel.driverclient.models.VehicleType;
import co.norrorel.driverclient.request.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class VehicleTypeListResponseParser implements ResponseParser<ArrayList<VehicleType>> {

    @Override
    public ArrayList<VehicleType> parse(String responseBody, Response<ArrayList<VehicleType>> response)
            throws JSONException {
        ArrayList<VehicleType> result;
        final JSONArray array = co.norrorel.driverclient.request.ResponseParser.parseArray(responseBody, response);
        // A null array gives null. For example, an array of two objects gives a two-item list, and
        // an element that is not an object throws.
        if (array == null)
            result = null;
        else {
            result = new ArrayList<>();
            for (int i = 0; i < array.length(); ++i)
                result.add(VehicleType.fromJson(array.getJSONObject(i)));
        }
        return result;
    }
}
