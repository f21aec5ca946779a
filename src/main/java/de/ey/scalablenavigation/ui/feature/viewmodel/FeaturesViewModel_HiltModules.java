/*
 * Holder for two Hilt modules of the features view model, each marked @InstallIn and
 * @dagger.Module; BindsModule is abstract, KeyModule final.
 */
package de.ey.scalablenavigation.ui.feature.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
public final class FeaturesViewModel_HiltModules {

    @InstallIn
    @dagger.Module
    public static abstract class BindsModule {}

    @InstallIn
    @dagger.Module
    public static final class KeyModule {}
}
