package de.ey.symptomcheck.ui.docyet.viewmodel

/**
 * Where the Docyet web app asked to go on leaving it; None until it asks.
 */
enum class SymptomCheckNavigationEnum {
    None,
    Home,
    Clarimedis,
    DoctorSearch,
    VideoConsultation,
}
