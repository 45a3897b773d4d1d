/*
 * OkHttp interceptor that unzips gzip-encoded response bodies. It proceeds with the request, and
 * when the response says Content-Encoding gzip it rebuilds the response around a body that reads
 * through a gzip stream, keeping the original media type.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.internal.http.RealResponseBody;

public final class GzipDecompressInterceptor implements Interceptor {
    @Override
    public final Response intercept(final Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.body() != null) {
            // The header lookup may give null; equalsIgnoreCase below then returns false and the
            // response passes through untouched.
            String encoding = response.headers().get("Content-Encoding");
            String contentType;
            // The media type string is kept so the replacement body reports the same type; it is
            // null when the body has none.
            if (response.body().contentType() != null) {
                MediaType type = response.body().contentType();
                Objects.requireNonNull(type);
                contentType = type.toString();
            } else {
                contentType = null;
            }

            if ("gzip".equalsIgnoreCase(encoding)) {
                // The decompressed length is not known in advance.
                long contentLength = -1L;
                okio.GzipSource source = new okio.GzipSource(response.body().source());
                // The headers are copied without Content-Encoding and Content-Length.
                Headers headers = response.headers().newBuilder()
                        .removeAll("Content-Encoding").removeAll("Content-Length").build();
                // The new body streams through the gzip source, so decompression happens only as
                // the caller reads.
                response = response.newBuilder().headers(headers)
                        .body(new RealResponseBody(contentType, contentLength, okio.Okio.buffer(source))).build();
            }
        }
        return response;
    }
}
