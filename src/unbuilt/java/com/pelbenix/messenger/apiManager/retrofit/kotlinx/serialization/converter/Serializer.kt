package com.pelbenix.messenger.apiManager.retrofit.kotlinx.serialization.converter

import java.lang.reflect.Type

import kotlinx.serialization.KSerializer

import unnamed.bw8
import unnamed.ym3

/**
 * Gives the [KSerializer] for a [Type] from the serializers module of [format].
 */
abstract class Serializer {

    /**
     * Subclasses supply the format, and serializer() reads its serializersModule on every call.
     */
    abstract val format: bw8

    fun serializer(type: Type): KSerializer<Any> {
        return ym3.x(format.serializersModule, type)
    }
}
