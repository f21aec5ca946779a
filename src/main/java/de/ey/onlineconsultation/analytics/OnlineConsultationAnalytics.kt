/*
 * Namespace for groups of analytics values; every nested object is empty.
 */
package de.ey.onlineconsultation.analytics

object OnlineConsultationAnalytics {
  object ContentTypeValue {}

  object ScreenNames {}

  object CustomEvents {}

  object Actions {}
}
