package de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist

import kotlinx.serialization.Serializable

/**
 * State of one examination card as the backend sends it; NOT_DEFINED when the status is absent.
 */
@Serializable
enum class ExaminationStatus {
    UNDONE,
    DONE,
    OVERDUE,
    FUTURITY,
    SKIPPED,
    IGNORED,
    NOT_DEFINED
}
