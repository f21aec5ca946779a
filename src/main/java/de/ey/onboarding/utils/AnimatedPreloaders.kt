/*
 * Loads a Lottie animation from a raw resource and plays it in a composable. It loops forever
 * unless a finite iterations count is passed.
 */
package de.ey.onboarding.utils

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun AnimatedPreloader(modifier: Modifier = Modifier, @RawRes rawResId: Int, iterations: Int = LottieConstants.IterateForever){
  val preloaderLottieComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawResId))

  // Progress goes from 0 to 1 in each iteration and restarts for every one of the iterations. The
  // composition stays null until it has loaded, and until then nothing visible is drawn.
  val preloaderProgress by animateLottieCompositionAsState(
    preloaderLottieComposition,
    iterations = iterations
  )

  LottieAnimation(
    composition = preloaderLottieComposition,
    progress = preloaderProgress,
    modifier = modifier
  )
}
