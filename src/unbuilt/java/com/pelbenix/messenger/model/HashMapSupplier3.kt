package com.pelbenix.messenger.model

import unnamed.ArityLambda
import unnamed.SupplierFunction

object HashMapSupplier3 : ArityLambda(0), SupplierFunction<HashMap<Any, Any>> {
    override fun invoke(): HashMap<Any, Any> {
        // A fresh map per invocation; no instance is cached or reused here.
        return HashMap<Any, Any>()
    }
}
