/*
 * Stand-in for the driver client's API server (stubs/server): one request as the app sends it (query string, form
 * body, gzip-encoded form body, multipart upload, or a JSON body from a /stub/ caller).
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/** A parsed request: path without trailing space or slash, params (first value wins), file parts. */
final class Req {
    String method, path, host;
    final Map<String, String> p = new LinkedHashMap<>();
    final Map<String, Part> files = new LinkedHashMap<>();

    record Part(String name, String filename, String type, byte[] data) {}

    static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().trim();
        while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1).trim();
        r.path = path;
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host != null && !host.isEmpty() ? host : "127.0.0.1:" + ex.getLocalAddress().getPort();
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding")) && body.length > 0) {
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
                body = in.readAllBytes();
            }
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            r.multipart(body, type);
        } else if (type.contains("json") || text.trim().startsWith("{")) {
            Object json = Json.parse(text.trim().isEmpty() ? "{}" : text);
            if (json instanceof Map<?, ?> m) {
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    Object v = e.getValue();
                    String s = v == null ? null : v instanceof String str ? str
                            : v instanceof Map || v instanceof java.util.List ? Json.write(v)
                            : v instanceof Double d && d == Math.rint(d) ? String.valueOf(d.longValue()) : v.toString();
                    if (s != null) r.p.putIfAbsent(String.valueOf(e.getKey()), s);
                }
            }
        } else {
            form(text, r.p);
        }
        return r;
    }

    private static void form(String raw, Map<String, String> out) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.putIfAbsent(k, v);
        }
    }

    /** multipart/form-data: file parts (with a filename) go to files, the others to params. */
    private void multipart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) throw new ApiError(40001, "multipart body without boundary");
        String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary line
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), filename = attr(head, "filename"), ctype = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) ctype = line.substring(13).trim();
            }
            if (name != null) {
                if (filename != null) files.put(name, new Part(name, filename, ctype, data));
                else p.putIfAbsent(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String piece : line.split(";")) {
                String t = piece.trim();
                if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A param, or null when absent or empty (the app drops empty form values anyway). */
    String p(String k) {
        String v = p.get(k);
        return v == null || v.isEmpty() ? null : v.trim();
    }

    String p(String k, String def) {
        String v = p(k);
        return v == null ? def : v;
    }

    /** A required param. */
    String need(String k) {
        String v = p(k);
        if (v == null) throw new ApiError(40001, "缺少参数 " + k);
        return v;
    }

    double d(String k, double def) {
        try {
            String v = p(k);
            return v == null || v.equals("null") ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError(40001, "参数 " + k + " 不是数字");
        }
    }

    int i(String k, int def) {
        return (int) d(k, def);
    }

    /** An absolute http URL on this server, as the app reached it. */
    String url(String path) {
        return "http://" + host + path;
    }
}
