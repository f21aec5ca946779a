/*
 * Declares a class whose companion object is empty, so it defines no constants.
 */
package de.ey.scalablenavigation.ui.yourdomain.tapview.utils

class YourDomainConstants {
    companion object
}
