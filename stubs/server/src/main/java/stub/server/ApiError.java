/*
 * Stand-in for the driver client's API server (stubs/server): a business error, answered with HTTP 200 and
 * {code, message}; the codes are those the app handles (40004 invalid login, ...).
 */
package stub.server;

/** A business error: answered with HTTP 200 and {code, message}. */
final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
