/*
 * Dagger factory for the health-connect module's provider: get() first checks the module
 * singleton, then builds a manager.
 */
package de.ey.opencontract.module.garlerex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.ey.opencontract.module.garlerex.core.OCHealthConnectManagerImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HealthConnectModule_ProvideHealthConnectManagerFactory
        implements Factory {
    @Override
    public final Object get() {
        // getClass() here works as a null check: a null INSTANCE throws NullPointerException
        // before any manager is built.
        HealthConnectModule.INSTANCE.getClass();
        // A new manager is returned per call, with no reuse between callers.
        return new OCHealthConnectManagerImpl();
    }

    /**
     * Its static block constructs one factory when the holder class is first initialized.
     */
    public static final class InstanceHolder {
        static {
            new HealthConnectModule_ProvideHealthConnectManagerFactory();
        }
    }
}
