/*
 * Dagger factory that supplies the media player view model's fully qualified class name as a
 * String key, the same constant on every get() call.
 */
package de.ey.opencontract.uicomponents.mediaplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OCMediaPlayerViewModel_HiltModules_KeyModule_ProvideFactory
        implements Factory {
    @Override
    public final Object get() {
        return "de.ey.opencontract.uicomponents.mediaplayer.OCMediaPlayerViewModel";
    }

    /**
     * The static block constructs one factory when the holder class is first initialized; get()
     * keeps no state, so all instances act alike.
     */
    public static final class InstanceHolder {
        static {
            new OCMediaPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
        }
    }
}
