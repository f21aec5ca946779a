/*
 * Bundles the requested data types, a start date and one ungrouped Health Connect aggregation
 * result.
 */
package com.garlerex.connector.module_hconnect.parser

import androidx.health.connect.client.aggregate.AggregationResult

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

import java.util.Date

internal class DailyParserAggregationResult(
    val dataTypes: List<GarlerexHealthConnectDataType>,
    val startDate: Date,
    val aggregationResult: AggregationResult,
)
