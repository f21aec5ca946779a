/*
 * Dagger factory that builds OCHealthConnectManagerImpl with no constructor arguments and no
 * caching.
 */
package de.ey.opencontract.module.garlerex.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class
OCHealthConnectManagerImpl_Factory implements Factory {
    @Override
    public final Object get() {
        // Each call returns a new instance, so two injection points never share one manager
        // through this factory.
        return new OCHealthConnectManagerImpl();
    }

    /**
     * The static block runs once, when the JVM first initializes this holder, and constructs one
     * factory there.
     */
    public static final class InstanceHolder {
        static {
            new OCHealthConnectManagerImpl_Factory();
        }
    }
}
