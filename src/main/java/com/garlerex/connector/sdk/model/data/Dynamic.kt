package com.garlerex.connector.sdk.model.data

/**
 * A dynamic value kind known to the Garlerex backend: its [id] and the [valueType] its values
 * carry.
 */
class Dynamic<T>(
    val id: Int,
    val valueType: ValueType,
    val unit: Any?,
)
