/*
 * Turns a response whose data is a JSON array into a list of account records, one per element and
 * in order, using the shared array helper.
 */
package co.norrorel.driverclient.request.c;

import co.norrorel.driverclient.models.AccountRecord;
import co.norrorel.driverclient.request.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AccountRecordListResponseParser implements ResponseParser<ArrayList<AccountRecord>> {
    /**
     * Parser entry
     *
     * @param responseBody 请求结果
     * @param response     自定义响应
     * @return 返回结果
     */
    @Override
    public ArrayList<AccountRecord> parse(
            String responseBody, Response<ArrayList<AccountRecord>> response) throws JSONException {
        ArrayList<AccountRecord> result;
        final JSONArray array = co.norrorel.driverclient.request.ResponseParser.parseArray(responseBody, response);
        // A null array gives a null result rather than an empty list; an empty array gives an
        // empty list, so callers can tell the two apart.
        if (array == null)
            result = null;
        else {
            result = new ArrayList<>();
            for (int i = 0; i < array.length(); ++i)
                result.add(AccountRecord.fromJson(array.getJSONObject(i)));
        }
        return result;
    }
}
