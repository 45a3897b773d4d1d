/*
 * Provides a no-argument function that returns a new, empty HashMap on every call.
 */
package com.pelbenix.messenger.model

import kotlin.jvm.internal.Lambda

object HashMapSupplier1 : Lambda<HashMap<Any, Any>>(0), () -> HashMap<Any, Any> {
    override fun invoke(): HashMap<Any, Any> {
        return HashMap<Any, Any>()
    }
}
