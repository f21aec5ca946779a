/*
 * No-argument callback with an empty body, used as updateCloseMobility in the preview.
 */
package de.ey.scalablenavigation.ui.home.view

internal val PreviewHomeScreenEmptyState9 = {}
