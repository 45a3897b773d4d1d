/*
 * Holds the settings an image loader is built from: the application context, request defaults,
 * three lazily created values (main coroutine context, memory cache, disk cache), a component
 * registry and an optional logger, with value-style equals, hashCode and toString over them.
 */
package unnamed;

import android.content.Context;

public final class ImageLoaderOptions {
    public final ComponentRegistry componentRegistry;
    public final LazyValue diskCacheLazy;
    public final RequestDefaults defaults;
    public final LazyValue mainCoroutineContextLazy;
    public final LazyValue memoryCacheLazy;
    public final Context application;
    public final ImageLogger logger;

    public ImageLoaderOptions(Context application, RequestDefaults defaults, LazyValue mainCoroutineContextLazy, LazyValue memoryCacheLazy, LazyValue diskCacheLazy, ComponentRegistry componentRegistry, ImageLogger logger) {
        this.application = application;
        this.defaults = defaults;
        this.mainCoroutineContextLazy = mainCoroutineContextLazy;
        this.memoryCacheLazy = memoryCacheLazy;
        this.diskCacheLazy = diskCacheLazy;
        this.componentRegistry = componentRegistry;
        this.logger = logger;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ImageLoaderOptions) {
                ImageLoaderOptions imageLoaderOptions = (ImageLoaderOptions) obj;
                // Context and logger are compared through CoroutineLaunchers.areEqual and defaults
                // by equals, but the three lazy holders and the registry only by identity, so two
                // options built with separate but equivalent lazies are not equal.
                return CoroutineLaunchers.areEqual(this.application, imageLoaderOptions.application) && this.defaults.equals(imageLoaderOptions.defaults) && this.mainCoroutineContextLazy == imageLoaderOptions.mainCoroutineContextLazy && this.memoryCacheLazy == imageLoaderOptions.memoryCacheLazy && this.diskCacheLazy == imageLoaderOptions.diskCacheLazy && this.componentRegistry == imageLoaderOptions.componentRegistry && CoroutineLaunchers.areEqual(this.logger, imageLoaderOptions.logger);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step adds one field's hash and multiplies by 31; application, defaults, the lazies
        // and the registry are dereferenced here, so they must be non-null, while a null logger
        // adds 0.
        int hash = this.application.hashCode() * 31;
        int hashCode2 = (this.defaults.hashCode() + hash) * 31;
        int hashCode3 = (this.mainCoroutineContextLazy.hashCode() + hashCode2) * 31;
        int hashCode4 = (this.memoryCacheLazy.hashCode() + hashCode3) * 31;
        int hashCode5 = (this.diskCacheLazy.hashCode() + hashCode4) * 31;
        // The static Logger.eventListenerFactory is folded into the hash as well, though it is not
        // a field of this class and equals does not compare it.
        int hashCode6 = (Logger.eventListenerFactory.hashCode() + hashCode5) * 31;
        int hashCode7 = (this.componentRegistry.hashCode() + hashCode6) * 31;
        ImageLogger imageLogger = this.logger;
        return hashCode7 + (imageLogger == null ? 0 : imageLogger.hashCode());
    }

    @Override
    public final String toString() {
        // The text starts with "Options(" and lists the static eventListenerFactory among the
        // instance fields.
        return "Options(application=" + this.application + ", defaults=" + this.defaults + ", mainCoroutineContextLazy=" + this.mainCoroutineContextLazy + ", memoryCacheLazy=" + this.memoryCacheLazy + ", diskCacheLazy=" + this.diskCacheLazy + ", eventListenerFactory=" + Logger.eventListenerFactory + ", componentRegistry=" + this.componentRegistry + ", logger=" + this.logger + ')';
    }
}
