/*
 * Wraps one Health Connect ExerciseSessionRecord and exposes values taken from it. The record's
 * start and end instants are converted to java.util.Date once, in the initializer, and every
 * instance is tagged with Source.HEALTH_CONNECT. Each instance also builds its own mutable
 * ActivityType list and a list of distance activity codes. The second ActivityType argument is the
 * code that links the two lists. Nothing in this class reads record.exerciseType, so no entry is
 * chosen here.
 */
package com.garlerex.connector.module_hconnect.parser

import androidx.annotation.RequiresApi
import androidx.health.connect.client.records.ExerciseSessionRecord
import com.garlerex.connector.sdk.model.data.ActivityType
import com.garlerex.connector.sdk.model.data.Epoch
import com.garlerex.connector.sdk.network.Source
import com.garlerex.connector.sdk.util.DateUtils
import java.util.Date

/**
 * The record stays a public property, so callers can still read any field this class does not
 * convert.
 */
@RequiresApi
class ExerciseSession(val record: ExerciseSessionRecord) {
    /**
     * Both times are computed once through DateUtils.toDate and stored. Every read returns the
     * same Date objects rather than converting again.
     */
    val startTime: Date = DateUtils.toDate(record.startTime)
    val endTime: Date = DateUtils.toDate(record.endTime)
    /**
     * A constant tag: every ExerciseSession reports Source.HEALTH_CONNECT whatever the content of
     * the record.
     */
    val source = Source.HEALTH_CONNECT

