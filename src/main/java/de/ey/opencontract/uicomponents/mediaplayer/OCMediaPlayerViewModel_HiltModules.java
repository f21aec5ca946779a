/*
 * Holder for two Hilt modules generated for the media player view model, each marked @InstallIn
 * and @dagger.Module; BindsModule is abstract and KeyModule is final.
 */
package de.ey.opencontract.uicomponents.mediaplayer;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
public final class OCMediaPlayerViewModel_HiltModules {

    @InstallIn
    @dagger.Module
    public static abstract class BindsModule {}

    @InstallIn
    @dagger.Module
    public static final class KeyModule {}
}
