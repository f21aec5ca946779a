/*
 * Dagger Factory whose get() returns QuadetiaProViewModel's fully qualified class name as a String
 * rather than an instance of the view model.
 */
package de.ey.navidabase.demo.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuadetiaProViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public final Object get() {
        // Must match the view model's real package and name; moving or renaming
        // QuadetiaProViewModel does not update this literal.
        return "de.ey.navidabase.demo.viewmodel.QuadetiaProViewModel";
    }

    public static final class InstanceHolder {
        static {
            new QuadetiaProViewModel_HiltModules_KeyModule_ProvideFactory();
        }
    }
}
