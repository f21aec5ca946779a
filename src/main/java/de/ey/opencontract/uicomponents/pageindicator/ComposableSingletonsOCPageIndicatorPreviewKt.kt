/*
 * Previews OCPageIndicator with three pages, each a white-tinted people icon in a padded column.
 * The entry lambda gathers the other three lambdas into a list, caps the count at six and builds a
 * pager state from that count. It then hands both the list and the state to the indicator, which
 * receives its pages and its paging position from these two arguments.
 */
package de.ey.opencontract.uicomponents.pageindicator

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import kotlin.math.min

public object ComposableSingletonsOCPageIndicatorPreviewKt {
  /**
   * The body reads lambda-2 to lambda-4 only when it runs, not when this field is set, so their
   * later declaration does not matter. With three pages, min(3, 6) gives a page count of 3, which
   * the pager state reads back through its lambda.
   */
  public val `lambda-1`: @Composable () -> kotlin.Unit = {
    val pages: List<@Composable () -> kotlin.Unit> = listOf(`lambda-2`, `lambda-3`, `lambda-4`)
    // at most six pages are shown
    val pageCount = min(pages.size, 6)
    val pagerState: PagerState = rememberPagerState(pageCount = { pageCount })
    OCPageIndicator(
      pages = pages,
      pageState = pagerState
    )
  }

  /**
   * Page content is a column aligned to the top and centered horizontally, padded on top and on
   * both sides with theme dimensions.
   */
  public val `lambda-2`: @Composable () -> kotlin.Unit = {
    Column(
      modifier = Modifier.padding(top = OCTheme.dimens.spaceCommonRowVerticalM, start = OCTheme.dimens.spaceVerticalM, end = OCTheme.dimens.spaceVerticalM),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // A null description keeps this decorative icon out of accessibility, and the white tint
      // recolors the drawable while keeping its alpha.
      Image(
        painter = painterResource(id = R.drawable.ic_people_50x50_blue),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        colorFilter = ColorFilter.tint(color = Color.White)
      )
    }
  }

  /**
   * Same layout and icon as lambda-2.
   */
  public val `lambda-3`: @Composable () -> kotlin.Unit = {
    Column(
      modifier = Modifier.padding(top = OCTheme.dimens.spaceCommonRowVerticalM, start = OCTheme.dimens.spaceVerticalM, end = OCTheme.dimens.spaceVerticalM),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Image(
        painter = painterResource(id = R.drawable.ic_people_50x50_blue),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        colorFilter = ColorFilter.tint(color = Color.White)
      )
    }
  }

  /**
   * Same again, so all three pages look alike and differ only in position.
   */
  public val `lambda-4`: @Composable () -> kotlin.Unit = {
    Column(
      modifier = Modifier.padding(top = OCTheme.dimens.spaceCommonRowVerticalM, start = OCTheme.dimens.spaceVerticalM, end = OCTheme.dimens.spaceVerticalM),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Image(
        painter = painterResource(id = R.drawable.ic_people_50x50_blue),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        colorFilter = ColorFilter.tint(color = Color.White)
      )
    }
  }
}
