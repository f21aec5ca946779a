/*
 * Composable lambda that renders UpdateYearScreenButtonTitle with the stored title text and click
 * callback on each invocation.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import androidx.compose.runtime.Composable

internal class UpdateYearScreenButtonTitleContent(
    private val title: String,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        UpdateYearScreenButtonTitle(title, onClick)
    }
}
