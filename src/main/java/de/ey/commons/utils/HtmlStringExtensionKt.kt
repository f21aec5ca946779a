package de.ey.commons.utils

fun String.htmlBreaksToNewlines(): String {
  // The double break must be replaced first. For example, "a<br /><br />b<br />c" becomes "a\nbc".
  return this.replace("<br /><br />", "\n").replace("<br />", "")
}
