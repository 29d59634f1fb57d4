/*
 * Converts a JSON array response into a list of CityInfo entries, one per element and in order.
 */
package co.norrorel.driverclient.request.c;

import co.norrorel.driverclient.models.CityInfo;
import co.norrorel.driverclient.request.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ModelListResponseParser implements ResponseParser<ArrayList<CityInfo>> {

    @Override
    public ArrayList<CityInfo> parse(String responseBody, Response<ArrayList<CityInfo>> response)
            throws JSONException {
        ArrayList<CityInfo> result;
        final JSONArray array = co.norrorel.driverclient.request.ResponseParser.parseArray(responseBody, response);
        // A missing array yields null, not an empty list. For example, an array of three objects
        // yields a list of three in the same order.
        if (array == null)
            result = null;
        else {
            result = new ArrayList<>();
            for (int i = 0; i < array.length(); ++i)
                result.add(CityInfo.fromJson(array.getJSONObject(i)));
        }
        return result;
    }
}
