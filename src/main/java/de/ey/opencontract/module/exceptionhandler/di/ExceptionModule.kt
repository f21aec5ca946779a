/*
 * Tells Hilt how to build the crash-reporting repository and the exception handler in the
 * application-wide component; the handler's provider takes its repository from the first provider.
 */
package de.ey.opencontract.module.exceptionhandler.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandler
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepository
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ExceptionModule {

    /**
     * This provider has no scope, so each injection of CrashReportingRepository gets a new
     * instance, while the singleton handler keeps only the one it was built with.
     */
    @Provides
    fun provideCrashRepository(): CrashReportingRepository = CrashReportingRepositoryImpl()

    /**
     * One handler, so what the network manager displays reaches the screen that collects it.
     */
    @Provides
    @Singleton
    fun provideExceptionHandler(reportingRepository: CrashReportingRepository): OCExceptionHandler =
        OCExceptionHandlerImpl(reportingRepository)
}
