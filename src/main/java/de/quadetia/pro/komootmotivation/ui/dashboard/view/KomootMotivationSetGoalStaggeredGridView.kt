package de.quadetia.pro.komootmotivation.ui.dashboard.view

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.base.theme.OCTheme

/**
 * A null contentDescription marks this close icon as decorative, so accessibility services skip
 * it.
 */
private val iconLambda: @Composable () -> Unit = {
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        tint = OCTheme.colors.red.v400
                    )
                }

private val boxLambda: @Composable () -> Unit = {
                Box(
                    modifier = Modifier,
                ) {
                    // Color.Unspecified applies no tint, so the thumbnail keeps its own drawable
                    // colors.
                    Icon(
                        painter = painterResource(id = R.drawable.thumbnail_thinking),
                        contentDescription = "null",
                        tint = Color.Unspecified
                    )
                }
            }
