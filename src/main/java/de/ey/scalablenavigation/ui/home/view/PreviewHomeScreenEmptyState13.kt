/*
 * Accepts a Boolean and ignores it; serves as updateDigitalCodePopupState in the preview.
 */
package de.ey.scalablenavigation.ui.home.view

internal val PreviewHomeScreenEmptyState13 =
    { _: Boolean ->}
