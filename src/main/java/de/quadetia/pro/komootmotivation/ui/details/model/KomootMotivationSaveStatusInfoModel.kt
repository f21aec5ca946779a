/*
 * Holds a save result: a success flag plus a record id that may be null.
 */
package de.quadetia.pro.komootmotivation.ui.details.model

data class KomootMotivationSaveStatusInfoModel(
    val isSuccess: Boolean,
    val recordId: Int?,
)
