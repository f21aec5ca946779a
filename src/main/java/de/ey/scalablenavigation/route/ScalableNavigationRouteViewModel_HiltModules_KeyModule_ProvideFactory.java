/*
 * Dagger factory that supplies the route view model's fully qualified class name as a String key,
 * returning the same constant on every get() call.
 */
package de.ey.scalablenavigation.route;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScalableNavigationRouteViewModel_HiltModules_KeyModule_ProvideFactory
        implements Factory {
    @Override
    public final Object get() {
        return "de.ey.scalablenavigation.route.ScalableNavigationRouteViewModel";
    }

    /**
     * The static block builds one factory at holder initialization; get() keeps no state, so any
     * instance gives the same key.
     */
    public static final class InstanceHolder {
        static {
            new ScalableNavigationRouteViewModel_HiltModules_KeyModule_ProvideFactory();
        }
    }
}
