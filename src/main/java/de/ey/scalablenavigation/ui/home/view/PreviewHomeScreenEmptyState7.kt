/*
 * No-argument callback that does nothing; fills openMobilityShopBottomSheet in the preview.
 */
package de.ey.scalablenavigation.ui.home.view

internal val PreviewHomeScreenEmptyState7 = { }
