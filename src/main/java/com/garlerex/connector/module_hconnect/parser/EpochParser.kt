/*
 * EpochParser turns a single Health Connect record into a list of EpochValue objects.
 * toEpochValues first reads the epoch type and value type ids from dataType's metadata. It then
 * builds one Details object from the record's recording method and origin package, and branches on
 * dataType. Each branch casts the record to the matching record class, so a dataType that does not
 * match the record's class makes the `as` cast throw ClassCastException. Single-value branches
 * yield one epoch that is appended at the end. Exercise, heart rate, power, sleep, speed and
 * cadence branches fill the list themselves and return early.
 */
package com.garlerex.connector.module_hconnect.parser

import androidx.annotation.RequiresApi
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
import com.garlerex.connector.module_hconnect.SleepWithoutStagesMessage
import com.garlerex.connector.module_hconnect.EpochGenerationMessage
import com.garlerex.connector.module_hconnect.EpochParsingLog
import com.garlerex.connector.module_hconnect.EpochDetailsLog
import com.garlerex.connector.module_hconnect.ExerciseEpochsLog
import com.garlerex.connector.module_hconnect.ExerciseSessionLog
import com.garlerex.connector.module_hconnect.ExerciseDistanceAggregation
import com.garlerex.connector.module_hconnect.ExerciseDistanceCoverageMessage
import com.garlerex.connector.module_hconnect.SleepStageMessage
import com.garlerex.connector.module_hconnect.NoSleepStageMessage
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.data.Details
import com.garlerex.connector.sdk.model.data.Epoch
import com.garlerex.connector.sdk.model.data.EpochValue
import com.garlerex.connector.sdk.model.data.Generation
import com.garlerex.connector.sdk.extension.validateDoubleValue
import com.garlerex.connector.sdk.extension.validateLongValue
import com.garlerex.connector.sdk.network.Source
import com.garlerex.connector.sdk.util.DateUtils
import java.util.ArrayList
import kotlinx.coroutines.runBlocking

/**
 * Turns one Health Connect record into Garlerex epoch values. dataType alone picks the branch, so it
 * must describe the record's actual class.
 */
