/*
 * The sealed interface restricts implementations to this module and package.
 */
package de.ey.opencontract.module.analytics

sealed interface OCAnalyticsService
