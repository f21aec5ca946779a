package com.garlerex.connector.commons.model.data

/**
 * The kind of values a sync produces: day totals or epoch (time-stamped) values.
 */
enum class SyncType {
    DAILY,
    EPOCH,
}
