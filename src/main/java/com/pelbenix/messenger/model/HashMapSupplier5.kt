/*
 * Returns a newly built, empty HashMap each time this zero-argument function is invoked.
 */
package com.pelbenix.messenger.model

import kotlin.jvm.internal.Lambda

object HashMapSupplier5 : Lambda<HashMap<Any, Any>>(0), () -> HashMap<Any, Any> {
    override fun invoke(): HashMap<Any, Any> {
        return HashMap<Any, Any>()
    }
}
