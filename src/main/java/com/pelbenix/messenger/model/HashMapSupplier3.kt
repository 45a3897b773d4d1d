/*
 * Supplies a separate empty HashMap per call, so no two calls return the same instance.
 */
package com.pelbenix.messenger.model

import kotlin.jvm.internal.Lambda

object HashMapSupplier3 : Lambda<HashMap<Any, Any>>(0), () -> HashMap<Any, Any> {
    override fun invoke(): HashMap<Any, Any> {
        return HashMap<Any, Any>()
    }
}
