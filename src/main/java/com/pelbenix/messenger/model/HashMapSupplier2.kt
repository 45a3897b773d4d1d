/*
 * Acts as a zero-argument function, and each invoke creates a new, empty HashMap.
 */
package com.pelbenix.messenger.model

import kotlin.jvm.internal.Lambda

object HashMapSupplier2 : Lambda<HashMap<Any, Any>>(0), () -> HashMap<Any, Any> {
    override fun invoke(): HashMap<Any, Any> {
        return HashMap<Any, Any>()
    }
}
