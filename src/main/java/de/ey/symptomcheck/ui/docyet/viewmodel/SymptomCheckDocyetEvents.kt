/*
 * One-shot navigation events from the symptom-check screen; only the feature-screen event carries
 * data, namely whether the health history was saved.
 */
package de.ey.symptomcheck.ui.docyet.viewmodel

sealed interface SymptomCheckDocyetEvents {
    object NavigateToVideoConsultation : SymptomCheckDocyetEvents
    object NavigateToDoctorSearch : SymptomCheckDocyetEvents
    object NavigateToClarimedis : SymptomCheckDocyetEvents

    data class NavigateToFeatureScreen(val isHistorySaved: Boolean) : SymptomCheckDocyetEvents
}
