/*
 * An RxJava Consumer that routes each accepted value by an integer kind fixed at construction,
 * paired with a stored target object. Kind 0 hands a triggered in-app message to the
 * InAppMessaging target; kind 1 rebuilds the analytics manager's set of trigger event names from a
 * list of campaigns; every other kind only logs whether the target campaign is capped. Callers
 * must pass a target and values whose types match the chosen kind, since accept casts both without
 * checks.
 */
package inappmessaging;

import android.text.TextUtils;

import com.wonderpush.sdk.inappmessaging.InAppMessaging;
import com.wonderpush.sdk.inappmessaging.internal.AnalyticsEventsManager;
import com.wonderpush.sdk.inappmessaging.internal.Logging;
import com.wonderpush.sdk.inappmessaging.model.Campaign;
import com.wonderpush.sdk.inappmessaging.model.CommonTypesProto;
import com.wonderpush.sdk.inappmessaging.model.TriggeredInAppMessage;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ActionConsumer implements Consumer {
    /**
     * Selects the branch in accept; any value other than 0 or 1 falls through to the
     * campaign-capped log.
     */
    public final int kind;
    public final Object target;

    public ActionConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ((InAppMessaging) obj2).a((TriggeredInAppMessage) obj);
                return;
            case 1:
                AnalyticsEventsManager analyticsEventsManager = (AnalyticsEventsManager) obj2;
                List list = (List) obj;
                HashSet hashSet = new HashSet<>();
                // Collect every analytics event name that triggers any campaign
                for (Campaign campaign : (List<Campaign>) list) {
                    campaign.getClass();
                    // Iterates over a fresh copy of campaign.h; conditions whose a() is null or
                    // whose name is empty are skipped.
                    for (CommonTypesProto.TriggeringCondition next : new ArrayList<>(campaign.h)) {
                        if (next.a() != null && !TextUtils.isEmpty(next.a().a)) {
                            hashSet.add(next.a().a);
                        }
                    }
                }
                Logging.a("Updating contextual triggers for the following analytics events: " + hashSet);
                // Replaces the whole set rather than merging, so events from campaigns absent in
                // this list drop out, and duplicate names collapse in the HashSet.
                analyticsEventsManager.b = hashSet;
                return;
            default:
                Object[] objArr = new Object[2];
                Campaign campaign2 = (Campaign) obj2;
                Boolean bool = (Boolean) obj;
                // Logs the campaign's b.a value together with the received Boolean capped flag.
                objArr[0] = campaign2.b.a;
                objArr[1] = bool;
                Logging.c(String.format("Campaign %s capped ? : %s", objArr));
                return;
        }
    }
}
