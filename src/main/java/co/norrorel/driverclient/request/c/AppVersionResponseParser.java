/*
 * Parses the whole body as one JSON object into an app version, without the shared status helper.
 */
package co.norrorel.driverclient.request.c;

import co.norrorel.driverclient.models.AppVersion;
import co.norrorel.driverclient.request.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AppVersionResponseParser implements ResponseParser<AppVersion> {
    @Override
    public AppVersion parse(String responseBody, Response<AppVersion> response) throws JSONException {
        final JSONObject json = new JSONObject(responseBody);
        // Marked successful only after the body parses; a JSONException skips these assignments.
        response.ok = true;
        response.code = 0;
        return AppVersion.fromJson(json);
    }
}
