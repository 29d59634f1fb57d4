/*
 * Builds one system message from the shared object helper's JSON object using fromJson. The list
 * parser instead reads each element with fromUserMessageJson.
 */
package co.norrorel.driverclient.request.c;

import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.request.Response;

import org.json.JSONException;

public class SystemMessageResponseParser implements ResponseParser<SystemMessage> {

    @Override
    public SystemMessage parse(String responseBody, Response<SystemMessage> response) throws JSONException {
        return SystemMessage.fromJson(co.norrorel.driverclient.request.ResponseParser.parseObject(responseBody, response));
    }
}
