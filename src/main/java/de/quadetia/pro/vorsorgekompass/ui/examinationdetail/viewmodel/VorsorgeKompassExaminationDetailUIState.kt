/*
 * Bundles detail and benefits screen texts into the single value uiState emits.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel

data class VorsorgeKompassExaminationDetailUIState(
    val vorsorgeExaminationDetailUiState: VorsorgeExaminationDetailUiState,
    val benefitsScreenInformationUI: BenefitsScreenInformationUI
)
