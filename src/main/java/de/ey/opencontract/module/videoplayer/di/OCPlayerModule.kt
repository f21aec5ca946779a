package de.ey.opencontract.module.videoplayer.di

import android.annotation.SuppressLint
import android.content.Context
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * Provides the media player and the data source factory of the media player view model. The player
 * is unscoped: each view model gets its own and releases it when cleared.
 */
@SuppressLint("UnsafeOptInUsageError")
@Module
@InstallIn(SingletonComponent::class)
object OCPlayerModule {

    @Provides
    fun provideVideoPlayer(@ApplicationContext context: Context): Player =
        ExoPlayer.Builder(context).build()

    @Provides
    fun provideDataSourceFactory(@ApplicationContext context: Context): DataSource.Factory =
        DefaultDataSource.Factory(context)
}
