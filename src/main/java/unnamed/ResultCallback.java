package unnamed;

/** Receives the outcome of an asynchronous operation, e.g. a stream server's URLs or whether it was released. */
public interface ResultCallback<T> {
    void onResult(T result);
}
