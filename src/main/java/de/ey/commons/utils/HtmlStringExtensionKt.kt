package de.ey.commons.utils

fun String.htmlBreaksToNewlines(): String {
  // The double break must be replaced first. For example, "a<br /><br />b<br />c" becomes "a\nb\nc".
  return this.replace("<br /><br />", "\n").replace("<br />", "\n")
}

/**
 * The bullet lines each end in a double line break; the last one is dropped, so the list ends with
 * its last item.
 */
fun String.removeDoubleBreak(): String = removeSuffix("<br><br>")
