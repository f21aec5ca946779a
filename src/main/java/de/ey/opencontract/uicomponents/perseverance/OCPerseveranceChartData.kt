/*
 * Holds one week's bar entry: two Float amounts, an Int, and a week code such as KW01.
 */
package de.ey.opencontract.uicomponents.perseverance

data class OCPerseveranceChartData(val totalCalorie: Float,
                                   val targetCalorie: Float,
                                   val active: Int,
                                   val weekCode : String)
