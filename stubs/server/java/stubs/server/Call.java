// A stand-in for the messenger's server, for runs and tests: one HTTP request as the endpoints
// read it (method, headers, and the body's fields from JSON or a form). See MessengerServer.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Call {
    public final String method;
    public final String path;
    private final HttpExchange exchange;
    private final Map<String, String> fields;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = exchange.getRequestURI().getPath();
        Map<String, String> fields = new LinkedHashMap<>();
        // Query parameters first, so a body field of the same name wins.
        parseForm(exchange.getRequestURI().getRawQuery(), fields);
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, fields);
        } else if (!body.isBlank()) {
            // The settled convention is JSON; a body without a content type is read as JSON too.
            parseJson(body, fields);
        }
        this.fields = Collections.unmodifiableMap(fields);
    }

    /** A header's value, or null when it is absent or empty. */
    public String header(String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null || value.isEmpty() ? null : value;
    }

    /** A field's value, or null when it is absent, JSON null or empty. */
    public String text(String name) {
        String value = fields.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    public String required(String name) {
        String value = text(name);
        if (value == null) {
            throw ApiError.badRequest("The field \"" + name + "\" is missing.");
        }
        return value;
    }

    /** The fields among names that the request carries, in that order. */
    public Map<String, String> pick(String... names) {
        Map<String, String> picked = new LinkedHashMap<>();
        for (String name : names) {
            String value = text(name);
            if (value != null) {
                picked.put(name, value);
            }
        }
        return picked;
    }

    /**
     * A versioned call names its version in the api-version header; a call without the header is
     * served by the given version, and any other version is refused.
     */
    public void requireVersion(String version) {
        String asked = header("api-version");
        if (asked != null && !asked.equals(version)) {
            throw new ApiError(400, "unsupported_version",
                    "The API version " + asked + " is not served; use " + version + ".");
        }
    }

    private static void parseForm(String form, Map<String, String> fields) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseJson(String body, Map<String, String> fields) {
        JsonElement root;
        try {
            root = JsonParser.parseString(body);
        } catch (JsonParseException e) {
            throw ApiError.badRequest("The body is not JSON.");
        }
        if (!root.isJsonObject()) {
            throw ApiError.badRequest("The body is not a JSON object.");
        }
        for (Map.Entry<String, JsonElement> entry : ((JsonObject) root).entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) {
                continue;
            }
            // The app sends numbers and strings alike (e.g. "type"); both are read as text.
            fields.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
    }
}
