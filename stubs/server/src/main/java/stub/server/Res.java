/*
 * Stand-in for the driver client's API server (stubs/server): an answer. Every API answer is HTTP 200 with the
 * {code, message, content} envelope the app's ResponseParser reads.
 */
package stub.server;

import java.nio.charset.StandardCharsets;

/** An answer: status, content type and bytes. Every API answer is HTTP 200 with the envelope. */
record Res(int status, String type, byte[] body) {
    static Res ok(Object content) {
        return json(Json.obj("code", 0, "message", "", "content", content));
    }

    static Res okMsg(Object content, String message) {
        return json(Json.obj("code", 0, "message", message, "content", content));
    }

    static Res err(int code, String message) {
        return json(Json.obj("code", code, "message", message));
    }

    static Res json(Object bare) {
        return new Res(200, "application/json; charset=utf-8", Json.write(bare).getBytes(StandardCharsets.UTF_8));
    }

    static Res html(String page) {
        return new Res(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
