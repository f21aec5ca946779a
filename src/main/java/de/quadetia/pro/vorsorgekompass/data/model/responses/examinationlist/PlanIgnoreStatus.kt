package de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist

/**
 * What the user does with a plan on the examination detail screen; its name is sent as the
 * "status" of the toggle-ignore-status call.
 */
enum class PlanIgnoreStatus {
    IGNORE,
    DELETE
}
