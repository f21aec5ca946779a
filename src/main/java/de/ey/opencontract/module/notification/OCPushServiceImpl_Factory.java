/*
 * Creates a new OCPushServiceImpl through its no-argument constructor on every get call, so each
 * lookup through this factory gets a separate instance.
 */
package de.ey.opencontract.module.notification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OCPushServiceImpl_Factory implements Factory {
    @Override
    public final Object get() {
        return new OCPushServiceImpl();
    }

    /**
     * Its static initializer builds one factory, which nothing keeps.
     */
    public static final class InstanceHolder {
        static {
            new OCPushServiceImpl_Factory();
        }
    }
}
