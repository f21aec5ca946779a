package de.quadetia.pro.vorsorgekompass.ui.start.viewmodel

/**
 * Gender chosen on the start screen; its name is what the create-plan route carries.
 */
enum class Gender {
    MALE,
    FEMALE,
    OTHERS
}