    // Maps each exercise type code to its name, epoch codes and dynamic value
    val activityTypes = arrayListOf(
        ActivityType("Walking", 79, 305, 205, 105, Epoch.dynamicValue1115),
        ActivityType("OTHER_WORKOUT", 0, null, null, 104, Epoch.dynamicValue1114),
        ActivityType("Running", 56, 306, 206, 106, Epoch.dynamicValue1116),
        ActivityType("Badminton", 2, 346, 211, 104, Epoch.dynamicValue1114),
        ActivityType("Baseball", 4, 342, 211, 104, Epoch.dynamicValue1114),
        ActivityType("Stationary biking", 9, 405, 212, 107, Epoch.dynamicValue1117),
        ActivityType("Boxing", 11, 350, 213, 104, Epoch.dynamicValue1114),

        ActivityType("CALISTHENICS", 13, 415, 212, 104, Epoch.dynamicValue1114),
        ActivityType("Cricket", 14, 359, 211, 104, Epoch.dynamicValue1114),
        ActivityType("Dancing", 16, 327, 216, 104, Epoch.dynamicValue1114),

        ActivityType("Football (American)", 28, 349, 211, 104, Epoch.dynamicValue1114),
        ActivityType("Football (AUSTRALIAN)", 29, 349, 211, 104, Epoch.dynamicValue1114),
        ActivityType("Football (Soccer)", 64, 340, 211, 104, Epoch.dynamicValue1114),
        ActivityType("Golf", 32, 348, 211, 104, Epoch.dynamicValue1114),
        ActivityType("GUIDED_BREATHING", 33, 303, 203, 103, Epoch.dynamicValue1113),
        ActivityType("Handball", 35, 341, 211, 104, Epoch.dynamicValue1114),
        ActivityType("HIGH_INTENSITY_INTERVAL_TRAINING", 36, 316, 216, 104, Epoch.dynamicValue1114),
        ActivityType("Hiking", 37, 324, 205, 105, Epoch.dynamicValue1115),
        ActivityType("Mixed martial arts", 44, 351, 213, 104, Epoch.dynamicValue1114),
        ActivityType("Pilates", 48, 314, 216, 104, Epoch.dynamicValue1114),
        ActivityType("Racquetball", 50, 419, 211, 104, Epoch.dynamicValue1114),
        ActivityType("Rock climbing", 51, 420, 216, 104, Epoch.dynamicValue1114),
        ActivityType("Rugby", 55, 339, 211, 104, Epoch.dynamicValue1114),
        ActivityType("Snowboarding", 62, 331, 215, 104, Epoch.dynamicValue1114),
        ActivityType("SNOWSHOEING", 63, 394, 215, 104, Epoch.dynamicValue1114),
        ActivityType("Squash", 66, 358, 211, 104, Epoch.dynamicValue1114),
        ActivityType("SWIMMING_OPEN_WATER", 73, 321, 214, 104, Epoch.dynamicValue1114),
        ActivityType("Swimming (swimming pool)", 74, 321, 214, 104, Epoch.dynamicValue1114),
        ActivityType("Table tennis (ping pong)", 75, 345, 211, 104, Epoch.dynamicValue1114),
        ActivityType("Tennis", 76, 344, 211, 104, Epoch.dynamicValue1114),
        ActivityType("Volleyball", 78, 347, 211, 104, Epoch.dynamicValue1114),
        ActivityType("Yoga", 83, 323, 212, 104, Epoch.dynamicValue1114),
        ActivityType("Softball", 65, 356, 211, 104, Epoch.dynamicValue1114),
        ActivityType("FRISBEE_DISC", 31, 373, 211, 104, Epoch.dynamicValue1114),
        ActivityType("Sailing", 58, 336, 214, 104, Epoch.dynamicValue1114),
        ActivityType("Scuba diving", 59, 322, 214, 104, Epoch.dynamicValue1114),
        ActivityType("Rowing machine (general)", 54, 404, 212, 104, Epoch.dynamicValue1114),
        ActivityType("WindsurfingSURFING", 72, 334, 214, 104, Epoch.dynamicValue1114),

        ActivityType("Exercise bike", 8, 307, 207, 107, Epoch.dynamicValue1117),
        ActivityType("ROWING",53,315,214,104, Epoch.dynamicValue1114),
        ActivityType("Treadmill", 57,417,212,106,Epoch.dynamicValue1116),

        ActivityType("ELLIPTICAL", 25, 405, 207, 107, Epoch.dynamicValue1117),
        ActivityType("Skiing", 61, 330, 215, 104, Epoch.dynamicValue1114),
        ActivityType("Ice skating", 39, 332, 215, 104, Epoch.dynamicValue1114),

        ActivityType("SKATING", 60, 328, 216, 104, Epoch.dynamicValue1114),
        ActivityType("Ice hockey", 38, 409, 215, 104, Epoch.dynamicValue1114),
        ActivityType("ROLLER_HOCKEY", 52, 354, 211, 104, Epoch.dynamicValue1114),

        ActivityType("BOOT_CAMP", 10, null, 212, 104, Epoch.dynamicValue1114),
        ActivityType("EXERCISE_CLASS", 26, null, 212, 104, Epoch.dynamicValue1114),
        ActivityType("FENCING", 27, 381, 213, 104, Epoch.dynamicValue1114),
        ActivityType("GYMNASTICS", 34, 390, 212, 104, Epoch.dynamicValue1114),
        ActivityType("PADDLING", 46, 398, 214, 104, Epoch.dynamicValue1114),
        ActivityType("PARAGLIDING", 47, 364, 220, 104, Epoch.dynamicValue1114),
        ActivityType("STAIR_CLIMBING", 68, 326, 216, 105, Epoch.dynamicValue1115),
        ActivityType("STAIR_CLIMBING_MACHINE", 69, 326, 216, 105, Epoch.dynamicValue1115),
        ActivityType("STRENGTH_TRAINING", 70, 415, 212, 104, Epoch.dynamicValue1114),
        ActivityType("WATER_POLO", 80, null, 214, 104, Epoch.dynamicValue1114),
        ActivityType("WEIGHTLIFTING", 81, 415, 212, 104, Epoch.dynamicValue1114),
        ActivityType("WHEELCHAIR", 82, 361, 204, 104, Epoch.dynamicValue1114),
        ActivityType("BASKETBALL", 5, 343, 211, 104, Epoch.dynamicValue1114),
        ActivityType("STRETCHING", 71, 378, 212, 103, Epoch.dynamicValue1113),
    )
    /**
     * Each value here equals the second argument of one activityTypes entry: 37 Hiking, 68 and 69
     * the stair climbing pair, 79 Walking, 56 Running, 57 Treadmill, 8 Exercise bike, 9 Stationary
     * biking, 25 ELLIPTICAL. The list is unsorted, so it suits a linear contains check, not a
     * binary search. In the table above, no two entries share a second argument, so a code matches
     * at most one entry. The fifth argument and the Epoch value always go together: 103 with
     * dynamicValue1113, 104 with 1114, 105 with 1115, 106 with 1116, 107 with 1117. Four entries
     * (OTHER_WORKOUT, BOOT_CAMP, EXERCISE_CLASS, WATER_POLO) pass null as the third argument, and
     * OTHER_WORKOUT also passes null as the fourth.
     */
    val distanceActivityCodes = arrayListOf(37, 68, 69, 79, 56, 57, 8, 9, 25)
}
