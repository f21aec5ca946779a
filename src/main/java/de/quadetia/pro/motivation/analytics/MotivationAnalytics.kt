/*
 * Groups analytics constant holders as nested objects, none of which declares members.
 */
package de.quadetia.pro.motivation.analytics

object MotivationAnalytics {


    object ScreenNames  {
    }


    object CustomEvents  {

    }


    object Actions  {
    }

    object ContentTypeValue {
    }
}
