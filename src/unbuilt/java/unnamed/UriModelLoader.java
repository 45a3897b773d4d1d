/*
 * Glide-style model loader for Uri models. From API 29 on, it claims MediaStore URIs and hands
 * each one to a UriDataFetcher together with the primary and fallback loaders, the requested width
 * and height, the options and the data class. The cache key is a UriKey built from the Uri.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class UriModelLoader implements ModelLoaderContract {

    public final Context appContext;
    public final ModelLoaderContract fallbackLoader;
    public final ModelLoaderContract primaryLoader;
    public final Class dataClass;

    public UriModelLoader(Context context, ModelLoaderContract primaryLoader, ModelLoaderContract fallbackLoader, Class cls) {
        // Keeping only the application context stops the loader from holding on to a shorter-lived
        // context it was built with.
        this.appContext = context.getApplicationContext();
        this.primaryLoader = primaryLoader;
        this.fallbackLoader = fallbackLoader;
        this.dataClass = cls;
    }

    @Override
    public final LoadDataResult buildLoadData(Object obj, int i, int i2, LoaderOptions options) {
        Uri model = (Uri) obj;
        UriKey uriKey = new UriKey(model);
        return new LoadDataResult(uriKey, new UriDataFetcher(this.appContext, this.primaryLoader, this.fallbackLoader, model, i, i2, options, this.dataClass));
    }

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        // Below API 29 this returns false without examining the Uri, so other loaders handle it.
        return Build.VERSION.SDK_INT >= 29 && ConstantsH.isMediaStoreUri(uri);
    }
}
