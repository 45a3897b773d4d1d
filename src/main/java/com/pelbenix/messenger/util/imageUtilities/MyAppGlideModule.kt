/*
 * Configures Glide so that every image URL is fetched through an OkHttp client and cached results
 * go to a disk cache in the app's internal cache directory. Glide calls applyOptions and
 * registerComponents while it builds its instance.
 */
package com.pelbenix.messenger.util.imageUtilities

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule

import java.io.InputStream

import okhttp3.OkHttpClient

class MyAppGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val builder = OkHttpClient.Builder()
        // Replacing the loader for GlideUrl to InputStream makes every URL load go through this
        // client, which keeps OkHttp's default timeouts.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(
                builder.build()
            )
        )
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // The cache gets the default Glide size, under a directory of this name.
        builder.setDiskCache(
            InternalCacheDiskCacheFactory(
                context, "catch_image_loader", DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE.toLong()
            )
        )
    }
}
