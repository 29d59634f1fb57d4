/*
 * Builds the requests a driver client sends to its server: login and registration with hashed
 * passwords, duty switching, message lists, account records, invite counts and online hours. Each
 * one is assembled with RequestBuilder and reports to a ProgressListenerAdapter. Location upload
 * is the one multi-step path. uploadTrace reads the stored order traces into JSON, maps that JSON
 * into a gzip request together with the duty traces, and runs it. After a response flagged ok, it
 * clears the stores using a time captured when reading began. buildPointsJson, buildOrderPoints
 * and buildDutyPoints are the JSON builders that path relies on.
 */
package co.norrorel.driverclient.request.driver;

import android.graphics.Point;
import android.text.TextUtils;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.data.database.OrderTraceStore;
import co.norrorel.driverclient.data.database.gen.DriverTrace;
import co.norrorel.driverclient.data.database.gen.OrderTrace;
import co.norrorel.driverclient.models.AccountRecord;
import co.norrorel.driverclient.models.Driver;
import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.RequestBuilder;
import co.norrorel.driverclient.request.c.AccountRecordListResponseParser;
import co.norrorel.driverclient.request.c.BooleanResponseParser;
import co.norrorel.driverclient.request.c.DoubleResponseParser;
import co.norrorel.driverclient.request.c.DriverResponseParser;
import co.norrorel.driverclient.request.c.JsonObjectResponseParser;
import co.norrorel.driverclient.request.c.SystemMessageListResponseParser;
import co.norrorel.driverclient.request.c.SystemMessageResponseParser;
import co.norrorel.driverclient.utils.DigestUtils;
import co.norrorel.driverclient.utils.StringUtils;

import static co.norrorel.driverclient.request.UrlUtils.buildUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Only static methods and no instance state, so each call reads what it needs from DriverSession
 * or the trace stores at the moment it runs.
 */
public class DriverRequests {

    /**
     * Synchronized on the DriverRequests class, so concurrent callers of this method read and
     * group the store one at a time. The result is a JSON array with one object per distinct order
     * id, and an empty store yields an empty array.
     */
    public static synchronized String buildPointsJson() throws JSONException {
        JSONArray result = new JSONArray();
        ArrayList<OrderTrace> points = OrderTraceStore.getAllOrderTraces();
        // HashMap iteration gives the groups no fixed order, while the points within a group keep
        // the order getAllOrderTraces returned. For traces of orders 7, 3 and 7, the result holds
        // two objects: order 7 with two points and order 3 with one.
        HashMap<Integer, ArrayList<OrderTrace>> list = new HashMap<>();
        for (OrderTrace point : points) {
            ArrayList<OrderTrace> tmp = list.get(point.getOrderId());
            // The first trace of an order creates its list, and later traces of that order append
            // to the same list.
            if (tmp == null) {
                tmp = new ArrayList<>();
                list.put(point.getOrderId(), tmp);
            }
            tmp.add(point);
        }
        for (Map.Entry<Integer, ArrayList<OrderTrace>> entry : list.entrySet()) {
            result.put(buildOrderPoints(entry.getKey(), entry.getValue()));
        }
        return result.toString();
    }

