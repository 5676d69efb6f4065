/*
 * Stand-in for the app's backend (test code, not part of the app): one request as the
 * server stand-in received it, for tests to read.
 */
package server;

import java.util.Map;

public class Request {
    public final String method;
    /** Path without the leading "/", e.g. "api/trip/reserve". */
    public final String path;
    /** Query parameters, URL-decoded; a repeated name keeps its last value. */
    public final Map<String, String> query;
    /** Request body as text ("" when none). */
    public final String body;
    /** The Authorization header, or null when the request had none. */
    public final String authorization;
    /** The query as sent, for a name that repeats (set by the server after construction). */
    public String rawQuery;
    /** The body's bytes as sent (set by the server after construction). */
    public byte[] bytes;

    public Request(String method, String path, Map<String, String> query, String body, String authorization) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.body = body;
        this.authorization = authorization;
    }

    public String param(String name) {
        return query.get(name);
    }

    @Override
    public String toString() {
        return method + " " + path + " " + query + (body.isEmpty() ? "" : " " + body);
    }
}
