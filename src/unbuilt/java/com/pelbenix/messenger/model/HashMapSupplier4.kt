package com.pelbenix.messenger.model

import unnamed.ArityLambda
import unnamed.SupplierFunction

object HashMapSupplier4 : ArityLambda(0), SupplierFunction<HashMap<Any, Any>> {
    override fun invoke(): HashMap<Any, Any> {
        // Never returns a shared map; every call allocates a new empty one.
        return HashMap<Any, Any>()
    }
}
