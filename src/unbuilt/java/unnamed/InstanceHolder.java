/*
 * Holds one process-wide Loader, built on first request using double-checked locking over a
 * volatile field; later calls return the cached instance.
 */
package unnamed;

import android.content.Context;

public abstract class InstanceHolder {
    public static volatile Loader cachedInstance;
    public static volatile LoaderFactory instance;
    public static final ActivationMode activationMode = ActivationMode.AUTOMATIC;
    public static final Lock lock = new Lock(15);

    public static Loader getInstance(Context context) {
        Loader loader;
        // Building from the application context keeps the cached loader from holding the caller's
        // shorter-lived context.
        Context applicationContext = context.getApplicationContext();
        loader = cachedInstance;

        if (loader == null) {
            synchronized (Loader.class) {
                // Reading the field again inside the lock stops two threads that both saw null
                // from each building a Loader.
                loader = cachedInstance;

                if (loader == null) {
                    loader = new Loader(new MultiListener(applicationContext, 10));

                    cachedInstance = loader;
                }
            }
        }

        return loader;
    }
}
