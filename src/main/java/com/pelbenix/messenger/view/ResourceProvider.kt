package com.pelbenix.messenger.view

import java.io.FileNotFoundException
import java.io.InputStream

/**
 * The files the app carries inside itself (animations and the like), read by their path from the
 * root of the app's class path, e.g. "/live_animation.json".
 */
class ResourceProvider private constructor() {

    /** Opens the bundled file; a missing one throws FileNotFoundException. */
    fun openAsset(path: String): InputStream =
        ResourceProvider::class.java.getResourceAsStream(path)
            ?: throw FileNotFoundException("not bundled: $path")

    companion object {
        private val instance = ResourceProvider()

        fun getInstance(): ResourceProvider = instance
    }
}
