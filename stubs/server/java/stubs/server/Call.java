// A stand-in for the messenger's server, for runs and tests: one HTTP request as the endpoints
// read it (method, headers, and the body's fields from JSON, a form or a multipart form, whose file
// parts are kept apart). See MessengerServer.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Call {
    public final String method;
    public final String path;
    private final HttpExchange exchange;
    private final Map<String, String> fields;
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    /** A JSON body's values as they came (a string, number, object or array). */
    private final Map<String, JsonElement> values = new LinkedHashMap<>();

    /** A file part of a multipart form: its file name and bytes. */
    public static final class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = exchange.getRequestURI().getPath();
        Map<String, String> fields = new LinkedHashMap<>();
        // Query parameters first, so a body field of the same name wins.
        parseForm(exchange.getRequestURI().getRawQuery(), fields);
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(raw, type, fields);
        } else if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, fields);
        } else if (!body.isBlank()) {
            // The settled convention is JSON; a body without a content type is read as JSON too.
            parseJson(body, fields, values);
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

    /** A value of a JSON body as it came, or null when it is absent or JSON null. */
    public JsonElement json(String name) {
        return values.get(name);
    }

    /** A file part of a multipart form, or null. */
    public Upload upload(String name) {
        return uploads.get(name);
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

    /** Text parts become fields; parts with a file name are kept as uploads. */
    private void parseMultipart(byte[] raw, String type, Map<String, String> fields) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            throw ApiError.badRequest("The multipart body has no boundary.");
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char, so indices are byte offsets.
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int from = text.indexOf(boundary);
        while (from >= 0) {
            int start = from + boundary.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + boundary, headersEnd);
            if (headersEnd < 0 || next < 0) {
                throw ApiError.badRequest("The multipart body is cut short.");
            }
            String headers = text.substring(start, headersEnd);
            byte[] content = Arrays.copyOfRange(raw, headersEnd + 4, next);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (name != null && fileName != null) {
                uploads.put(name, new Upload(new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), content));
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            from = next + 2;
        }
    }

    private static String headerParam(String headers, String param) {
        Matcher m = Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static void parseJson(String body, Map<String, String> fields, Map<String, JsonElement> values) {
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
            values.put(entry.getKey(), value);
            // The app sends numbers and strings alike (e.g. "type"); both are read as text.
            fields.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
    }
}
