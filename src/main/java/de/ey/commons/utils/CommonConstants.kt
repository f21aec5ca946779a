/*
 * Declares a class whose companion object is empty, so it exposes no members.
 */
package de.ey.commons.utils

class CommonConstants {

    companion object

}
