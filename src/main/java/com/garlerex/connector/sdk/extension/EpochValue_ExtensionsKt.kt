package com.garlerex.connector.sdk.extension

import com.garlerex.connector.sdk.model.data.EpochValue

/** A double epoch holds a finite number; anything else fails the record it came from. */
internal fun EpochValue.validateDoubleValue() {
    require(numberValue?.isFinite() == true) { "Epoch $dynamicId at $startDate has no valid double value: $numberValue" }
}

/** A long epoch holds a number; a missing one fails the record it came from. */
internal fun EpochValue.validateLongValue() {
    requireNotNull(longValue) { "Epoch $dynamicId at $startDate has no long value" }
}
