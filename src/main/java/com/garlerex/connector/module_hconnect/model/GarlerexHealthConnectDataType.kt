package com.garlerex.connector.module_hconnect.model

import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.BasalBodyTemperatureRecord
import androidx.health.connect.client.records.BasalMetabolicRateRecord
import androidx.health.connect.client.records.BloodGlucoseRecord
import androidx.health.connect.client.records.BloodPressureRecord
import androidx.health.connect.client.records.BodyFatRecord
import androidx.health.connect.client.records.BodyTemperatureRecord
import androidx.health.connect.client.records.BodyWaterMassRecord
import androidx.health.connect.client.records.BoneMassRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ElevationGainedRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.FloorsClimbedRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.HeartRateVariabilityRmssdRecord
import androidx.health.connect.client.records.HeightRecord
import androidx.health.connect.client.records.HydrationRecord
import androidx.health.connect.client.records.LeanBodyMassRecord
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.records.PowerRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.RespiratoryRateRecord
import androidx.health.connect.client.records.RestingHeartRateRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.SpeedRecord
import androidx.health.connect.client.records.StepsCadenceRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.Vo2MaxRecord
import androidx.health.connect.client.records.WeightRecord
import com.garlerex.connector.sdk.model.data.Dynamic
import kotlin.reflect.KClass

/**
 * The Health Connect record types the SDK reads. Each entry names its Health Connect record class;
 * the types that are uploaded as daily values also carry the metric they are aggregated by
 * (see aggregateDataTypes and DailyParser).
 */
enum class GarlerexHealthConnectDataType(
    val recordType: KClass<out Record>,
    val metaData: MetaData? = null,
) {
    ACTIVECALORIESBURNED(ActiveCaloriesBurnedRecord::class, MetaData(ActiveCaloriesBurnedRecord.ACTIVE_CALORIES_TOTAL)),
    BASALBODYTEMPERATURE(BasalBodyTemperatureRecord::class),
    BASALMETABOLICRATE(BasalMetabolicRateRecord::class),
    BLOODGLUCOSE(BloodGlucoseRecord::class),
    BLOODPRESSURE(BloodPressureRecord::class),
    BODYFAT(BodyFatRecord::class),
    BODYTEMPERATURE(BodyTemperatureRecord::class),
    BODYWATERMASS(BodyWaterMassRecord::class),
    BONEMASS(BoneMassRecord::class),
    DISTANCE(DistanceRecord::class, MetaData(DistanceRecord.DISTANCE_TOTAL)),
    ELEVATIONGAINED(ElevationGainedRecord::class, MetaData(ElevationGainedRecord.ELEVATION_GAINED_TOTAL)),
    EXERCISESESSION(ExerciseSessionRecord::class),
    FLOORSCLIMBED(FloorsClimbedRecord::class, MetaData(FloorsClimbedRecord.FLOORS_CLIMBED_TOTAL)),
    HEARTRATE(HeartRateRecord::class, MetaData(HeartRateRecord.BPM_AVG)),
    HEARTRATEVARIABILITYRMSSD(HeartRateVariabilityRmssdRecord::class),
    HEIGHT(HeightRecord::class, MetaData(HeightRecord.HEIGHT_AVG)),
    HYDRATION(HydrationRecord::class, MetaData(HydrationRecord.VOLUME_TOTAL)),
    LEANBODYMASS(LeanBodyMassRecord::class),
    OXYGENSATURATION(OxygenSaturationRecord::class),
    POWERRECORD(PowerRecord::class),
    RESPIRATORYRATE(RespiratoryRateRecord::class),
    RESTINGHEARTRATE(RestingHeartRateRecord::class, MetaData(RestingHeartRateRecord.BPM_AVG)),
    SLEEPSESSION(SleepSessionRecord::class),
    SPEED(SpeedRecord::class),
    STEPS(StepsRecord::class, MetaData(StepsRecord.COUNT_TOTAL)),
    STEPSCADENCE(StepsCadenceRecord::class),
    TOTALCALORIESBURNED(TotalCaloriesBurnedRecord::class, MetaData(TotalCaloriesBurnedRecord.ENERGY_TOTAL)),
    VO2MAX(Vo2MaxRecord::class),
    WEIGHT(WeightRecord::class, MetaData(WeightRecord.WEIGHT_AVG)),
    ;

    /**
     * How a type's daily value is aggregated in Health Connect, and the Garlerex dynamic value its
     * values are uploaded under. The tree names no such dynamic value for any type, so none is set
     * and the parsers fall back as they do without one.
     */
    class MetaData(val aggregateMetric: AggregateMetric<*>?, val dynamic: Dynamic<*>? = null)
}
