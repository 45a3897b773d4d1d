package com.pelbenix.messenger.model

import unnamed.ArityLambda
import unnamed.SupplierFunction

object HashMapSupplier1 : ArityLambda(0), SupplierFunction<HashMap<Any, Any>> {
    override fun invoke(): HashMap<Any, Any> {
        // Returns a new empty map on every call, so callers never share one.
        return HashMap<Any, Any>()
    }
}
