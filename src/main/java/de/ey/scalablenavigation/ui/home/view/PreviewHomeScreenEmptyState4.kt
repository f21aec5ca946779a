/*
 * Empty no-argument callback supplied as updateBonusSeen to the empty-state home preview.
 */
package de.ey.scalablenavigation.ui.home.view

internal val PreviewHomeScreenEmptyState4 = { }
