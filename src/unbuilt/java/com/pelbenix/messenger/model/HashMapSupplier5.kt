package com.pelbenix.messenger.model

import unnamed.ArityLambda
import unnamed.SupplierFunction

object HashMapSupplier5 : ArityLambda(0), SupplierFunction<HashMap<Any, Any>> {
    override fun invoke(): HashMap<Any, Any> {
        // Returns a newly created empty map each time, never a cached one.
        return HashMap<Any, Any>()
    }
}
