/*
 * Wraps a string as a composable lambda object that renders it with BulletText.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.runtime.Composable

internal class BulletTextContent(private val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() = BulletText(text)
}
