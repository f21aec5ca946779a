/*
 * Singleton (ActivityResult) -> Unit whose invoke receives a result and returns without acting on
 * it.
 */
package de.ey.doctorsearch.searchmodal.view

import androidx.activity.result.ActivityResult

private object LocationSettingsResultHandler : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
    }
}
