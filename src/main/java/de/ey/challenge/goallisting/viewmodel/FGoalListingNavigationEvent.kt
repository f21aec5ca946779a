/*
 * Sealed base type for navigation events, letting a when over its subtypes be exhaustive.
 */
package de.ey.challenge.goallisting.viewmodel

sealed class FGoalListingNavigationEvent
