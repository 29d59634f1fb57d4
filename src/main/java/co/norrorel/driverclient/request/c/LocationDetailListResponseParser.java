/*
 * Converts a JSON array response into location details, one per element and in array order.
 */
package co.norrorel.driverclient.request.c;

import co.norrorel.driverclient.models.LocationDetail;
import co.norrorel.driverclient.request.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class LocationDetailListResponseParser implements ResponseParser<ArrayList<LocationDetail>> {
    @Override
    public ArrayList<LocationDetail> parse(
            String responseBody, Response<ArrayList<LocationDetail>> response) throws JSONException {
        ArrayList<LocationDetail> result;
        final JSONArray array = co.norrorel.driverclient.request.ResponseParser.parseArray(responseBody, response);
        // No array gives a null result; an empty array gives an empty list.
        if (array == null)
            result = null;
        else {
            result = new ArrayList<>();
            for (int i = 0; i < array.length(); ++i)
                result.add(LocationDetail.fromJson(array.getJSONObject(i)));
        }
        return result;
    }
}
