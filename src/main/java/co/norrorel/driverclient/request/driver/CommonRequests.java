/*
 * Wraps the driver app's general server calls (update checks, push confirmation and city reference
 * data), each as a single RequestBuilder chain built fresh per call. The two observe methods hand
 * back an rx Observable of Response for the caller to subscribe to. The other methods call execute
 * and report through the supplied ProgressListenerAdapter, except confirmPush, which sets no
 * listener or callback at all. No state is kept between calls.
 */
package co.norrorel.driverclient.request.driver;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.models.AppVersion;
import co.norrorel.driverclient.models.CityInfo;
import co.norrorel.driverclient.models.LocationDetail;
import co.norrorel.driverclient.models.VehicleType;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.RequestBuilder;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.request.UrlUtils;
import co.norrorel.driverclient.request.c.AppVersionResponseParser;
import co.norrorel.driverclient.request.c.BooleanResponseParser;
import co.norrorel.driverclient.request.c.LocationDetailListResponseParser;
import co.norrorel.driverclient.request.c.ModelListResponseParser;
import co.norrorel.driverclient.request.c.StringListResponseParser;
import co.norrorel.driverclient.request.c.VehicleTypeListResponseParser;
import co.norrorel.driverclient.utils.ActivityStack;

import java.util.ArrayList;

import rx.Observable;

public class CommonRequests {
    /**
     * Sends the app's current version code as "v" so the server can answer for this build, and
     * BooleanResponseParser turns the reply into a Response<Boolean>.
     */
    public static Observable<Response<Boolean>> observeDiveUpdate() {
        return new RequestBuilder<Boolean>()
                .addParam("v", String.valueOf(ActivityStack.getVersionCode()))
                .setUrl(UrlUtils.buildUrl("/app/update/dive.json"))
                .setCallback(new BooleanResponseParser())
                .setMethodGet()
                .observe();
    }

    /**
     * Fire-and-forget: with no callback or listener attached, the caller never learns whether the
     * confirmation arrived. The driver id is read from DriverSession at call time, and the retry
     * setting (1, 200) is applied.
     */
    public static void confirmPush(int type, int orderId, int pushFrom) {
        new RequestBuilder<Boolean>()
                .setUrl(UrlUtils.buildUrl("/push/confirm"))
                .addParam("type", String.valueOf(type))
                .addParam("orderId", String.valueOf(orderId))
                .addParam("driverId", DriverSession.getDriverName())
                .addParam("pushFrom", String.valueOf(pushFrom))
                .setMethod(1)
                .setRetry(1, 200)
                .execute();
    }

    /**
     * Uses UrlUtils.buildHttpUrl, while every other request in this class uses buildUrl. It also
     * attaches the tag "CHECK_FOR_UPDATE" and parses the reply as an AppVersion.
     */
    public static void checkDriverUpdate(ProgressListenerAdapter<AppVersion> listener) {
        new RequestBuilder<AppVersion>()
                .setUrl(UrlUtils.buildHttpUrl("/app/update/driver.json"))
                .setCallback(new AppVersionResponseParser())
                .setListener(listener)
                .setTag("CHECK_FOR_UPDATE")
                .setMethod(0)
                .execute();
    }

    /**
     * Sent with the token disabled, as are getAllCities and getVehicles. The cityCode argument is
     * passed through unchanged.
     */
    public static void getCommonLocations(String cityCode, ProgressListenerAdapter<ArrayList<LocationDetail>> listener) {
        new RequestBuilder<ArrayList<LocationDetail>>()
                .setUrl(UrlUtils.buildUrl("/city/commonLocations "))
                .addParam("cityCode", cityCode)
                .setRetry(1, 200)
                .setCallback(new LocationDetailListResponseParser())
                .setListener(listener)
                .setTokenEnabled(false)
                .execute();
    }

    /**
     * Same shape as observeDiveUpdate, but it targets the drive.json path and parses the reply as
     * a list of strings.
     */
    public static Observable<Response<ArrayList<String>>> observeDriveUpdates() {
        return new RequestBuilder<ArrayList<String>>()
                .setUrl(UrlUtils.buildUrl("/app/update/drive.json"))
                .addParam("v", String.valueOf(ActivityStack.getVersionCode()))
                .setCallback(new StringListResponseParser())
                .setMethodGet()
                .observe();
    }

    /**
     * Takes no parameters. The reply is parsed into CityInfo models by ModelListResponseParser,
     * with the retry setting (1, 200).
     */
    public static void getAllCities(ProgressListenerAdapter<ArrayList<CityInfo>> listener) {
        new RequestBuilder<ArrayList<CityInfo>>()
                .setUrl(UrlUtils.buildUrl("/city/all "))
                .setRetry(1, 200)
                .setCallback(new ModelListResponseParser())
                .setListener(listener)
                .setTokenEnabled(false)
                .execute();
    }

    /**
     * Uses the retry setting (2, 200), where the other city lookups use (1, 200).
     */
    public static void getVehicles(String cityCode, ProgressListenerAdapter<ArrayList<VehicleType>> listener) {
        new RequestBuilder<ArrayList<VehicleType>>()
                .setUrl(UrlUtils.buildUrl("/city/vehicles"))
                .setRetry(2, 200)
                .addParam("cityCode", cityCode)
                .setCallback(new VehicleTypeListResponseParser())
                .setListener(listener)
                .setTokenEnabled(false)
                .execute();
    }
}
