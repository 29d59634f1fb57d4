/*
 * Turns the raw KPI response into a RecordBundle for the request builder, which then hands it to
 * RecordRequestCallback. The "total" object becomes the OrderStats summary and each "data" element
 * a DailyStats. The list passes through the presenter's buildItems, so month grouping happens
 * during parsing, before the success callback runs.
 */
package co.norrorel.driverclient.modules.record.fragment;

import co.norrorel.driverclient.models.DailyStats;
import co.norrorel.driverclient.models.OrderStats;
import co.norrorel.driverclient.modules.record.fragment.model.RecordBundle;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.request.c.ResponseParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecordResponseParser implements ResponseParser {
    final RecordPresenter presenter;

    RecordResponseParser(RecordPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs the raw response through request.ResponseParser; a null object becomes an exception, and a
     * missing "total" or "data" key throws a JSONException from getJSONObject or getJSONArray.
     */
    public RecordBundle parseRecords(String json, Response<RecordBundle> response) throws JSONException {
        RecordBundle result = new RecordBundle();
        // Named in full because the imported interface ResponseParser shares this class's simple
        // name.
        JSONObject object = co.norrorel.driverclient.request.ResponseParser.parseObject(json, response);
        if (object == null) {
            throw new NullPointerException("RecordsStruct is null");
        }

        JSONObject summaryJson = object.getJSONObject("total");
        JSONArray dailyJson = object.getJSONArray("data");
        OrderStats summary = OrderStats.fromJson(summaryJson);
        ArrayList<DailyStats> items = new ArrayList<>();
        // Elements keep the array's order, which buildItems relies on; an empty "data" array gives
        // an empty list, and for type 2 no titles or month rows.
        for (int i = 0; i < dailyJson.length(); i++) {
            items.add(DailyStats.fromJson(dailyJson.getJSONObject(i)));
        }
        result.setRecord(summary);
        result.setItems(presenter.buildItems(items));
        return result;
    }

    @Override
    public Object parse(String result, Response response) throws JSONException {
        return parseRecords(result, response);
    }
}
