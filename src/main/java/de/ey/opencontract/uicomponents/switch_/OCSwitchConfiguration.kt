/*
 * Bundles the three colors a switch is drawn with and a fixed set of dimensions into one value
 * object. The caller supplies the colors, while every size, gap, padding and corner value is a
 * constant that is the same in every instance. equals, hashCode and toString all cover the same
 * thirteen properties, so instances can be compared, used as map keys or logged.
 */
package de.ey.opencontract.uicomponents.switch_

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Because the dimension fields never vary, two configurations are equal exactly when their thumb,
 * track and border colors are equal.
 */
public class OCSwitchConfiguration(
  public val thumbColor: Color,
  public val trackColor: Color,
  public val borderColor: Color,
) {
  public val width: Dp = 52.dp

  public val height: Dp = 32.dp

  public val gapBetweenThumbAndTrackEdgeOn: Dp = 4.dp

  public val gapBetweenThumbAndTrackEdgeOff: Dp = 6.dp

  public val iconInnerPadding: Dp = 2.dp

  public val outerPadding: Dp = 1.dp

  public val borderWidth: Dp = 2.dp

  public val cornerSize: Int = 50

  public val thumbSizeOn: Dp = 24.dp

  public val thumbSizeOff: Dp = 16.dp

  public override fun equals(other: Any?): Boolean {
    // The identity check returns early, and anything that is not an OCSwitchConfiguration,
    // including null, is unequal.
    if (this === other) return true
    if (other !is OCSwitchConfiguration) return false

    // Fields are compared in declaration order, and the method returns false at the first
    // mismatch.
    if (this.thumbColor != other.thumbColor) return false
    if (this.trackColor != other.trackColor) return false
    if (this.borderColor != other.borderColor) return false
    if (this.width != other.width) return false
    if (this.height != other.height) return false
    if (this.gapBetweenThumbAndTrackEdgeOn != other.gapBetweenThumbAndTrackEdgeOn) return false
    if (this.gapBetweenThumbAndTrackEdgeOff != other.gapBetweenThumbAndTrackEdgeOff) return false
    if (this.iconInnerPadding != other.iconInnerPadding) return false
    if (this.outerPadding != other.outerPadding) return false
    if (this.borderWidth != other.borderWidth) return false
    if (this.cornerSize != other.cornerSize) return false
    if (this.thumbSizeOn != other.thumbSizeOn) return false
    if (this.thumbSizeOff != other.thumbSizeOff) return false
    return true
  }

  public override fun hashCode(): Int {
    // Starts from the hash of thumbColor. For each later field, taken in the same order as equals,
    // it multiplies by 31 and adds that field's hash, and Int overflow simply wraps.
    // Configurations that are equal under equals therefore get equal hashes.
    var result = this.thumbColor.hashCode()
    result = 31 * result + this.trackColor.hashCode()
    result = 31 * result + this.borderColor.hashCode()
    result = 31 * result + this.width.hashCode()
    result = 31 * result + this.height.hashCode()
    result = 31 * result + this.gapBetweenThumbAndTrackEdgeOn.hashCode()
    result = 31 * result + this.gapBetweenThumbAndTrackEdgeOff.hashCode()
    result = 31 * result + this.iconInnerPadding.hashCode()
    result = 31 * result + this.outerPadding.hashCode()
    result = 31 * result + this.borderWidth.hashCode()
    result = 31 * result + this.cornerSize.hashCode()
    result = 31 * result + this.thumbSizeOn.hashCode()
    result = 31 * result + this.thumbSizeOff.hashCode()
    return result
  }

  public override fun toString(): String =
      "OCSwitchConfiguration(thumbColor=$thumbColor, trackColor=$trackColor, borderColor=$borderColor, width=$width, height=$height, gapBetweenThumbAndTrackEdgeOn=$gapBetweenThumbAndTrackEdgeOn, gapBetweenThumbAndTrackEdgeOff=$gapBetweenThumbAndTrackEdgeOff, iconInnerPadding=$iconInnerPadding, outerPadding=$outerPadding, borderWidth=$borderWidth, cornerSize=$cornerSize, thumbSizeOn=$thumbSizeOn, thumbSizeOff=$thumbSizeOff)"
}
