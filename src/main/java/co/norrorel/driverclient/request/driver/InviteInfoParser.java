/*
 * Reads the invite counts from a server reply and returns them as a Point, with inviteTotal in x
 * and inviteSuccess in y.
 */
package co.norrorel.driverclient.request.driver;

import android.graphics.Point;

import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.request.c.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

final class InviteInfoParser implements ResponseParser<Point> {
    @Override
    public Point parse(String responseStr, Response<Point> responseType) throws JSONException {
        // Fully qualified because the imported ResponseParser interface has the same simple name
        // as the request package's ResponseParser class used here.
        JSONObject responseObject = co.norrorel.driverclient.request.ResponseParser.parseObject(responseStr,responseType);
        assert responseObject != null;
        // getInt throws JSONException if either key is missing or cannot be read as an int, which
        // ends the parse.
        int inviteNum = responseObject.getInt("inviteTotal");
        int validateInviteNum =  responseObject.getInt("inviteSuccess");

        Point point = new Point(inviteNum,validateInviteNum);
        return point;
    }
}
