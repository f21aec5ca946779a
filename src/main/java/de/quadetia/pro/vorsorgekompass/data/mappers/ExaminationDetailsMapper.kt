package de.quadetia.pro.vorsorgekompass.data.mappers

import de.quadetia.pro.vorsorgekompass.data.model.responses.PostResponseStatus
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.StatusResponseModal

object ExaminationDetailsMapper {

    /**
     * Only the first card is read. A null or empty list, or a null first card, gives the fallback
     * values instead.
     */
    fun PostResponseStatus.toStatusResponseModal(): StatusResponseModal {
        val statusSuccess = this.success
        val message = this.message
        val examinationCardDetailsList = this.examinationCardDetailsList
        val cardId = examinationCardDetailsList?.getOrNull(0)?.cardId ?: ""
        val statusInfo = examinationCardDetailsList?.getOrNull(0)?.statusInfo ?: ExaminationStatus.NOT_DEFINED
        val year = examinationCardDetailsList?.getOrNull(0)?.year ?: ""
        return StatusResponseModal(statusSuccess, message, cardId, statusInfo, year)
    }
}
