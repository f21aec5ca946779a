package de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel

/**
 * Outcome of an account reset as the backend names it (the reset model's resetReason); the data
 * delete page passes its name on to the progress page.
 */
enum class AccountResetStatus {
    SUCCESS,
    UPDATE,
    FAILED,
    ERROR,
}
