/*
 * Hilt module in the singleton component that builds the authentication graph. The platform
 * BiometricManager feeds OCBioMetricManager. That manager, OCSecureVault and LoginRepositoryImpl
 * are then passed into OCAuthMangerImpl, which is handed out as OCAuthManager. No provider has a
 * scope annotation, so Dagger calls it again for every injection point.
 */
package de.ey.opencontract.module.authentication.di

import android.content.Context
import androidx.biometric.BiometricManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.ey.login.data.LoginRepositoryImpl
import de.ey.opencontract.module.authentication.core.OCAuthManager
import de.ey.opencontract.module.authentication.core.OCAuthMangerImpl
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.core.OCSecureVault

@Module
@InstallIn(SingletonComponent::class)
internal object AuthenticationModule {

    @Provides
    fun provideBiometricManager(@ApplicationContext context: Context): BiometricManager =
        BiometricManager.from(context)

    @Provides
    fun provideOCBiometricManager(
        @ApplicationContext context: Context,
        biometricManager: BiometricManager
    ): OCBioMetricManager = OCBioMetricManager(context, biometricManager)

    @Provides
    fun provideEncryptedPreference(@ApplicationContext context: Context): OCSecureVault =
        OCSecureVault(context)

    /**
     * Callers only see the OCAuthManager interface. LoginRepositoryImpl is requested as the
     * concrete class, so Dagger must be able to supply that exact type.
     */
    @Provides
    fun provideAuthManager(
        @ApplicationContext context: Context,
        bioMetricManager: OCBioMetricManager,
        secureVault: OCSecureVault,
        loginRepository: LoginRepositoryImpl
    ): OCAuthManager = OCAuthMangerImpl(context, bioMetricManager, secureVault, loginRepository)
}
