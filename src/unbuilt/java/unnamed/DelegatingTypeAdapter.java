/*
 * Gson type adapter that skips values, writes nulls, or hands work to the next adapter after a
 * given skipper factory in the mapper's factory list. The delegate is looked up on the first read
 * or write that needs it and cached, so later calls reuse it. The lookup walks the factory list
 * from the start, passes over factories until it meets the skipper (or the mapper's fallback
 * skipper if the list lacks it), then asks each later factory to create an adapter for the type
 * token. Checked exceptions from reading or writing are rethrown unchanged.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.util.Iterator;
import java.util.List;

public final class DelegatingTypeAdapter extends JsonTypeAdapter {
    /**
     * When true, read discards the next JSON value and returns null without using any delegate.
     */
    public final boolean skipNulls;
    /**
     * When true, write emits a JSON null whatever obj is, again without using a delegate.
     */
    public final boolean writeNulls;
    public final JsonMapper gson;
    public final Skipper skipper;
    public final TypeToken typeToken;
    /**
     * Null until the first lookup succeeds; after that, read and write share it.
     */
    public JsonTypeAdapter delegate;

    public DelegatingTypeAdapter(Skipper skipper, boolean skipNulls, boolean writeNulls, JsonMapper gson, TypeToken typeToken) {
        this.skipper = skipper;
        this.skipNulls = skipNulls;
        this.writeNulls = writeNulls;
        this.gson = gson;
        this.typeToken = typeToken;
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        try {
            if (skipNulls) {
                jsonReader.skipValue();
                return null;
            } else {
                JsonTypeAdapter adapter = this.delegate;

                if (adapter == null) {
                    JsonMapper gson = this.gson;
                    List factories = gson.factories;
                    Object skipPastFactory = this.skipper;

                    // If the skipper is not in the list, the fallback skipper marks where the
                    // search starts; if neither is in the list, skipPast never becomes true and no
                    // factory is asked.
                    if (!factories.contains(skipPastFactory)) {
                        skipPastFactory = gson.fallbackSkipper;
                    }

                    Iterator iterator = factories.iterator();
                    boolean skipPast = false;

                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        TypeToken typeToken = this.typeToken;

                        // When no later factory gives an adapter, the type is reported as
                        // unserializable and read returns null without consuming the value.
                        if (!hasNext) {
                            LogUtil.reportUnserializable(typeToken, "GSON cannot serialize ");
                            return null;
                        }

                        JsonAdapterFactory result = (JsonAdapterFactory) iterator.next();
                        // Factories up to and including the marker are passed over; for example,
                        // with factories A, S, B, C and marker S, only B and then C are asked, and
                        // the first non-null adapter wins.
                        if (!skipPast) {
                            if (result == skipPastFactory) {
                                skipPast = true;
                            }
                        } else {
                            adapter = result.create(gson, typeToken);
                            if (adapter != null) {
                                this.delegate = adapter;
                                break;
                            }
                        }
                    }
                }

                return adapter.read(jsonReader);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        try {
            if (this.writeNulls) {
                jsonWriter.nullValue();
            } else {
                JsonTypeAdapter adapter = this.delegate;

                if (adapter == null) {
                    JsonMapper gson = this.gson;
                    List factories = gson.factories;
                    Object skipPastFactory = this.skipper;

                    // This lookup is the same as the one in read, and whichever runs first fills
                    // delegate for both.
                    if (!factories.contains(skipPastFactory)) {
                        skipPastFactory = gson.fallbackSkipper;
                    }

                    Iterator iterator = factories.iterator();
                    boolean skipPast = false;

                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        TypeToken typeToken = this.typeToken;

                        // If no adapter is found, nothing is written for obj and the call returns.
                        if (!hasNext) {
                            LogUtil.reportUnserializable(typeToken, "GSON cannot serialize ");
                            return;
                        }

                        JsonAdapterFactory result = (JsonAdapterFactory) iterator.next();
                        if (!skipPast) {
                            if (result == skipPastFactory) {
                                skipPast = true;
                            }
                        } else {
                            adapter = result.create(gson, typeToken);
                            if (adapter != null) {
                                this.delegate = adapter;
                                break;
                            }
                        }
                    }
                }

                adapter.write(jsonWriter, obj);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the reader and writer without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable propagates whether checked or not;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
