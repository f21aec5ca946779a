package de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist

import kotlinx.serialization.Serializable

/**
 * State of one examination card as the backend sends it; NOT_DEFINED when the status is absent.
 * The detail screen branches on the position: OVERDUE (3) gets the red pill and, without a year,
 * the overdue card.
 */
@Serializable
enum class ExaminationStatus {
    UNDONE,
    DONE,
    FUTURITY,
    OVERDUE,
    SKIPPED,
    IGNORED,
    NOT_DEFINED
}
