/*
 * Dagger factory that supplies the features view model's fully qualified class name as a String
 * key, returning the same constant on every get() call.
 */
package de.ey.scalablenavigation.ui.feature.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeaturesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public final Object get() {
        return "de.ey.scalablenavigation.ui.feature.viewmodel.FeaturesViewModel";
    }

    /**
     * The static block builds one factory at holder initialization; get() keeps no state, so any
     * instance returns the same key.
     */
    public static final class InstanceHolder {
        static {
            new FeaturesViewModel_HiltModules_KeyModule_ProvideFactory();
        }
    }
}
