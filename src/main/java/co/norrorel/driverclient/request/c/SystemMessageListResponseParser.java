/*
 * Converts a JSON array response into system messages, one per element and in order.
 */
package co.norrorel.driverclient.request.c;

import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.request.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SystemMessageListResponseParser implements ResponseParser<ArrayList<SystemMessage>> {
    @Override
    public ArrayList<SystemMessage> parse(String responseBody, Response<ArrayList<SystemMessage>> response)
            throws JSONException {
        ArrayList<SystemMessage> result;
        final JSONArray array = co.norrorel.driverclient.request.ResponseParser.parseArray(responseBody, response);
        // No array gives null. Each element is read with fromUserMessageJson, not the fromJson
        // used by the single-message parser.
        if (array == null)
            result = null;
        else {
            result = new ArrayList<>();
            for (int i = 0; i < array.length(); ++i)
                result.add(SystemMessage.fromUserMessageJson(array.getJSONObject(i)));
        }
        return result;
    }
}
