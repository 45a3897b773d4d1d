/*
 * Runs one multipart file upload as a coroutine body that never suspends. It chooses an OkHttp
 * client by the request's client id and builds a form-data body: the file part, wrapped with the
 * total size and progress listener, comes first, then the form fields. It adds fixed
 * identification headers followed by the request's own headers, then executes the call
 * synchronously. While the call runs, it is kept in the client's activeCalls map under the request
 * tag. Success yields an UploadResponse; a failure throws IOException or UploadCancelledException.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.pelbenix.messenger.util.AndroidUtilities;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadCoroutine extends ListenerConfig implements BinaryFunction {
    public final BinaryFunction progressListener;
    public final UploadRequest request;
    public final UploadClient client;
    public final UploadFile body;
    public final long totalBytes;
    /**
     * Filled in by create and read back at the start of invokeSuspend.
     */
    public Object scope;

    public UploadCoroutine(UploadClient uploadClient, UploadRequest uploadRequest, UploadFile uploadFile, long l, BinaryFunction listener, Continuation2 continuation) {
        super(2, continuation);
        this.client = uploadClient;
        this.request = uploadRequest;
        this.body = uploadFile;
        this.totalBytes = l;
        this.progressListener = listener;
    }

    @Override
    public final Continuation2 create(Object scopeValue, Continuation2 continuation) {
        // Copies every upload input into a new instance for each run, so one configured coroutine
        // can be started more than once.
        UploadCoroutine coroutine = new UploadCoroutine(this.client, this.request, this.body, this.totalBytes, this.progressListener, continuation);
        coroutine.scope = scopeValue;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scopeValue, Object obj) {
        // The body has no suspension point, so the whole upload blocks the calling thread and the
        // return value is the UploadResponse itself.
        return ((UploadCoroutine) create((CoroutineScopeHolder2) scopeValue, (Continuation2) obj)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineScopeHolder2 coroutineScope = (CoroutineScopeHolder2) this.scope;
            lo3 coroutineSingletons = lo3.COROUTINE_SUSPENDED;
            ResultUtils.throwOnFailure(obj);
            final UploadClient uploadClient = this.client;
            final ConcurrentHashMap activeCalls = uploadClient.activeCalls;
            final String tag = this.request.tag;
            UploadFile file = this.body;
            final long total = this.totalBytes;
            final BinaryFunction listener = this.progressListener;

            HttpClientRegistry clientRegistry = uploadClient.clientRegistry;
            int clientId = this.request.clientId;
            clientRegistry.getClass();
            // Only request.clientId selects the OkHttp client; the registry object is just
            // null-checked.
            OkHttpClient httpClient = HttpClientSlots.byId(clientId).okHttpClient;
            httpClient.getClass();

            RequestBody body = file.toRequestBody();
            RequestBody fileRb = new ProgressRequestBody(body, total, listener);

            MultipartBody.Builder multiAuth = new MultipartBody.Builder(null, 1, null).setType(MultipartBody.FORM);
            // The file part is added before the form fields, so it is the first part of the body.
            multiAuth.addFormDataPart(this.request.fileFieldName, file.fileName(), fileRb);
            Iterator it = this.request.formFields.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry formField = (Map.Entry) it.next();
                multiAuth.addFormDataPart((String) formField.getKey(), (String) formField.getValue());
            }

            RequestBody multipartBody = multiAuth.build();

            Request.Builder builBuilder = new Request.Builder().url(this.request.url);
            String txt = this.request.method;
            Locale locale = Locale.ROOT;
            txt.getClass();
            // Locale.ROOT keeps the upper-casing independent of the device locale, so "post"
            // becomes "POST" even under a Turkish locale.
            String upperCase = txt.toUpperCase(locale);
            upperCase.getClass();
            // OkHttp's method() throws IllegalArgumentException for methods that forbid a body,
            // such as GET. The upload tag is also attached to the request under String.class.
            builBuilder.method(upperCase, multipartBody).tag(String.class, tag);

            uploadClient.store.getClass();
            EntryMapBuilder authBuilder = new EntryMapBuilder();
            // If reading the device id fails, the error is swallowed and the duid header is simply
            // left out.
            try {
                String deviceUid = AndroidUtilities.getDeviceUid();
                deviceUid.getClass();
                authBuilder.put("duid", deviceUid);
            } catch (Throwable ignored) {
            }

            authBuilder.put("os", "android");
            Object appState = AndroidUtilities.instance;
            // The other default headers are fixed literals.
            authBuilder.put("app-version", String.valueOf(942));
            ServiceLocator.get(false).initialize();
            authBuilder.put("project", "demoproject");

            Iterator<Map.Entry> authHeaders = ((Iterable<Map.Entry>) authBuilder.build().entrySet()).iterator();
            while (authHeaders.hasNext()) {
                Map.Entry authHeader = authHeaders.next();
                builBuilder.addHeader((String) authHeader.getKey(), (String) authHeader.getValue());
            }
            // Request headers are added after the defaults with addHeader, which appends rather
            // than replaces, so a repeated name is sent with both values.
            Iterator<Map.Entry> requestHeaders = ((Set<Map.Entry>) this.request.headers.entrySet()).iterator();
            while (requestHeaders.hasNext()) {
                Map.Entry requestHeader = requestHeaders.next();
                builBuilder.addHeader((String) requestHeader.getKey(), (String) requestHeader.getValue());
            }

            Request request = builBuilder.build();
            Call call = httpClient.newCall(request);

            // Registered before execution so the call can be found by tag while it is in flight.
            // An earlier call under the same tag is replaced in the map.
            activeCalls.put(tag, call);

            try {
                try {
                    // Executes the call synchronously through the Firebase Performance OkHttp
                    // wrapper.
                    Response response = FirebasePerfOkHttpClient.execute(call);
                    UploadResponse result;
                    try {
                        // Any code outside 200 to 299 fails. The IOException thrown below first
                        // passes through the Throwable handler, which closes the response, and
                        // then reaches the IOException handler.
                        if (!response.isSuccessful()) {
                            Object truLoadtxt;
                            int code = response.code();
                            try {
                                truLoadtxt = response.body().bytes();
                            } catch (Throwable readError) {
                                truLoadtxt = new FailureResult(readError);
                            }
                            // If the error body cannot be read, the message uses empty body text,
                            // and the status code still reaches the caller.
                            byte[] errorBytes = (byte[]) (truLoadtxt instanceof FailureResult ? new byte[0] : truLoadtxt);
                            // For example, code 413 gives "Upload HTTP 413: " followed by the
                            // decoded body after StringUtils.truncate with 512.
                            throw new IOException("Upload HTTP " + code + ": " + StringUtils.truncate(512, new String(errorBytes, CharsetConstants.DEFAULT)));
                        }

                        Object truLoadtxt;
                        try {
                            truLoadtxt = response.body().bytes();
                        } catch (Throwable readError) {
                            truLoadtxt = new FailureResult(readError);
                        }
                        // A successful response whose body cannot be read still succeeds, with an
                        // empty byte array.
                        byte[] responseBytes = (byte[]) (truLoadtxt instanceof FailureResult ? new byte[0] : truLoadtxt);

                        Map<String, List<String>> headerLists = response.headers().toMultimap();
                        Map headerMap = new LinkedHashMap(MapSizing.capacityFor(headerLists.size()));
                        Iterator<Map.Entry<String, List<String>>> headerIterator = headerLists.entrySet().iterator();
                        while (headerIterator.hasNext()) {
                            Map.Entry<String, List<String>> headerEntry = headerIterator.next();
                            Object key = headerEntry.getKey();
                            // Only the first value of each header name is kept, and a header with
                            // no values maps to an empty string.
                            String vals = (String) CollectionUtils.firstOrNull((List) headerEntry.getValue());
                            if (vals == null) {
                                vals = "";
                            }
                            headerMap.put(key, vals);
                        }

                        try {
                            // Reports completion as (total, total). Listener errors are ignored,
                            // so they cannot fail an upload that has finished.
                            listener.invoke(new Long(total), new Long(total));
                        } catch (Throwable ignored) {
                        }

                        result = new UploadResponse(response.code(), responseBytes, headerMap);
                    } catch (Throwable error) {
                        // Closes the response with the pending error attached, then rethrows that
                        // error.
                        ConstantsG.closeFinally(response, error);
                        throw error;
                    }
                    response.close();
                    return result;
                } catch (IOException ioError) {
                    // An IOException on a canceled call becomes UploadCancelledException carrying
                    // the tag, whether it came from the network or from a failed status.
                    if (call.isCanceled()) {
                        throw new UploadCancelledException(tag);
                    }

                    throw ioError;
                }
            } finally {

                // The two-argument remove deletes the entry only if it still maps to this call, so
                // a newer call registered under the same tag stays.
                activeCalls.remove(tag, call);

            }

        } catch (Throwable thrown) {
            // Rethrows every failure unwrapped, checked ones such as IOException included.
            throw rethrow$(thrown);
        }
    }

    /**
     * The unchecked cast to the type variable lets a checked Throwable escape without a throws
     * clause. The RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
