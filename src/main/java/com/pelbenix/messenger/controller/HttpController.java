package com.pelbenix.messenger.controller;

import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's HTTP transport to its server: one OkHttp client shared by every account, and the
 * server's request conventions (JSON bodies, the account's token in header "token", header
 * "api-version" on a versioned call). HttpRequester (raw replies) and ApiRequest (decoded replies)
 * send through it; they hand the replies to the main thread.
 */
public final class HttpController {
    public static final String TOKEN_HEADER = "token";
    public static final String VERSION_HEADER = "api-version";

    public enum Method {
        GET, POST, PUT, PATCH, DELETE;

        /** The callers name methods in lower case ("get", "post"). */
        public static Method of(String name) {
            return valueOf(name.trim().toUpperCase(Locale.ROOT));
        }
    }

    /**
     * The server's reply (its HTTP status and body text), or the failure to get one: code 0, body
     * "" and the error. Runs on a background thread.
     */
    public interface ReplyListener {
        void onReply(int code, String body, Throwable error);
    }

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    // One client, so every call shares its connection pool and threads. Redirects are not
    // followed: the server answers 301 to say a login code expired, and the login pages act on
    // that status themselves.
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .followRedirects(false)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private HttpController() {
    }

    /**
     * The headers of a call for the account: its token when withToken is set and the account has
     * one (the login calls run before it has).
     */
    public static Map<String, String> headers(int account, boolean withToken) {
        Map<String, String> headers = new HashMap<>();
        if (withToken) {
            String token = AccountManager2.getInstance(account).getToken();
            if (!TextUtils.isEmpty(token)) {
                headers.put(TOKEN_HEADER, token);
            }
        }
        return headers;
    }

    /**
     * Sends one call in the background. GET and DELETE carry params as query parameters; the other
     * methods send json, or params as a JSON object when json is null.
     */
    public static void call(Method method, String url, Map<String, ?> params, String json,
                            Map<String, String> headers, ReplyListener listener) {
        Request request;
        try {
            request = buildRequest(method, url, params, json, headers);
        } catch (IllegalArgumentException e) {
            // Not a URL OkHttp can call: reported like a call that got no reply.
            listener.onReply(0, "", e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onReply(0, "", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try (ResponseBody body = response.body()) {
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    listener.onReply(response.code(), "", e);
                    return;
                }
                listener.onReply(response.code(), text, null);
            }
        });
    }

    private static Request buildRequest(Method method, String url, Map<String, ?> params, String json,
                                        Map<String, String> headers) {
        Request.Builder builder = new Request.Builder();
        if (method == Method.GET || method == Method.DELETE) {
            HttpUrl.Builder address = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    address.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            builder.url(address.build()).method(method.name(), null);
        } else {
            String content = json != null ? json
                    : SmsApp.getJsonParser().toJson(params != null ? params : new HashMap<String, Object>());
            builder.url(url).method(method.name(), RequestBody.create(content, JSON));
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        return builder.build();
    }
}