class EpochParser(
    val record: Record,
    val dataType: GarlerexHealthConnectDataType
) {
    /**
     * Builds the epochs for record and returns them in a new list. The list is empty for data
     * types without a branch, and for multi-epoch branches whose record yields nothing (for
     * example a heart rate record with no samples). Blood pressure yields two epochs in the order
     * diastolic, systolic. Every other single-value type yields exactly one.
     */
    @RequiresApi
    fun toEpochValues(): ArrayList<EpochValue> {
        // Logged before any metadata is read, so the entry is written even when a later cast
        // throws.
        Logger.debug(simpleNameOf(this), EpochParsingLog(this))

        // Result list shared by every branch. Blood pressure adds to it inside its branch and
        // again at the end, and the multi-epoch branches return it directly.
        val l = arrayListOf<EpochValue>()

        // Two forms of the same source are kept: the Source object goes to EpochValue.create
        // (exercise and sleep), while its id goes to the EpochValue constructor used by the other
        // branches.
        val source = Source.HEALTH_CONNECT
        val src = source.id
        // When metadata or dynamic is null, the id falls back to 0. For example, a dataType with
        // no dynamic gives epochTypeId 0 and epochValueTypeId 0 for every constructor-built epoch.
        val epochTypeId = dataType.metaData?.dynamic?.getId() ?: 0
        // Read once and shared by every constructor-built epoch. The create-based exercise and
        // sleep epochs name their epoch type through Epoch constants instead.
        val epochValueTypeId = dataType.metaData?.dynamic?.getValueType()?.getId() ?: 0

        Logger.debug(simpleNameOf(this), EpochGenerationMessage(this))
        val metadata = record.metadata
        // Only this integer feeds the generation choice below; nothing else in the metadata
        // affects it.
        val recordingMethod = metadata.recordingMethod
        // The record's recording method decides the generation
        val generation = when (recordingMethod) {
            // Any other value, such as 0, leaves generation null. Details is still built, with
            // only the origin package name filled in.
            1 -> Generation.ACTIVELY_RECORDED
            2 -> Generation.AUTOMATICALLY_RECORDED
            3 -> Generation.MANUAL_ENTRY
            else -> null
        }
        // The package of the app that wrote the record becomes the text of Details, so every epoch
        // from this call carries it.
        val originPackageName = metadata.dataOrigin.packageName

        // One Details instance is passed to every epoch created in this call, whatever the branch.
        val details = Details(generation, text = originPackageName)

        // Logged after Details is built and before the type branch, so the generation and origin
        // appear even for data types that later yield nothing.
        Logger.debug(simpleNameOf(this), EpochDetailsLog(this, details))

        // The when is an expression whose value is the single epoch added at the end. Branches
        // that return early never produce a value for e.
        val e = when (dataType) {
            // Interval records keep both start and end time; instant records below pass null as
            // the end.
            GarlerexHealthConnectDataType.ACTIVECALORIESBURNED -> {
                record as ActiveCaloriesBurnedRecord
                EpochValue(
                    DateUtils.toDate(record.startTime),
                    DateUtils.toDate(record.endTime),
                    src, epochTypeId,
                    epochValueTypeId,
                    record.energy.inKilocalories,
                    details = details
                ).apply { validateDoubleValue() }
            }
            // Instant record: time becomes the start and the end stays null.
            GarlerexHealthConnectDataType.BASALBODYTEMPERATURE -> {
                record as BasalBodyTemperatureRecord
                EpochValue(
                    DateUtils.toDate(record.time),
                    null,
                    src, epochTypeId,
                    epochValueTypeId,
                    record.temperature.inCelsius,
                    details = details
                ).apply { validateDoubleValue() }
            }
            // toLong truncates toward zero, so 1650.9 kcal per day is stored as 1650, and
            // validateLongValue runs on that truncated value.
            GarlerexHealthConnectDataType.BASALMETABOLICRATE -> {
                record as BasalMetabolicRateRecord
                EpochValue(
                    DateUtils.toDate(record.time),
                    null,
                    src, epochTypeId,
                    epochValueTypeId,
                    longValue = record.basalMetabolicRate.inKilocaloriesPerDay.toLong(),
                    details = details
                ).apply { validateLongValue() }
            }
            // Stored as a double in millimoles per liter, with no rounding.
            GarlerexHealthConnectDataType.BLOODGLUCOSE -> {
                record as BloodGlucoseRecord
                EpochValue(
                    DateUtils.toDate(record.time),
                    null,
                    src, epochTypeId,
                    epochValueTypeId,
                    record.level.inMillimolesPerLiter,
                    details = details
                ).apply { validateDoubleValue() }
            }
            // Two epochs share one timestamp. Diastolic uses epochTypeId from dataType, while
            // systolic uses the fixed type 3301. Both pressures are truncated to whole mmHg, for
            // example 120.7 becomes 120.
            GarlerexHealthConnectDataType.BLOODPRESSURE -> {
                record as BloodPressureRecord
                val diastolicPressure = EpochValue(
                    DateUtils.toDate(record.time),
                    null,
                    src, epochTypeId,
                    epochValueTypeId,
                    longValue = record.diastolic.inMillimetersOfMercury.toLong(),
                    details = details
                ).apply { validateLongValue() }

                // Diastolic is added here, ahead of the shared add at the end, so it always
                // precedes systolic in the result.
                l.add(diastolicPressure)

                // The systolic value is stored under a fixed epoch type
                val systolicPressure = EpochValue(
                    DateUtils.toDate(record.time),
                    null,
                    src, 3301,
                    epochValueTypeId,
                    longValue = record.systolic.inMillimetersOfMercury.toLong(),
                    details = details
                ).apply { validateLongValue() }
                // Becomes e and is appended by the shared add at the end of the method.
                systolicPressure
            }
            // percentage.value is truncated, so 23.7 percent is stored as 23.
            GarlerexHealthConnectDataType.BODYFAT -> {
                record as BodyFatRecord
                EpochValue(
                    DateUtils.toDate(record.time),
                    null,
                    src, epochTypeId,
                    epochValueTypeId,
                    longValue = record.percentage.value.toLong(),
                    details = details
                ).apply { validateLongValue() }
            }
            // Kept as a double in Celsius, so 36.85 stays 36.85.
            GarlerexHealthConnectDataType.BODYTEMPERATURE -> {
                record as BodyTemperatureRecord
                EpochValue(
                    DateUtils.toDate(record.time),
                    null,
                    src, epochTypeId,
                    epochValueTypeId,
                    record.temperature.inCelsius,
                    details = details
                ).apply { validateDoubleValue() }
            }
            // Kept as a double in kilograms, without the truncation used for lean body mass.
            GarlerexHealthConnectDataType.BODYWATERMASS -> {
                record as BodyWaterMassRecord
                EpochValue(
                    DateUtils.toDate(record.time),
                    null,
                    src, epochTypeId,
                    epochValueTypeId,
                    record.mass.inKilograms,
                    details = details
                ).apply { validateDoubleValue() }
            }
            // Kept as a double in kilograms, like body water mass.
            GarlerexHealthConnectDataType.BONEMASS -> {
                record as BoneMassRecord
                EpochValue(
                    DateUtils.toDate(record.time),
                    null,
                    src, epochTypeId,
                    epochValueTypeId,
                    record.mass.inKilograms,
                    details = details
                ).apply { validateDoubleValue() }
            }
            // Interval record stored as a double in meters covering startTime to endTime.
            GarlerexHealthConnectDataType.DISTANCE -> {
                record as DistanceRecord
                EpochValue(
                    DateUtils.toDate(record.startTime),
                    DateUtils.toDate(record.endTime),
                    src, epochTypeId,
                    epochValueTypeId,
                    record.distance.inMeters,
                    details = details
                ).apply { validateDoubleValue() }
            }
            // Interval record stored as a double in meters, like distance.
            GarlerexHealthConnectDataType.ELEVATIONGAINED -> {
                record as ElevationGainedRecord
                EpochValue(
                    DateUtils.toDate(record.startTime),
                    DateUtils.toDate(record.endTime),
                    src, epochTypeId,
                    epochValueTypeId,
                    record.elevation.inMeters,
                    details = details
                ).apply { validateDoubleValue() }
            }
            // Exercise sessions build several create-based epochs and return early, so the shared
            // add at the end is skipped.
            GarlerexHealthConnectDataType.EXERCISESESSION -> {
                record as ExerciseSessionRecord

                // The wrapper supplies the start and end times, source, activity types and
                // distance activity codes used below, so all session epochs share its interval.
                val session = ExerciseSession(record)
                // Activity and distance epochs are staged here and copied into l only if at least
                // one was built.
                val sessionEpochs = arrayListOf<EpochValue>()
                // Uses the first activity type whose exerciseTypeId equals record.exerciseType. When none
                // matches, activityType is null and no activity epochs are built.
                val activityType = session.activityTypes.firstOrNull { it.exerciseTypeId == session.record.exerciseType }

                // Logged even when no activity type matched; the log then receives null.
                Logger.info(simpleNameOf(session), null, ExerciseSessionLog(activityType))

                // Every activity epoch (the dynamic code, activity code, detail and extra) depends
                // on both a matched activity type and a non-null activityDynamic. If either is
                // missing, none of them is built.
                activityType?.let {
                    // The dynamic code epoch uses true as its value, marking the session interval
                    // as this activity.
                    it.activityDynamic?.let { code ->
                        sessionEpochs.add(
                            EpochValue.create(
                                session.startTime,
                                session.endTime,
                                session.source,
                                code,
                                true,
                                details
                            )
                        )
                        // The activity code is passed as a nullable Long, so this epoch is added
                        // whenever activityDynamic is present, even if activityCode is null.
                        sessionEpochs.add(
                            EpochValue.create(
                                session.startTime,
                                session.endTime,
                                session.source,
                                Epoch.ACTIVITY_CODE,
                                it.activityCode?.toLong(),
                                details
                            )
                        )
                        // The detail value goes through toInt before toLong, so any fractional
                        // part is dropped; a value of 3.9 would be stored as 3.
                        it.detailValue?.let { number ->
                            sessionEpochs.add(
                                EpochValue.create(
                                    session.startTime,
                                    session.endTime,
                                    session.source,
                                    Epoch.ACTIVITY_DETAIL,
                                    number.toInt().toLong(),
                                    details
                                )
                            )
                        }
                        // Same conversion as the detail value: only a non-null extraValue adds an
                        // epoch, and its fraction is dropped.
                        it.extraValue?.let { number ->
                            sessionEpochs.add(
                                EpochValue.create(
                                    session.startTime,
                                    session.endTime,
                                    session.source,
                                    Epoch.ACTIVITY_EXTRA,
                                    number.toInt().toLong(),
                                    details
                                )
                            )
                        }
                    }
                }
                // Distance epochs are only collected for activities that cover a distance
                val activityTypeId = activityType?.exerciseTypeId
                // Distance lookup depends only on the matched type id appearing in
                // distanceActivityCodes. It does not depend on activityDynamic, so distance epochs
                // can appear without any activity epochs.
                if (session.distanceActivityCodes.contains(activityTypeId)) {
                    // Fresh list handed to the aggregation and read back afterwards as its output.
                    val distanceEpoch = arrayListOf<EpochValue>()
                    // runBlocking blocks the calling thread until the aggregation finishes, so
                    // toEpochValues stays a plain synchronous function.
                    runBlocking {
                        // Constructs the aggregation and immediately calls its invoke operator,
                        // with distanceEpoch as the list to collect into.
                        ExerciseDistanceAggregation(session, distanceEpoch)()
                    }
                    // map is used only to log each distance epoch; its result list is discarded.
                    distanceEpoch.map {
                        Logger.debug(simpleNameOf(session), ExerciseDistanceCoverageMessage(session, it))
                    }
                    // Only non-empty aggregation results join the session epochs.
                    if (distanceEpoch.isNotEmpty()) {
                        sessionEpochs.addAll(distanceEpoch)
                    }
                }

                // The exercise epochs log is written only when at least one epoch was built.
                if (sessionEpochs.isNotEmpty()) {
                    Logger.info(simpleNameOf(this), null, ExerciseEpochsLog(sessionEpochs))
                    l.addAll(sessionEpochs)
                }

                // Returns early, so l holds only the session epochs, or nothing when no activity
                // type matched and no distance applied.
                return l
            }
            // floors is truncated to a whole number, so 2.5 floors is stored as 2.
            GarlerexHealthConnectDataType.FLOORSCLIMBED -> {
                record as FloorsClimbedRecord
                EpochValue(
                    DateUtils.toDate(record.startTime),
                    DateUtils.toDate(record.endTime),
                    src, epochTypeId,
                    epochValueTypeId,
                    longValue = record.floors.toLong(),
                    details = details
                ).apply { validateLongValue() }
            }
            // Heart rate samples each become a separate epoch, and the branch returns early.
            GarlerexHealthConnectDataType.HEARTRATE -> {
                record as HeartRateRecord
                val heartRates = arrayListOf<EpochValue>()

                // Each element of record.samples becomes one epoch. An empty record.samples returns an empty
                // list.
                record.samples.forEach {
                    // Each epoch takes the sample's own time as its start with no end time. Beats
                    // per minute is already a Long, so no conversion happens.
                    heartRates.add(
                        EpochValue(
                            DateUtils.toDate(it.time),
                            null,
                            src, epochTypeId,
                            epochValueTypeId,
                            longValue = it.beatsPerMinute,
                            details = details
                        ).apply { validateLongValue() }
                    )
                }

                // Staged samples are copied into l in sample order before returning.
                l.addAll(heartRates)
                return l
            }
            // Stored as a double in milliseconds.
            GarlerexHealthConnectDataType.HEARTRATEVARIABILITYRMSSD -> {
                record as HeartRateVariabilityRmssdRecord
                EpochValue(
                    DateUtils.toDate(record.time),
                    null,
                    src, epochTypeId,
                    epochValueTypeId,
                    record.heartRateVariabilityMillis,
                    details = details
                ).apply { validateDoubleValue() }
            }
            // Meters are converted to whole centimeters by truncation, so 1.756 m becomes 175.6
            // and then 175.
            GarlerexHealthConnectDataType.HEIGHT -> {
                record as HeightRecord
                EpochValue(
                    DateUtils.toDate(record.time),
                    null,
                    src, epochTypeId,
                    epochValueTypeId,
                    longValue = (record.height.inMeters * 100).toLong(),
                    details = details
                ).apply { validateLongValue() }
            }
            // Interval record stored as a double in liters.
            GarlerexHealthConnectDataType.HYDRATION -> {
                record as HydrationRecord
                EpochValue(
                    DateUtils.toDate(record.startTime),
                    DateUtils.toDate(record.endTime),
                    src, epochTypeId,
                    epochValueTypeId,
                    record.volume.inLiters,
                    details = details
                ).apply { validateDoubleValue() }
            }
            // Kilograms are truncated, so 55.8 kg is stored as 55, unlike bone and water mass,
            // which keep the fraction.
            GarlerexHealthConnectDataType.LEANBODYMASS -> {
                record as LeanBodyMassRecord
                EpochValue(
                    DateUtils.toDate(record.time),
                    null,
                    src, epochTypeId,
                    epochValueTypeId,
                    longValue = record.mass.inKilograms.toLong(),
                    details = details
                ).apply { validateLongValue() }
            }
            // Stored as the raw percentage double, for example 97.5.
            GarlerexHealthConnectDataType.OXYGENSATURATION -> {
                record as OxygenSaturationRecord
                EpochValue(
                    DateUtils.toDate(record.time),
                    null,
                    src, epochTypeId,
                    epochValueTypeId,
                    record.percentage.value,
                    details = details
                ).apply { validateDoubleValue() }
            }
            // Power samples are appended straight to l, one epoch per sample at its own time in
            // watts, and the branch returns early.
            GarlerexHealthConnectDataType.POWERRECORD -> {
                record as PowerRecord
                record.samples.forEach {
                    l.add(
                        EpochValue(
                            DateUtils.toDate(it.time),
                            null,
                            src, epochTypeId,
                            epochValueTypeId,
                            it.power.inWatts,
                            details = details
                        ).apply { validateDoubleValue() }
                    )
                }
                return l
            }
            // The breaths rate is truncated, so 14.6 becomes 14.
            GarlerexHealthConnectDataType.RESPIRATORYRATE -> {
                record as RespiratoryRateRecord
                EpochValue(
                    DateUtils.toDate(record.time),
                    null,
                    src, epochTypeId,
                    epochValueTypeId,
                    longValue = record.rate.toLong(),
                    details = details
                ).apply { validateLongValue() }
            }
            // Already a Long, so beatsPerMinute is stored unchanged.
            GarlerexHealthConnectDataType.RESTINGHEARTRATE -> {
                record as RestingHeartRateRecord
                EpochValue(
                    DateUtils.toDate(record.time),
                    null,
                    src, epochTypeId,
                    epochValueTypeId,
                    longValue = record.beatsPerMinute,
                    details = details
                ).apply { validateLongValue() }
            }
            // Sleep sessions build create-based epochs per stage and return early, bypassing the
            // shared add.
            GarlerexHealthConnectDataType.SLEEPSESSION -> {
                record as SleepSessionRecord

                // Used only as the logging tag through simpleNameOf; it takes no part in building
                // epochs.
                val session = SleepSession()
                val sessionEpochs = arrayListOf<EpochValue>()

                // Each stage yields epochs spanning exactly that stage's start and end, all using
                // the Source object and the shared details.
                record.stages.forEach {
                    val stageStartTime = DateUtils.toDate(it.startTime)
                    val stageEndTime = DateUtils.toDate(it.endTime)

                    // Logged before the stage type is examined, so stages that the else branch
                    // skips are still logged.
                    Logger.debug(simpleNameOf(session), SleepStageMessage(it))

                    // For example, a deep stage from 01:00 to 02:00 yields four epochs over that
                    // hour: SLEEP, SLEEP_PERIOD, IN_BED and DEEP_SLEEP.
                    when (it.stage) {
                        // Unknown stages are treated like plain sleeping, yielding SLEEP,
                        // SLEEP_PERIOD and IN_BED with no finer stage epoch.
                        SleepSessionRecord.STAGE_TYPE_UNKNOWN, SleepSessionRecord.STAGE_TYPE_SLEEPING -> {
                            sessionEpochs.add(
                                EpochValue.create(stageStartTime, stageEndTime, source, Epoch.SLEEP, true, details)
                            )
                            sessionEpochs.add(
                                EpochValue.create(stageStartTime, stageEndTime, source, Epoch.SLEEP_PERIOD, true, details)
                            )
                            sessionEpochs.add(
                                EpochValue.create(stageStartTime, stageEndTime, source, Epoch.IN_BED, true, details)
                            )
                        }
                        // Awake stages count as in bed but not as sleep, so they yield AWAKE and
                        // IN_BED only.
                        SleepSessionRecord.STAGE_TYPE_AWAKE, SleepSessionRecord.STAGE_TYPE_AWAKE_IN_BED -> {
                            sessionEpochs.add(
                                EpochValue.create(stageStartTime, stageEndTime, source, Epoch.AWAKE, true, details)
                            )
                            sessionEpochs.add(
                                EpochValue.create(stageStartTime, stageEndTime, source, Epoch.IN_BED, true, details)
                            )
                        }
                        // Out of bed yields a single OUT_OF_BED epoch, with no IN_BED.
                        SleepSessionRecord.STAGE_TYPE_OUT_OF_BED -> {
                            sessionEpochs.add(
                                EpochValue.create(stageStartTime, stageEndTime, source, Epoch.OUT_OF_BED, true, details)
                            )
                        }
                        // Light sleep yields the three base sleep epochs plus LIGHT_SLEEP.
                        SleepSessionRecord.STAGE_TYPE_LIGHT -> {
                            sessionEpochs.add(
                                EpochValue.create(stageStartTime, stageEndTime, source, Epoch.SLEEP, true, details)
                            )
                            sessionEpochs.add(
                                EpochValue.create(stageStartTime, stageEndTime, source, Epoch.SLEEP_PERIOD, true, details)
                            )
                            sessionEpochs.add(
                                EpochValue.create(stageStartTime, stageEndTime, source, Epoch.IN_BED, true, details)
                            )
                            sessionEpochs.add(
                                EpochValue.create(stageStartTime, stageEndTime, source, Epoch.LIGHT_SLEEP, true, details)
                            )
                        }
                        // Deep sleep yields the three base sleep epochs plus DEEP_SLEEP.
                        SleepSessionRecord.STAGE_TYPE_DEEP -> {
                            sessionEpochs.add(
                                EpochValue.create(stageStartTime, stageEndTime, source, Epoch.SLEEP, true, details)
                            )
                            sessionEpochs.add(
                                EpochValue.create(stageStartTime, stageEndTime, source, Epoch.SLEEP_PERIOD, true, details)
                            )
                            sessionEpochs.add(
                                EpochValue.create(stageStartTime, stageEndTime, source, Epoch.IN_BED, true, details)
                            )
                            sessionEpochs.add(
                                EpochValue.create(stageStartTime, stageEndTime, source, Epoch.DEEP_SLEEP, true, details)
                            )
                        }
                        // REM yields the three base sleep epochs plus REM_SLEEP.
                        SleepSessionRecord.STAGE_TYPE_REM -> {
                            sessionEpochs.add(
                                EpochValue.create(stageStartTime, stageEndTime, source, Epoch.SLEEP, true, details)
                            )
                            sessionEpochs.add(
                                EpochValue.create(stageStartTime, stageEndTime, source, Epoch.SLEEP_PERIOD, true, details)
                            )
                            sessionEpochs.add(
                                EpochValue.create(stageStartTime, stageEndTime, source, Epoch.IN_BED, true, details)
                            )
                            sessionEpochs.add(
                                EpochValue.create(stageStartTime, stageEndTime, source, Epoch.REM_SLEEP, true, details)
                            )
                        }
                        else -> {
                            // Other stage types create no epoch
                        }
                    }
                }

                // The fallback runs only when the stage list is empty. A session whose stages all
                // fall into the else branch is not covered and returns an empty list.
                if (record.stages.isEmpty()) {
                    Logger.debug(simpleNameOf(session), NoSleepStageMessage)
                    Logger.debug(simpleNameOf(session), SleepWithoutStagesMessage)

                    // Without stages, the whole session interval from startTime to endTime is
                    // treated as sleep.
                    val fallbackStartTime = DateUtils.toDate(record.startTime)
                    val fallbackEndTime = DateUtils.toDate(record.endTime)

                    // The same three base epochs as a sleeping stage, spanning the full session.
                    sessionEpochs.add(
                        EpochValue.create(fallbackStartTime, fallbackEndTime, source, Epoch.SLEEP, true, details)
                    )
                    sessionEpochs.add(
                        EpochValue.create(fallbackStartTime, fallbackEndTime, source, Epoch.SLEEP_PERIOD, true, details)
                    )
                    sessionEpochs.add(
                        EpochValue.create(fallbackStartTime, fallbackEndTime, source, Epoch.IN_BED, true, details)
                    )
                }

                // Copies the staged sleep epochs into l in stage order.
                if (sessionEpochs.isNotEmpty()) {
                    l.addAll(sessionEpochs)
                }

                // Returns early; l holds only the sleep epochs.
                return l
            }
            // Each speed sample becomes an epoch starting at the sample's time and ending at the
            // record's endTime. Samples at 10:00 and 10:05 in a record ending at 10:10 give
            // 10:00–10:10 and 10:05–10:10.
            GarlerexHealthConnectDataType.SPEED -> {
                record as SpeedRecord
                val aggregatedEpochs = arrayListOf<EpochValue>()
                record.samples.forEach {
                    aggregatedEpochs.add(
                        EpochValue(
                            DateUtils.toDate(it.time),
                            DateUtils.toDate(record.endTime),
                            src, epochTypeId,
                            epochValueTypeId,
                            it.speed.inMetersPerSecond,
                            details = details
                        ).apply { validateDoubleValue() }
                    )
                }
                // Samples are copied in order and the branch returns early, so an empty sample
                // list yields an empty result.
                l.addAll(aggregatedEpochs)
                return l
            }
            // Same pattern as speed: sample time to record endTime, with the rate kept as a
            // double.
            GarlerexHealthConnectDataType.STEPSCADENCE -> {
                record as StepsCadenceRecord
                val aggregatedEpochs = arrayListOf<EpochValue>()
                record.samples.forEach {
                    aggregatedEpochs.add(
                        EpochValue(
                            DateUtils.toDate(it.time),
                            DateUtils.toDate(record.endTime),
                            src, epochTypeId,
                            epochValueTypeId,
                            it.rate,
                            details = details
                        ).apply { validateDoubleValue() }
                    )
                }
                // Returns early with one epoch per cadence sample, possibly none.
                l.addAll(aggregatedEpochs)
                return l
            }
            // The Long step count is stored as a double, so 1200 steps becomes 1200.0 and goes
            // through validateDoubleValue.
            GarlerexHealthConnectDataType.STEPS -> {
                record as StepsRecord
                EpochValue(
                    DateUtils.toDate(record.startTime),
                    DateUtils.toDate(record.endTime),
                    src, epochTypeId,
                    epochValueTypeId,
                    record.count.toDouble(),
                    details = details
                ).apply { validateDoubleValue() }
            }
            // Interval record stored as a double in kilocalories, like active calories.
            GarlerexHealthConnectDataType.TOTALCALORIESBURNED -> {
                record as TotalCaloriesBurnedRecord
                EpochValue(
                    DateUtils.toDate(record.startTime),
                    DateUtils.toDate(record.endTime),
                    src, epochTypeId,
                    epochValueTypeId,
                    record.energy.inKilocalories,
                    details = details
                ).apply { validateDoubleValue() }
            }
            // Stored as a double in milliliters per minute per kilogram.
            GarlerexHealthConnectDataType.VO2MAX -> {
                record as Vo2MaxRecord
                EpochValue(
                    DateUtils.toDate(record.time),
                    null,
                    src, epochTypeId,
                    epochValueTypeId,
                    record.vo2MillilitersPerMinuteKilogram,
                    details = details
                ).apply { validateDoubleValue() }
            }
            // Stored as a double in kilograms, keeping the fraction.
            GarlerexHealthConnectDataType.WEIGHT -> {
                record as WeightRecord
                EpochValue(
                    DateUtils.toDate(record.time),
                    null,
                    src, epochTypeId,
                    epochValueTypeId,
                    record.weight.inKilograms,
                    details = details
                ).apply { validateDoubleValue() }
            }
            else -> {
                // Data types without a branch return the still-empty list, and nothing reaches the
                // shared add.
                return l
            }
        }

        // Single-value branches reach this line; for blood pressure, e is the systolic epoch,
        // added after diastolic.
        l.add(e)

        // Holds one epoch, or two for blood pressure.
        return l
    }
}
