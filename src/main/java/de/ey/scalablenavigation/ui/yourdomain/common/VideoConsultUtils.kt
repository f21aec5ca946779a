/*
 * Declares VideoConsultUtils as a singleton object with no members.
 */
package de.ey.scalablenavigation.ui.yourdomain.common

object VideoConsultUtils {
}
