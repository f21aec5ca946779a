package de.quadetia.pro.vorsorgekompass.data.mappers

import de.quadetia.pro.vorsorgekompass.data.model.responses.PostResponseStatus
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.StatusResponseModal

object ExaminationDetailsMapper {

    /**
     * Only the first card is read, and a non-null list must hold at least one entry. A null list
     * or a null first card gives the fallback values instead.
     */
    fun PostResponseStatus.toStatusResponseModal(): StatusResponseModal {
        val statusSuccess = this.success
        val message = this.message
        val examinationCardDetailsList = this.examinationCardDetailsList
        val cardId = examinationCardDetailsList?.get(0)?.cardId ?: ""
        val statusInfo = examinationCardDetailsList?.get(0)?.statusInfo ?: ExaminationStatus.NOT_DEFINED
        val year = examinationCardDetailsList?.get(0)?.year ?: ""
        return StatusResponseModal(statusSuccess, message, cardId, statusInfo, year)
    }
}
