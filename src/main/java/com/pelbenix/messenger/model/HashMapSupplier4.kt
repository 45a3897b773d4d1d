/*
 * A zero-arity function object whose every call allocates and returns a new, empty HashMap.
 */
package com.pelbenix.messenger.model

import kotlin.jvm.internal.Lambda

object HashMapSupplier4 : Lambda<HashMap<Any, Any>>(0), () -> HashMap<Any, Any> {
    override fun invoke(): HashMap<Any, Any> {
        return HashMap<Any, Any>()
    }
}
