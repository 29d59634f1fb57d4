/*
 * Reads the server's JSON envelope of an integer code, a message and a content value into a
 * Response, returning content as an object, array, string, number or success flag. Code 0 marks
 * success with ResultCode.OK. Any other code goes to handleError, which may show a toast, log out
 * or post an event. A missing or non-integer code throws JSONException.
 */
package co.norrorel.driverclient.request;

import android.content.Context;
import android.text.TextUtils;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.events.MessageEvent;
import co.norrorel.driverclient.utils.ActivityStack;
import co.norrorel.driverclient.utils.ToastUtil;
import co.norrorel.driverclient.views.activities.BaseMvpActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
    public static JSONObject parseObject(String data, Response response) throws JSONException {
        JSONObject object = new JSONObject(data);

        // getInt throws if code is absent or not a number; optString gives an empty message when
        // it is absent.
        int code = object.getInt("code");
        String message = object.optString("message");

        response.ok = code == 0;
        response.code = code;
        response.message = message;

        JSONObject content = null;

        if (response.ok) {
            response.error = ResultCode.OK;
            // On success content must be an object or JSONException is thrown; on failure null is
            // returned.
            content = object.getJSONObject("content");
        } else {
            handleError(object, response);
        }
        return content;
    }

    public static JSONArray parseArray(String data, Response response) throws JSONException {
        JSONObject object = new JSONObject(data);

        int code = object.getInt("code");
        String message = object.optString("message");

        response.ok = code == 0;
        response.code = code;
        response.message = message;

        JSONArray content = null;

        if (response.ok) {
            response.error = ResultCode.OK;
            // On success content must be an array; on failure null is returned.
            content = object.getJSONArray("content");
        } else {
            handleError(object, response);
        }
        return content;
    }

    public static boolean parseStatus(String data, Response response) throws JSONException {
        JSONObject object = new JSONObject(data);

        int code = object.getInt("code");
        String message = object.optString("message");

        response.ok = code == 0;
        response.code = code;
        response.message = message;

        // Same test as response.ok; content is never read here, so the envelope may lack it.
        if (object.getInt("code") != 0) {
            handleError(object, response);
        } else {
            response.error = ResultCode.OK;
        }
        return response.ok;
    }

    public static String parseString(String data, Response response) throws JSONException {
        JSONObject object = new JSONObject(data);

        int code = object.getInt("code");
        String message = object.optString("message");

        response.ok = code == 0;
        response.code = code;
        response.message = message;

        if (object.getInt("code") == 0) {
            response.error = ResultCode.OK;
        } else {
            handleError(object, response);
        }
        // content is read whatever the code, so an envelope without it throws JSONException here,
        // after handleError has already run.
        return object.getString("content");
    }

    /**
     * The envelope as parseStatus reads it; the content of a success is a number.
     */
    public static Double parseDouble(String data, Response response) throws JSONException {
        // Parses the text twice; a failure code returns null instead of reading content.
        return parseStatus(data, response) ? new JSONObject(data).getDouble("content") : null;
    }

    /**
     * Sets ok to false and records the code and the message, empty if absent; response.error is
     * left as it was. RequestExecutor.shouldRetry later refuses to retry codes 40004 and 50003.
     */
    public static void handleError(JSONObject object, Response response) throws JSONException {
        int code = object.getInt("code");

        response.ok = false;
        response.code = code;
        response.message = object.optString("message", "");

        switch (code) {
            case 40002:
                // Shown only to a logged-in driver, using the server message or a built-in text
                // when that is empty.
                if(DriverSession.isLoggedIn()){
                    if (TextUtils.isEmpty(response.message)){
                        ToastUtil.show((CharSequence) "当前应用版本过低,请升级到最新版本");
                    }else {
                        ToastUtil.show((CharSequence) response.message);
                    }
                }
                break;
            case 40004:
                // Logs a logged-in driver out and opens login; a logged-out user sees nothing, so the
                // logout request, answered 40004 too, starts no second round.
                if (DriverSession.isLoggedIn()) {
                    if (TextUtils.isEmpty(response.message)) {
                        ToastUtil.show((CharSequence) "登录无效，请重新登录……");
                    } else {
                        ToastUtil.show((CharSequence) response.message);
                    }
                    ActivityStack.logout();
                }
                break;
            case 50003:
                // The toast needs an active BaseMvpActivity on top, but the MessageEvent is posted
                // on the default EventBus in every case, even with an empty message.
                Context resumed = ActivityStack.getTopContext();
                if (resumed instanceof BaseMvpActivity && ((BaseMvpActivity) resumed).isActive()) {
                    if (TextUtils.isEmpty(response.message)) {
                        ToastUtil.show((CharSequence) "服务器正在努力维护，\n请稍候……");
                    } else {
                        ToastUtil.show((CharSequence) response.message);
                    }
                }
                de.greenrobot.event.EventBus.getDefault().post(new MessageEvent(response.message));
                break;
        }
    }

}
