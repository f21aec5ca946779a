package de.ey.navidabase.splash.view

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Plays the splash Lottie animation [iterations] times and calls [onAnimationFinished] once the
 * last iteration has ended.
 */
@Composable
fun SplashAnimatedPreloaders(
    iterations: Int,
    @RawRes lottieJsonFile: Int,
    modifier: Modifier = Modifier,
    onAnimationFinished: () -> Unit
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(lottieJsonFile))
    val animationState = animateLottieCompositionAsState(composition, iterations = iterations)

    LottieAnimation(
        composition = composition,
        progress = { animationState.progress },
        modifier = modifier
    )

    // isAtEnd is also true before the composition is loaded (no composition, progress 0), so the
    // end counts only once the animation holds its composition and the last iteration has played.
    LaunchedEffect(animationState.isAtEnd) {
        if (animationState.isAtEnd && animationState.composition != null) onAnimationFinished()
    }
}
