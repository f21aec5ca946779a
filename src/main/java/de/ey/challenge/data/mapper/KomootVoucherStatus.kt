package de.ey.challenge.data.mapper

/**
 * State of the user's Komoot voucher, as [toVoucherStatus] derives it.
 */
enum class KomootVoucherStatus {
    NOT_AVAILABLE,
    PENDING,
    AVAILABLE,
    ACTIVE,
}
