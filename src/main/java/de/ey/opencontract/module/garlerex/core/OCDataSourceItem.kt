/*
 * Closed set of singleton source objects, so a when over OCDataSourceItem can cover every case
 * without an else branch.
 */
package de.ey.opencontract.module.garlerex.core

/**
 * Health data sources that can be connected.
 */
sealed class OCDataSourceItem {
    /**
     * The empty companion lets extensions be declared on OCDataSourceItem.Companion.
     */
    companion object
    object FitBit : OCDataSourceItem()
    object GoogleFit : OCDataSourceItem()
    object HealthConnect : OCDataSourceItem()
    object Suunto : OCDataSourceItem()
    object Garmin : OCDataSourceItem()
    object Oura : OCDataSourceItem()
    object Polar : OCDataSourceItem()
    object Withings : OCDataSourceItem()
    object Komoot : OCDataSourceItem()
    object Strava : OCDataSourceItem()
}
