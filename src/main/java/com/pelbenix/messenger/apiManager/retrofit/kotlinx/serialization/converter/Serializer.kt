package com.pelbenix.messenger.apiManager.retrofit.kotlinx.serialization.converter

import java.lang.reflect.Type

import kotlinx.serialization.KSerializer

import kotlinx.serialization.SerialFormat
import kotlinx.serialization.serializer

/**
 * Gives the [KSerializer] for a [Type] from the serializers module of [format].
 */
abstract class Serializer {

    /**
     * Subclasses supply the format, and serializer() reads its serializersModule on every call.
     */
    abstract val format: SerialFormat

    fun serializer(type: Type): KSerializer<Any> {
        return format.serializersModule.serializer(type)
    }
}
