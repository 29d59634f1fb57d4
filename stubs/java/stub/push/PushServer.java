package stub.push;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the push SDK stand-ins (Getui, Aliyun): their link to the push queue that the API
 * stand-in server (stubs/server) keeps per driver, at the address in the system property
 * "push.server" (e.g. http://127.0.0.1:PORT).
 */
public final class PushServer {

    private PushServer() {
    }

    /** Returns and clears the payloads queued for the alias; throws when the server can't be reached. */
    public static List<String> fetch(String alias) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("push.server")
                + "/stub/push?alias=" + URLEncoder.encode(alias, "UTF-8")).openConnection();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        JSONArray content = new JSONObject(body.toString("UTF-8")).optJSONArray("content");
        List<String> payloads = new ArrayList<>();
        for (int i = 0; content != null && i < content.length(); i++) {
            payloads.add(content.getString(i));
        }
        return payloads;
    }
}
