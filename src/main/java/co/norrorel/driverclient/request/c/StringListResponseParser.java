/*
 * Reads a response body holding a JSON array into a list with each element as a string.
 */
package co.norrorel.driverclient.request.c;

import co.norrorel.driverclient.request.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class StringListResponseParser implements ResponseParser<ArrayList<String>> {
    @Override
    public ArrayList<String> parse(
            String responseBody, Response<ArrayList<String>> response) throws JSONException {
        ArrayList<String> result;
        // Array extraction is left to the request package's parser, which also gets the response.
        final JSONArray array = co.norrorel.driverclient.request.ResponseParser.parseArray(responseBody, response);
        // Returns null, not an empty list, when no array was parsed.
        if (array == null)
            result = null;
        else {
            // An empty array gives an empty list, unlike the null above.
            result = new ArrayList<>();
            // Element order is kept; a JSONException from getString is not caught and leaves
            // parse.
            for (int i = 0; i < array.length(); ++i)
                result.add(array.getString(i));
        }
        return result;
    }
}
