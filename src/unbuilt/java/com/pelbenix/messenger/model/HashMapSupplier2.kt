package com.pelbenix.messenger.model

import unnamed.ArityLambda
import unnamed.SupplierFunction

object HashMapSupplier2 : ArityLambda(0), SupplierFunction<HashMap<Any, Any>> {
    override fun invoke(): HashMap<Any, Any> {
        // Each call builds a separate map; changes made by one caller never reach another.
        return HashMap<Any, Any>()
    }
}
