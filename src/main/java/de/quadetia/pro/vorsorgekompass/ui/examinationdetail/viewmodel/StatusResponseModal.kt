/*
 * Groups a boolean outcome, a message, a nullable card id and year, and an ExaminationStatus that
 * defaults to NOT_DEFINED.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel

import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus

data class StatusResponseModal(
    val responseStatus: Boolean = false,
    val message: String = "",
    val cardId: String? = "",
    val statusInfo: ExaminationStatus = ExaminationStatus.NOT_DEFINED,
    val year: String? = ""
)
