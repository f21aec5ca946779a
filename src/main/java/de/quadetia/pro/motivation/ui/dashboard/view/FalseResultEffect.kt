/*
 * Suspending effect body that reports false to the callback each time it runs.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

class FalseResultEffect(
    val onResult: Function1<Boolean, Unit>
) {
    suspend operator fun invoke() {
        onResult(false)
    }
}
