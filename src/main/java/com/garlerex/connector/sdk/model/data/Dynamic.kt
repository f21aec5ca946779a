package com.garlerex.connector.sdk.model.data

/**
 * A dynamic value kind known to the Garlerex backend: its id and the [ValueType] its values
 * carry.
 */
class Dynamic<T>(
    private val id: Int,
    private val valueType: ValueType,
    val unit: Any?,
) {
    fun getId(): Int = id

    fun getValueType(): ValueType = valueType
}
