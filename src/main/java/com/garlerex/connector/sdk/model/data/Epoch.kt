/*
 * Builds Dynamic entries, each from an int id, a ValueType and null, when the companion object is
 * first loaded. Some entries are kept as named properties for other code to read, and the rest are
 * built inside init blocks and dropped at once. Kotlin runs property initializers and init blocks
 * in the order they appear, so both kinds are constructed in exactly the order listed. Any effect
 * of the dropped entries can only come from work the Dynamic constructor itself does.
 */
package com.garlerex.connector.sdk.model.data

interface Epoch {

    companion object {
        /**
         * No reference to these entries is kept, so they cannot be reached through this companion
         * after construction.
         */
        init {
            Dynamic<Any?>(1000, ValueType.LONG, null)
            Dynamic<Any?>(1110, ValueType.DOUBLE, null)
            Dynamic<Any?>(1111, ValueType.DOUBLE, null)
        }

        /**
         * The ids are not in numeric order: 2000 sits between 1112 and 1113, so the listing order
         * is not sorted by id.
         */
        val dynamicValue1112 = Dynamic<Any?>(1112, ValueType.DOUBLE, null)
        val dynamicValue2000 = Dynamic<Any?>(2000, ValueType.DOUBLE, null)
        val dynamicValue1113 = Dynamic<Any?>(1113, ValueType.DOUBLE, null)
        val dynamicValue1114 = Dynamic<Any?>(1114, ValueType.DOUBLE, null)
        val dynamicValue1115 = Dynamic<Any?>(1115, ValueType.DOUBLE, null)
        val dynamicValue1116 = Dynamic<Any?>(1116, ValueType.DOUBLE, null)
        val dynamicValue1117 = Dynamic<Any?>(1117, ValueType.DOUBLE, null)

        init {
            Dynamic<Any?>(1118, ValueType.DOUBLE, null)
            Dynamic<Any?>(1119, ValueType.DOUBLE, null)
        }

        /**
         * These three ids carry STRING as their value type, unlike the DOUBLE entries just before
         * them.
         */
        val dynamicValue1200 = Dynamic<Any?>(1200, ValueType.STRING, null)
        val dynamicValue1201 = Dynamic<Any?>(1201, ValueType.STRING, null)
        val dynamicValue1202 = Dynamic<Any?>(1202, ValueType.STRING, null)

        init {
            Dynamic<Any?>(1401, ValueType.LONG, null)
            Dynamic<Any?>(1402, ValueType.LONG, null)
            Dynamic<Any?>(3000, ValueType.STRING, null)
            Dynamic<Any?>(5030, ValueType.STRING, null)
            Dynamic<Any?>(1001, ValueType.LONG, null)
        }

        /**
         * The kept entries 1715 to 1717 alternate with the dropped entries 1725 to 1727, and that
         * alternation fixes the order in which they are built.
         */
        val dynamicValue1715 = Dynamic<Any?>(1715, ValueType.LONG, null)

        init {
            Dynamic<Any?>(1725, ValueType.LONG, null)
        }

        val dynamicValue1716 = Dynamic<Any?>(1716, ValueType.LONG, null)

        init {
            Dynamic<Any?>(1726, ValueType.LONG, null)
        }

        val dynamicValue1717 = Dynamic<Any?>(1717, ValueType.LONG, null)

        init {
            Dynamic<Any?>(1727, ValueType.LONG, null)
            Dynamic<Any?>(1010, ValueType.LONG, null)
            Dynamic<Any?>(1011, ValueType.LONG, null)
            Dynamic<Any?>(1003, ValueType.LONG, null)
        }

        val dynamicValue2006 = Dynamic<Any?>(2006, ValueType.DOUBLE, null)
        val dynamicValue2005 = Dynamic<Any?>(2005, ValueType.DOUBLE, null)
        val dynamicValue2003 = Dynamic<Any?>(2003, ValueType.DOUBLE, null)
        val dynamicValue2002 = Dynamic<Any?>(2002, ValueType.DOUBLE, null)
        val dynamicValue2001 = Dynamic<Any?>(2001, ValueType.DOUBLE, null)
        val dynamicValue2102 = Dynamic<Any?>(2102, ValueType.DOUBLE, null)

        /**
         * This block mixes STRING, LONG and BOOLEAN value types, so an entry's type cannot be
         * inferred from the range its id falls in.
         */
        init {
            Dynamic<Any?>(1002, ValueType.STRING, null)
            Dynamic<Any?>(1824, ValueType.STRING, null)
            Dynamic<Any?>(1825, ValueType.STRING, null)
            Dynamic<Any?>(1826, ValueType.STRING, null)
            Dynamic<Any?>(1827, ValueType.STRING, null)
            Dynamic<Any?>(3002, ValueType.LONG, null)
            Dynamic<Any?>(5040, ValueType.LONG, null)
            Dynamic<Any?>(3301, ValueType.STRING, null)
            Dynamic<Any?>(3300, ValueType.STRING, null)
            Dynamic<Any?>(3303, ValueType.LONG, null)
            Dynamic<Any?>(3302, ValueType.LONG, null)
            Dynamic<Any?>(5020, ValueType.LONG, null)
            Dynamic<Any?>(5023, ValueType.STRING, null)
            Dynamic<Any?>(5021, ValueType.STRING, null)
            Dynamic<Any?>(5024, ValueType.STRING, null)
            Dynamic<Any?>(8005, ValueType.LONG, null)
            Dynamic<Any?>(7010, ValueType.STRING, null)
            Dynamic<Any?>(7012, ValueType.STRING, null)
            Dynamic<Any?>(7013, ValueType.BOOLEAN, null)
            Dynamic<Any?>(7015, ValueType.LONG, null)
            Dynamic<Any?>(7016, ValueType.LONG, null)
            Dynamic<Any?>(7017, ValueType.LONG, null)
            Dynamic<Any?>(7018, ValueType.LONG, null)
            Dynamic<Any?>(3100, ValueType.LONG, null)
            Dynamic<Any?>(3029, ValueType.BOOLEAN, null)
            Dynamic<Any?>(6101, ValueType.STRING, null)
            Dynamic<Any?>(6102, ValueType.STRING, null)
            Dynamic<Any?>(6103, ValueType.STRING, null)
            Dynamic<Any?>(6104, ValueType.STRING, null)
            Dynamic<Any?>(6105, ValueType.STRING, null)
            Dynamic<Any?>(3028, ValueType.STRING, null)
            Dynamic<Any?>(5043, ValueType.LONG, null)
        }

        /**
         * Negative ids set these four apart from the positive ids above; the first two use DATE
         * and the last two use STRING.
         */
        val dynamicValueMinusOne = Dynamic<Any?>(-1, ValueType.DATE, null)
        val dynamicValueMinusTwo = Dynamic<Any?>(-2, ValueType.DATE, null)
        val dynamicValueMinusThree = Dynamic<Any?>(-3, ValueType.STRING, null)
        val dynamicValueMinusFour = Dynamic<Any?>(-4, ValueType.STRING, null)

        /*
         * The entries that EpochParser names for exercise sessions and sleep stages. The tree
         * gives none of them an id, so they carry 0, as the parser's own fallback does for types
         * without dynamic metadata; their value types are those of the values they are built with.
         */
        val ACTIVITY_CODE = Dynamic<Any?>(0, ValueType.LONG, null)
        /**
         * Every entry from here to the end shares id 0, so code that looks entries up by id cannot
         * tell them apart, and only the object reference separates them.
         */
        val ACTIVITY_DETAIL = Dynamic<Any?>(0, ValueType.LONG, null)
        val ACTIVITY_EXTRA = Dynamic<Any?>(0, ValueType.LONG, null)
        /**
         * The eight sleep entries all use BOOLEAN, while the three activity entries above use
         * LONG.
         */
        val SLEEP = Dynamic<Any?>(0, ValueType.BOOLEAN, null)
        val SLEEP_PERIOD = Dynamic<Any?>(0, ValueType.BOOLEAN, null)
        val IN_BED = Dynamic<Any?>(0, ValueType.BOOLEAN, null)
        val AWAKE = Dynamic<Any?>(0, ValueType.BOOLEAN, null)
        val OUT_OF_BED = Dynamic<Any?>(0, ValueType.BOOLEAN, null)
        val LIGHT_SLEEP = Dynamic<Any?>(0, ValueType.BOOLEAN, null)
        val DEEP_SLEEP = Dynamic<Any?>(0, ValueType.BOOLEAN, null)
        val REM_SLEEP = Dynamic<Any?>(0, ValueType.BOOLEAN, null)
    }
}
