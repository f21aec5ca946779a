/*
 * A function object private to this file. Only when the detail state is Success does it pass the
 * config's phoneNumberUrl to onSelect; the config and the state are supplied separately.
 */
package de.quadetia.pro.healthcoursenw.ui.details.view

import de.quadetia.pro.healthcoursenw.ui.details.model.HealthCourseNwScreenUIConfig
import de.quadetia.pro.healthcoursenw.ui.details.viewmodel.HealthCourseNwDetailsViewModel.DetailState

private class ShowStickyButtonAction(
    private val state: HealthCourseNwScreenUIConfig,
    private val stateD: DetailState,
    private val onSelect: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (stateD is DetailState.Success) {
            val contactPhone = state.phoneNumberUrl
            onSelect(contactPhone)
        }
    }
}
