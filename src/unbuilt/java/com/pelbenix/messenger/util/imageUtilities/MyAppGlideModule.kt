package com.pelbenix.messenger.util.imageUtilities

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader

import okhttp3.OkHttpClient

import unnamed.BaseGlideModule
import unnamed.ComponentRegistry
import unnamed.InternalDiskCacheFactory

class MyAppGlideModule : BaseGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: ComponentRegistry) {
        val builder = OkHttpClient.Builder()
        // Every Glide URL load goes through OkHttp, using a client built with OkHttp's default
        // builder settings.
        registry.replaceUrlLoader(
            OkHttpUrlLoader.Factory(
                builder.build()
            )
        )
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // The disk cache lives in internal storage under this folder name, so renaming it leaves
        // earlier cached images unused.
        builder.setDiskCache(InternalDiskCacheFactory(context, "catch_image_loader"))
    }
}
