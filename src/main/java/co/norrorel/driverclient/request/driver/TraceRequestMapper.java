/*
 * Maps the order-trace JSON emitted upstream into a built request to the trace endpoint with gzip
 * enabled. The session values come from the constructor, as captured when uploadTrace ran. The
 * duty traces are read from DriverTraceStore here at mapping time and added to the same parameter
 * map.
 */
package co.norrorel.driverclient.request.driver;

import co.norrorel.driverclient.data.database.DriverTraceStore;
import co.norrorel.driverclient.request.RequestBuilder;
import co.norrorel.driverclient.request.RequestExecutor;
import co.norrorel.driverclient.request.UrlUtils;
import co.norrorel.driverclient.request.c.BooleanResponseParser;
import co.norrorel.driverclient.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONObject;

import rx.functions.Func1;

final class TraceRequestMapper implements Func1<String, RequestExecutor<Boolean>> {
    final String cityCode, driverId, token;
    final boolean onDuty;

    TraceRequestMapper(String cityCode1, String driverId1, String token1, boolean isOnDuty) {
        cityCode = cityCode1;
        driverId = driverId1;
        token = token1;
        onDuty = isOnDuty;
    }

    @Override
    public RequestExecutor<Boolean> call(String orders) {
        HashMap<String, String> params = new HashMap<>();
        // Milliseconds since the epoch at mapping time, separate from the date-time string that
        // GroupedPointsOnSubscribe stored for deletion.
        String time = String.valueOf(System.currentTimeMillis());
        params.put("cityCode", cityCode);
        params.put("driverId", driverId);
        params.put("token", token);
        // A failure while reading or encoding the duty traces is only logged. The request still
        // goes out, just without the lntAndLat key.
        try {
            JSONObject points = DriverRequests.buildDutyPoints(DriverTraceStore.getAllDriverTraces());
            params.put("lntAndLat", points.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        params.put("time", time);
        params.put("isOnDuty", onDuty ? "1" : "0");
        params.put("orders", orders);
        // build() is used rather than execute(), and the executor is handed on for
        // ResponseFlattener to turn into its response stream.
        return new RequestBuilder<Boolean>().setUrl(UrlUtils.buildUrl("/abc/trace"))
                .setParams(params)
                .setGzip(true)
                .setCallback(new BooleanResponseParser())
                .build();
    }
}
