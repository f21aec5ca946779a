/*
 * Packs three captured objects so one instance can act either as a synchronization-guard critical
 * section or as a scope transaction callback. Which method the caller invokes decides how the
 * three fields are cast and used; nothing is shared between the two paths beyond the fields set
 * once at construction.
 */
package app.capture;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.SentryLevel;
import io.sentry.android.core.internal.gestures.SentryGestureListener;

public final class CapturedArgs implements SynchronizationGuard.CriticalSection, Scope.IWithTransaction {
    public final Object first;
    public final Object second;
    public final Object third;

    public CapturedArgs(Object capturedArg, Object capturedArg2, Object capturedArg3) {
        this.first = capturedArg;
        this.second = capturedArg2;
        this.third = capturedArg3;
    }

    /**
     * Casts first, second and third to scheduler, transport context and event, so any other types
     * throw ClassCastException here; runs d.W0 with context and event before a.a with the context
     * and 1, then returns null as the section result.
     */
    @Override
    public Object execute() {
        DefaultScheduler defaultScheduler = (DefaultScheduler)this.first;
        TransportContext transportContext = (TransportContext)this.second;
        EventInternal event = (EventInternal)this.third;
        defaultScheduler.d.W0(transportContext, event);
        defaultScheduler.a.a(transportContext, 1);
        return null;
    }

    @Override
    public void accept(ITransaction existingTransaction) {
        SentryGestureListener sentryGestureListener = (SentryGestureListener)this.first;
        IScope scope = (IScope)this.second;
        ITransaction transaction = (ITransaction)this.third;
        // An existing transaction wins: the new one is only named in a DEBUG log and left unbound;
        // only when none exists is it handed to v on the scope cast from second.
        if (existingTransaction != null) {
            sentryGestureListener.y.getLogger().c(SentryLevel.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", transaction.getName());
        } else {
            sentryGestureListener.getClass();
            scope.v(transaction);
        }
    }
}