    /**
     * Each point becomes an object whose lntAndLat is longitude then latitude joined by a comma;
     * longitude 116.4 and latitude 39.9 give "116.4,39.9". An empty list still produces the object
     * with an empty points array.
     */
    public static JSONObject buildOrderPoints(int orderId, ArrayList<OrderTrace> points) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("orderId", orderId);
        json.put("driverId", DriverSession.getDriverName());
        JSONArray pointsJson = new JSONArray();
        for (int i = 0; i < points.size(); i++) {
            OrderTrace point = points.get(i);
            JSONObject pointJson = new JSONObject();
            pointJson.put("lntAndLat", point.getLongitude() + "," + point.getLatitude());
            pointJson.put("orderStatus", point.getOrderState());
            pointJson.put("timeStamp", point.getTraceTime());
            pointJson.put("acc", point.getAccuracy());
            pointJson.put("ltp", point.getLocationType());
            pointsJson.put(pointJson);
        }
        json.put("points", pointsJson);
        return json;
    }

    /**
     * Same shape as buildOrderPoints but with no order id. The trace already holds its coordinate
     * string, and the boolean duty flag is sent as 1 or 0.
     */
    public static JSONObject buildDutyPoints(ArrayList<DriverTrace> points) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("driverId", DriverSession.getDriverName());
        JSONArray pointsJson = new JSONArray();
        for (int i = 0; i < points.size(); i++) {
            DriverTrace point = points.get(i);
            JSONObject pointJson = new JSONObject();
            pointJson.put("lntAndLat", point.getLntAndLat());
            pointJson.put("isOnDuty", point.isOnDuty() ? 1 : 0);
            pointJson.put("timeStamp", point.getTraceTime());
            pointJson.put("acc", point.getAccuracy());
            pointJson.put("ltp", point.getLocationType());
            // TextUtils.isEmpty is true for both null and "", so a missing remark leaves the rmk
            // key out instead of sending an empty value.
            if (!TextUtils.isEmpty(point.getRemark())) {
                pointJson.put("rmk", point.getRemark());
            }
            pointsJson.put(pointJson);
        }
        json.put("points", pointsJson);
        return json;
    }

    /**
     * Returns at once; the listener learns the outcome through TraceResultObserver once the chain
     * has run.
     */
    public static void uploadTrace(ProgressListenerAdapter<Boolean> listener) {
        // The session values are read here on the calling thread and passed into the mapper. The
        // request therefore carries the values from call time even if the session changes before
        // the mapping step runs.
        final String token = DriverSession.getSavedToken();
        final String driverId = DriverSession.getDriverName();
        final String cityCode = DriverSession.getDriverPhone();
        final boolean isOnDuty = DriverSession.isDutyOn();

        // Single slot shared between GroupedPointsOnSubscribe, which writes the read time into it,
        // and TraceResultObserver, which later passes that time to the store deletions. The empty
        // string is only a starting value and is overwritten before any trace is read.
        final String timeHolder[] = new String[1];
        timeHolder[0] = "";
        // Store reading and JSON grouping run on the io scheduler and request building on the
        // computation scheduler. flatMap then swaps each built request for its response stream.
        Observable.create(new GroupedPointsOnSubscribe(timeHolder))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new TraceRequestMapper(cityCode, driverId, token, isOnDuty))
                .flatMap(new ResponseFlattener())
                .subscribe(new TraceResultObserver(listener, timeHolder));
    }

    /**
     * Uses the same retry and method settings as goOffDuty; the server reply is turned into a
     * Boolean by BooleanResponseParser.
     */
    public static void goOnDuty(ProgressListenerAdapter<Boolean> listener) {
        new RequestBuilder<Boolean>().setUrl(buildUrl("/driver/onDuty"))
                .setRetry(2, 1000)
                .setMethod(1)
                .setCallback(new BooleanResponseParser())
                .setListener(listener)
                .execute();
    }

    /**
     * Same request as goOnDuty against the offDuty endpoint; only the order of the builder calls
     * differs.
     */
    public static void goOffDuty(ProgressListenerAdapter<Boolean> listener) {
        new RequestBuilder<Boolean>().setUrl(buildUrl("/driver/offDuty"))
                .setRetry(2, 1000)
                .setCallback(new BooleanResponseParser())
                .setListener(listener)
                .setMethod(1)
                .execute();
    }


    /**
     * 登录
     */
    public static void login(String phone, String password, ProgressListenerAdapter<JSONObject> listener) {
        // The password enters the params only as a SHA-1 hash. register, validateCode and
        // setPassword hash it the same way, so the same password always produces the same sent
        // value.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", DigestUtils.hashString(password, "SHA-1"));
        new RequestBuilder<JSONObject>().setUrl(buildUrl("/driver/login"))
                .setParams(params)
                .setCallback(new JsonObjectResponseParser())
                .setListener(listener)
                .execute();
    }

    public static void validateCode(String phone, String password, String validateCode, ProgressListenerAdapter<JSONObject> listener) {
        // Sends the same phone and hashed password as login plus the entered code; the reply is
        // handed on as a raw JSONObject.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", DigestUtils.hashString(password, "SHA-1"));
        params.put("validateCode", validateCode);
        new RequestBuilder<JSONObject>().setUrl(buildUrl("/driver/validateCode"))
                .setParams(params)
                .setCallback(new JsonObjectResponseParser())
                .setListener(listener)
                .execute();
    }


    /**
     * 注销
     */
    public static void logout() {
        // No callback or listener is set, so the caller gets no signal of success or failure.
        new RequestBuilder<Void>().setUrl(buildUrl("/driver/logout"))
                .execute();
    }

    /**
     * 获取消息详情
     */
    public static void fetchMessageDetail(int msgId, ProgressListenerAdapter<SystemMessage> listener) {
        HashMap<String, String> params = new HashMap<>();
        // Params are string-to-string, so the numeric id is converted before it is stored.
        params.put("msgId", String.valueOf(msgId));
        new RequestBuilder<SystemMessage>().setUrl(buildUrl("/msg/detail"))
                .setParams(params)
                .setCallback(new SystemMessageResponseParser())
                .setListener(listener)
                .execute();
    }

    /**
     * 标记消息为已读
     */
    public static void markMessageRead(int msgId, ProgressListenerAdapter<SystemMessage> listener) {
        HashMap<String, String> params = new HashMap<>();
        // Sends both the message id and the session's driver name, and the parsed SystemMessage
        // reaches the listener.
        params.put("msgId", String.valueOf(msgId));
        params.put("driverId", DriverSession.getDriverName());
        new RequestBuilder<SystemMessage>().setUrl(buildUrl("/msg/notify/read"))
                .setParams(params)
                .setCallback(new SystemMessageResponseParser())
                .setListener(listener)
                .execute();
    }

    /**
     * 列表显示所有的消息（未读的，已读的）
     */
    public static void listMessages(int pageNo, int pageSize, ProgressListenerAdapter<ArrayList<SystemMessage>> listener) {
        // Shares the list endpoint with listUnreadMessages and differs only in msgStatus, which is
        // 1 here against 0 there. Paging values are passed through without checks.
        new RequestBuilder<ArrayList<SystemMessage>>().setUrl(buildUrl("/msg/d/list"))
                .addParam("pageNo", String.valueOf(pageNo))
                .addParam("pageSize", String.valueOf(pageSize))
                .addParam("msgStatus", "1")
                .setCallback(new SystemMessageListResponseParser())
                .setListener(listener)
                .execute();
    }

    /**
     * 列表显示所有未读的消息
     */
    public static void listUnreadMessages(int pageNo, int pageSize, ProgressListenerAdapter<ArrayList<SystemMessage>> listener) {
        new RequestBuilder<ArrayList<SystemMessage>>().setUrl(buildUrl("/msg/d/list"))
                .addParam("pageNo", String.valueOf(pageNo))
                .addParam("pageSize", String.valueOf(pageSize))
                .addParam("msgStatus", "0")//未读
                .setCallback(new SystemMessageListResponseParser())
                .setListener(listener)
                .execute();
    }

    /**
     * 检测是否有未读的消息
     */
    public static void checkUnreadCount(ProgressListenerAdapter<Double> listener) {
        // The map is empty, so this call adds no fields of its own; the reply is read as a Double
        // by DoubleResponseParser.
        HashMap<String, String> params = new HashMap<>();
        new RequestBuilder<Double>().setUrl(buildUrl("/msg/d/checkUnread"))
                .setParams(params)
                .setCallback(new DoubleResponseParser())
                .setListener(listener)
                .execute();
    }

    /**
     * 删除司机的消息
     */
    public static void removeMessage(int msgId, ProgressListenerAdapter<Boolean> listener) {
        HashMap<String, String> params = new HashMap<>();
        // The message id goes under the key id here, unlike fetchMessageDetail and
        // markMessageRead, which use msgId.
        params.put("id", String.valueOf(msgId));
        new RequestBuilder<Boolean>().setUrl(buildUrl("/msg/remove"))
                .setParams(params)
                .setCallback(new BooleanResponseParser())
                .setListener(listener)
                .execute();
    }

    /**
     * 获取司机的详细信息
     */
    public static void fetchDriverDetail(ProgressListenerAdapter<Driver> listener) {
        HashMap<String, String> params = new HashMap<>();
        // One of the few calls here with retry settings; the others that set them are the duty
        // switches and the withdraw and water lists.
        params.put("driverId", DriverSession.getDriverName());
        new RequestBuilder<Driver>().setUrl(buildUrl("/driver/detail"))
                .setParams(params)
                .setCallback(new DriverResponseParser())
                .setRetry(2, 1000)
                .setListener(listener)
                .execute();
    }

    /**
     * 提现列表
     */
    public static void fetchWithdrawList(ProgressListenerAdapter<ArrayList<AccountRecord>> listener) {
        // The params map stays empty, so only the parser, the retry settings and the method
        // distinguish this request.
        HashMap<String, String> params = new HashMap<>();
        new RequestBuilder<ArrayList<AccountRecord>>().setUrl(buildUrl("/driver/withdraw/list"))
                .setCallback(new AccountRecordListResponseParser())
                .setListener(listener)
                .setParams(params)
                .setRetry(2, 1000)
                .setMethod(1)
                .execute();
    }

    /**
     * 流水列表
     */
    public static void fetchWaterList(String beginDate, String endDate, ProgressListenerAdapter<ArrayList<AccountRecord>> listener) {
        HashMap<String, String> params = new HashMap<>();
        // The date strings are sent as given; their format is not checked here.
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        new RequestBuilder<ArrayList<AccountRecord>>().setUrl(buildUrl("/driver/water/list"))
                .setCallback(new AccountRecordListResponseParser())
                .setListener(listener)
                .setParams(params)
                .setRetry(2, 1000)
                .setMethod(1)
                .execute();
    }

    /**
     * 修改密码
     */
    public static void setPassword(String phone, String newPassword, String validateCode, ProgressListenerAdapter<Boolean> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Hashing the new password exactly as login does means a later login with it sends the
        // same hash.
        params.put("password", DigestUtils.hashString(newPassword, "SHA-1"));
        params.put("validateCode", validateCode);
        new RequestBuilder<Boolean>().setUrl(buildUrl("/driver/setPassword"))
                .setParams(params)
                .setCallback(new BooleanResponseParser())
                .setListener(listener)
                .execute();
    }

    /**
     * 发送验证码
     */
    public static void sendValidateCode(String phone, ProgressListenerAdapter<Boolean> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        new RequestBuilder<Boolean>().setUrl(buildUrl("/driver/sendValidateCode"))
                .setParams(params)
                .setCallback(new BooleanResponseParser())
                .setListener(listener)
                .execute();
    }


    public static void register(String name, String phone, String password, String identityCode, String city, String cityCode, String licenseNumber,
                                String vehicleType, String drivingLicenseImageUrl, String vehicleLicenseImageUrl,
                                String headImageUrl, String identityCardImageUrl, String registerId, String recommend,
                                String commonLocation,
                                ProgressListenerAdapter<Boolean> listener) {
        // Every argument is sent as given under its own key, except the password, which is hashed
        // with SHA-1. No argument is checked here, and city and cityCode travel as separate
        // fields.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("cityCode", cityCode);
        params.put("phone", phone);
        params.put("password", DigestUtils.hashString(password, "SHA-1"));
        params.put("identityCode", identityCode);
        params.put("city", city);
        params.put("licenseNumber", licenseNumber);
        params.put("vehicleType", vehicleType);
        params.put("drivingLicenseImageUrl", drivingLicenseImageUrl);
        params.put("vehicleLicenseImageUrl", vehicleLicenseImageUrl);
        params.put("headImageUrl", headImageUrl);
        params.put("identityCardImageUrl", identityCardImageUrl);
        params.put("registerId", registerId);
        params.put("recommend", recommend);
        params.put("commonLocation", commonLocation);
        new RequestBuilder<Boolean>().setUrl(buildUrl("/driver/register"))
                .setParams(params)
                .setCallback(new BooleanResponseParser())
                .setListener(listener)
                .execute();
    }

    /**
     * 保存银行卡信息
     */
    public static void saveBankInfo(String bankName, String bankCity, String bankCardNum, ProgressListenerAdapter<Boolean> listener) {
        HashMap<String, String> params = new HashMap<>();
        // The bank fields are sent unchecked, and the outcome comes back as a Boolean.
        params.put("bankName", bankName);
        params.put("bankCity", bankCity);
        params.put("bankCardNum", bankCardNum);
        new RequestBuilder<Boolean>().setUrl(buildUrl("/driver/bankInfo/save"))
                .setParams(params)
                .setCallback(new BooleanResponseParser())
                .setListener(listener)
                .execute();
    }

    /**
     * 获取邀请码的信息
     * 邀请总人数;邀请成功人数
     */
    public static void fetchInviteInfo(ProgressListenerAdapter<Point> listener) {
        // InviteInfoParser packs the two counts into a Point, with the total in x and the
        // successful count in y.
        new RequestBuilder<Point>().setUrl(buildUrl("/driver/inviteInfo"))
                .setCallback(new InviteInfoParser())
                .setListener(listener)
                .execute();
    }


    public static void uploadOnlineHour() {
        // The d suffix makes the division floating point, so partial hours survive. For example,
        // 5,400,000 tracked milliseconds divided by 3,600,000 gives 1.5 before
        // StringUtils.formatDigits formats it. No callback is attached.
        new RequestBuilder<Void>().setUrl(buildUrl("/mission/uploadOnlineHour"))
                .addParam("driverId", DriverSession.getDriverName())
                .addParam("onlineHour", StringUtils.formatDigits(DriverSession.getTrackedTime() / (60 * 60 * 1000d), 1))
                .execute();
    }

}
