/*
 * Holds regular and special title and description text, each defaulting to empty text.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel

data class BenefitsScreenInformationUI(
    val titleRegular: String = "",
    val descriptionRegular: String = "",
    val titleSpecial: String = "",
    val descriptionSpecial: String = ""
)
