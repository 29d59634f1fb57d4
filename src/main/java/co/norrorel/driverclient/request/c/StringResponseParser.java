package co.norrorel.driverclient.request.c;

import co.norrorel.driverclient.request.Response;

public class StringResponseParser implements ResponseParser<String> {
    /**
     * Parser entry
     *
     * @param responseBody 请求结果Response
     * @param response 自定义响应
     * @return String
     */
    @Override
    public String parse(String responseBody, Response<String> response) {
        // Any body counts as success; no status is read from it.
        response.ok = true;
        return responseBody;
    }
}
