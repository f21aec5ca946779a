/*
 * Declares two fixed sets of Health Connect data types, a broad daily set and a narrower aggregate
 * set. Every member of the aggregate set also appears in the daily set. Each aggregate member has
 * a conversion branch in DailyParser.
 */
package com.garlerex.connector.module_hconnect.model

/**
 * Many entries here, such as BLOODGLUCOSE or SLEEPSESSION, have no branch in DailyParser. They
 * fall into its else case and yield no DailyValue.
 */
internal val dailyDataTypes: Set<GarlerexHealthConnectDataType> = setOf(
    GarlerexHealthConnectDataType.ACTIVECALORIESBURNED,
    GarlerexHealthConnectDataType.BASALBODYTEMPERATURE,
    GarlerexHealthConnectDataType.BASALMETABOLICRATE,
    GarlerexHealthConnectDataType.BLOODGLUCOSE,
    GarlerexHealthConnectDataType.BLOODPRESSURE,
    GarlerexHealthConnectDataType.BODYFAT,
    GarlerexHealthConnectDataType.BODYTEMPERATURE,
    GarlerexHealthConnectDataType.BODYWATERMASS,
    GarlerexHealthConnectDataType.BONEMASS,
    GarlerexHealthConnectDataType.DISTANCE,
    GarlerexHealthConnectDataType.ELEVATIONGAINED,
    GarlerexHealthConnectDataType.EXERCISESESSION,
    GarlerexHealthConnectDataType.FLOORSCLIMBED,
    GarlerexHealthConnectDataType.HEARTRATE,
    GarlerexHealthConnectDataType.HEARTRATEVARIABILITYRMSSD,
    GarlerexHealthConnectDataType.HEIGHT,
    GarlerexHealthConnectDataType.HYDRATION,
    GarlerexHealthConnectDataType.LEANBODYMASS,
    GarlerexHealthConnectDataType.OXYGENSATURATION,
    GarlerexHealthConnectDataType.POWERRECORD,
    GarlerexHealthConnectDataType.RESPIRATORYRATE,
    GarlerexHealthConnectDataType.RESTINGHEARTRATE,
    GarlerexHealthConnectDataType.SLEEPSESSION,
    GarlerexHealthConnectDataType.SPEED,
    GarlerexHealthConnectDataType.STEPS,
    GarlerexHealthConnectDataType.STEPSCADENCE,
    GarlerexHealthConnectDataType.TOTALCALORIESBURNED,
    GarlerexHealthConnectDataType.VO2MAX,
    GarlerexHealthConnectDataType.WEIGHT,
)

/**
 * BASALMETABOLICRATE has a conversion branch in DailyParser but is not in this set.
 */
internal val aggregateDataTypes: Set<GarlerexHealthConnectDataType> = setOf(
    GarlerexHealthConnectDataType.ACTIVECALORIESBURNED,
    GarlerexHealthConnectDataType.DISTANCE,
    GarlerexHealthConnectDataType.ELEVATIONGAINED,
    GarlerexHealthConnectDataType.FLOORSCLIMBED,
    GarlerexHealthConnectDataType.HEARTRATE,
    GarlerexHealthConnectDataType.HEIGHT,
    GarlerexHealthConnectDataType.HYDRATION,
    GarlerexHealthConnectDataType.RESTINGHEARTRATE,
    GarlerexHealthConnectDataType.STEPS,
    GarlerexHealthConnectDataType.TOTALCALORIESBURNED,
    GarlerexHealthConnectDataType.WEIGHT,
)
