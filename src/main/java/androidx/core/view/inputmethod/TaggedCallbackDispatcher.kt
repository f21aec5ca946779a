/*
 * Adapts one object to many callback interfaces (content commit from an IME, service IPC, media
 * playback, transport scheduling, in-app messaging, analytics and Sentry), and every override
 * first casts target to the type its interface needs and then acts on it. Where one method name
 * serves several interfaces (a, i, j and test), kind picks the branch, so target and kind must be
 * chosen together at construction; a mismatched pair fails at the first cast. The two constructor
 * values are the only state, and nothing here changes them.
 */
package androidx.core.view.inputmethod

import android.content.ClipData
import android.os.Bundle
import android.os.IInterface
import android.os.Parcelable
import android.os.RemoteException
import android.util.Log
import android.view.Display
import android.view.View

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.health.platform.client.impl.RevokeAllPermissionsCallback
import androidx.health.platform.client.impl.ServiceBackedHealthDataClient
import androidx.health.platform.client.impl.ipc.RemoteFutureOperation
import androidx.health.platform.client.impl.ipc.RemoteOperation
import androidx.health.platform.client.service.IHealthDataService
import androidx.media3.common.C
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.b
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata

import com.adobe.marketing.mobile.AdobeCallback
import com.bumptech.glide.ListPreloader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.common.util.concurrent.SettableFuture
import com.wonderpush.sdk.inappmessaging.InAppMessaging
import com.wonderpush.sdk.inappmessaging.display.InAppMessagingDisplay
import com.wonderpush.sdk.inappmessaging.display.internal.Consumer
import com.wonderpush.sdk.inappmessaging.internal.InAppMessageStreamManager
import com.wonderpush.sdk.inappmessaging.internal.Logging
import com.wonderpush.sdk.inappmessaging.internal.ProgramaticContextualTriggers
import com.wonderpush.sdk.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.wonderpush.sdk.inappmessaging.model.Campaign
import com.wonderpush.sdk.inappmessaging.model.CommonTypesProto
import com.wonderpush.sdk.inappmessaging.model.EventOccurrence
import com.wonderpush.sdk.inappmessaging.model.TriggeredInAppMessage
import com.wonderpush.sdk.segmentation.Segmenter

import de.dorleto.plus.ga.QuadetiaProApplication
import de.dorleto.plus.ga.R
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.MaybeEmitter
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.ScopeCallback
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.android.replay.capture.BaseCaptureStrategy
import io.sentry.android.replay.capture.`BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$2$1`
import io.sentry.android.replay.capture.`BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$2$2`
import io.sentry.android.replay.capture.BufferCaptureStrategy
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.android.replay.util.b as executeInBackground
import io.sentry.android.timber.SentryTimberIntegration
import io.sentry.util.HintUtils

import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService

import kotlin.text.W

import org.json.JSONArray
import org.json.JSONObject

/**
 * Single callback object for many interfaces; [kind] selects the behaviour where one
 * callback method serves several uses, and [target] is the object the callback acts on.
 */
class TaggedCallbackDispatcher(val target: Any?, val kind: Int) : InputConnectionCompat.OnCommitContentListener,
    RemoteFutureOperation<IInterface, Any?>, ListenerSet.Event<Any?>, TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    VideoFrameReleaseHelper.DisplayHelper.Listener, BinarySearchSeeker.SeekTimestampConverter,
    ListPreloader.PreloadSizeProvider<Any?>, SynchronizationGuard.CriticalSection<Any?>, Predicate<Any?>, Consumer<Any?>,
    Function<Any?, Any?>, InAppMessaging.JSONObjectHandler, FlowableOnSubscribe<Any?>,
    ProgramaticContextualTriggers.Listener, Sentry.OptionsConfiguration<SentryAndroidOptions>,
    AdobeCallback<String>, ScopeCallback, HintUtils.SentryHintFallback {

    /**
     * Used as the critical section. Kind 9 and kind 11 return the result of a single call on their
     * store, and kind 10 makes one call on the uploader and returns null. Any other kind, not only
     * one fixed value, falls through to the WorkInitializer branch.
     */
    override fun a(): Any? {
        return when (kind) {
            9 -> (target as EventStore).o()

            10 -> {
                (target as Uploader).i.a()
                null
            }

            11 -> (target as ClientHealthMetricsStore).d()

            else -> {
                target as WorkInitializer
                // Each transport context from target.b is passed with the value 1 to target.c, one
                // call per context. An empty collection makes no calls, and the branch still
                // returns null.
                for (transportContext in target.b.W()) {
                    target.c.a(transportContext, 1)
                }
                null
            }
        }
    }

    /**
     * Forwards the string together with the display object to the static InAppMessagingDisplay.e.
     * A non-String argument fails the cast before that call.
     */
    override fun accept(p0: Any?) {
        InAppMessagingDisplay.e(target as InAppMessagingDisplay, p0 as String)
    }

    /**
     * Returns the captured campaign itself whatever the Boolean holds, so each emission maps to
     * the same object. A null or non-Boolean argument throws at the cast.
     */
    override fun apply(p0: Any?): Any? {
        target as Campaign
        p0 as Boolean
        return target
    }

    /**
     * Configures Sentry from the application's string resources: the DSN and the environment name,
     * taken from buildConfigName. The Timber integration is added on every configuration.
     */
    override fun b(p0: SentryAndroidOptions) {
        target as QuadetiaProApplication
        val dsn = QuadetiaProApplication.INITIAL_STATE

        p0.dsn = target.getString(R.string.sentryDsn)
        p0.environment = target.resources.getString(R.string.buildConfigName)
        p0.addIntegration(SentryTimberIntegration())
    }

    /**
     * The id is stored on the analytics service before target runs, so the callback already sees
     * the stored value. A null id is stored first, and then the !! throws before target is
     * invoked.
     */
    override fun c(p0: String?) {
        target as Function1<String, Unit>
        OCAdobeAnalyticsService.experienceCloudId = p0
        target.invoke(p0!!)
    }

    /**
     * Multiplies j by field e of the metadata before dividing by one million, so sub-second inputs
     * keep precision. If e were 44100, j = 500 gives 500 * 44100 / 1000000 = 22, where dividing
     * first would give 0. The result goes to Util.l together with 0 and target.j - 1.
     */
    override fun d(j: Long): Long {
        return Util.l(
            j * (target as FlacStreamMetadata).e / C.MICROS_PER_SECOND,
            0L,
            target.j - 1
        )
    }

    override fun e(p0: FlowableEmitter<Any?>) {
        (target as ProgrammaticContextualTriggerFlowableModule).a.javaClass
    }

    /**
     * Reads the current Size from the state on each call. toInt truncates toward zero, so 120.7 by
     * 80.2 becomes [120, 80].
     */
    override fun f(p0: Any?): IntArray {
        return intArrayOf(
            ((target as State<*>).value as Size).width.toInt(),
            ((target as State<*>).value as Size).height.toInt()
        )
    }

    /**
     * Turns the JSON reply into a campaign list for the emitter. A non-null Throwable goes to
     * onError. Otherwise a null reply or a missing "campaigns" array yields an empty list rather
     * than an error.
     */
    override fun h(p0: JSONObject?, p1: Throwable?) {
        val emitter = target as MaybeEmitter<List<Campaign>>

        try {
            if (p1 != null) {
                emitter.onError(p1)
            } else {
                var campaignsArr: JSONArray? = null
                if (p0 != null) { campaignsArr = p0.optJSONArray("campaigns") }
                val campaigns: MutableList<Campaign> = ArrayList<Campaign>()
                // With no array the upper bound is 0, so the loop body never runs.
                for (j in 0..<(campaignsArr?.length() ?: 0)) {
                    val campaignJson = campaignsArr?.optJSONObject(j)
                    // Entries that are not JSON objects come back as null from optJSONObject and
                    // are skipped.
                    if (campaignJson != null) {
                        var campaign: Campaign? = null
                        try {
                            campaign = Campaign(campaignJson)
                        } catch (e: Campaign.InvalidJsonException) {
                            // A campaign that fails to parse is logged and dropped. The remaining
                            // entries are still collected.
                            Log.e("WonderPush.IAM.Headless", e.message!!)
                        }
                        if (campaign != null) {
                            campaigns.add(campaign)
                        }
                    }
                }
                emitter.b(campaigns)
            }
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }

    }

    /**
     * Kind 1 calls l0 on the service with target.h() and a RevokeAllPermissionsCallback that wraps
     * the future, so that callback settles the future. Every other kind runs the wrapped
     * RemoteOperation with the service and passes its result to p1.o. A RemoteException thrown by
     * either call propagates to the caller.
     */
    @Throws(RemoteException::class)
    override fun i(p0: IInterface, p1: SettableFuture<Any?>) {
        when (kind) {
            1 -> (p0 as IHealthDataService).l0(
                (target as ServiceBackedHealthDataClient).h(),
                RevokeAllPermissionsCallback(p1 as SettableFuture<Unit>)
            )

            else -> p1.o((target as RemoteOperation<IInterface, Any?>).d(p0))
        }
    }

    /**
     * Each kind updates the given scope using its captured target. Kinds 23, 25 and 26 pass p0.u a
     * b built from the tag 3, 4 or 5 plus two objects. Note that kind 25 orders those objects
     * scope first, unlike kinds 23 and 26.
     */
    override fun j(p0: IScope) {
        when (kind) {
            23 -> {
                target as SentryGestureListener
                target.javaClass
                p0.u(b(3, target, p0))
            }

            24 -> {
                target as String
                val h = SentryNavigationListener.h
                p0.l(target)
            }

            25 -> {
                target as ITransaction
                val h = SentryNavigationListener.h
                p0.u(b(4, p0, target))
            }

            26 -> {
                target as SentryNavigationListener
                val h = SentryNavigationListener.h
                p0.u(b(5, target, p0))
            }

            27 -> {
                target as BufferCaptureStrategy
                // Kind 27 and the default branch both hand target.e() to p0.c. Only the default
                // branch goes on to update the screen value.
                val y = BufferCaptureStrategy.y
                p0.c(target.e())
            }

            else -> {
                target as SessionCaptureStrategy
                val w = SessionCaptureStrategy.w
                p0.c(target.e())
                // When p0.r() returns null, formattedScreen stays null and that null is what gets
                // stored.
                val r = p0.r()
                val formattedScreen = r?.let {
                    W(
                        '.',
                        r,
                        r
                    )
                }
                BaseCaptureStrategy.s[2]
                val m = target.m
                m.javaClass
                // getAndSet stores the new value and returns the previous one in a single atomic
                // step, so concurrent callers each compare against the value they actually
                // replaced.
                val andSet: String? = m.a.getAndSet(formattedScreen)

                // Only an actual change runs the callback; setting the same screen twice in a row
                // does nothing. The comparison uses string equality, and two nulls count as equal.
                if (andSet != formattedScreen) {
                    val callback = `BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$2$2`(
                        m.`val$c`, andSet, formattedScreen, m.`val$d`, m.`val$e`
                    )
                    val owner = m.`this$0`
                    // Off the main thread only when the main-thread checker reports the main thread
                    if (owner.b.mainThreadChecker.a()) {
                        val service: ScheduledExecutorService = owner.n()
                        executeInBackground(
                            service,
                            owner.b,
                            "CaptureStrategy.runInBackground",
                            `BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$2$1`(callback)
                        )
                    } else {
                        // When the checker does not report the main thread, the callback runs
                        // inline on the current thread.
                        callback.J()
                    }
                }
            }
        }
    }

    /**
     * Commits IME content into the view. When bit 0 (value 1) of p1 is set, p0.a.b() is called
     * first; if it throws, the failure is logged and false is returned without committing
     * anything.
     */
    override fun k(p0: InputContentInfoCompat?, p1: Int, p2: Bundle?): Boolean {
        target as View
        var p2 = p2
        if ((p1 and 1) != 0) {
            try {
                p0!!.a.b()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val inputContentInfo = p0!!.a.d() as Parcelable
            // The options are copied into a new Bundle, or a fresh one is created, so the caller's
            // bundle never receives the extra key.
            p2 = when (p2) {
                null -> {
                    Bundle()
                }

                else -> {
                    Bundle(p2)
                }
            }
            p2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        val impl = p0!!.a
        // Builds a ClipData from the content's description with a single item made from impl.a().
        val clipData = ClipData(p0.a.description, ClipData.Item(impl.a()))
        val builder = ContentInfoCompat.Builder(clipData, 2)
        builder.d(impl.c())
        builder.b(p2)
        var result = false
        // The result is true only when ViewCompat.L returns null for the built content.
        if (ViewCompat.L(target, builder.a()) == null) {
            result = true
        }
        return result
    }

    /**
     * Derives a period in nanoseconds from the refresh rate and stores it in k, then stores 80
     * percent of it in l. At 60 Hz, k is 16666666 and l is 16666666 * 80 / 100 = 13333332.
     */
    override fun l(p0: Display?) {
        target as VideoFrameReleaseHelper

        target.javaClass

        if (p0 != null) {
            target.k = (1E9 / p0.refreshRate).toLong()
            target.l = target.k * 80 / 100
            return
        }

        // With no display both fields are set to C.TIME_UNSET, and a warning is logged.
        androidx.media3.common.util.Log.g("VideoFrameReleaseHelper", "Unable to query display refresh rate")
        target.k = C.TIME_UNSET
        target.l = C.TIME_UNSET
        return
    }

    /**
     * Forwards every trigger occurrence to the captured emitter unchanged.
     */
    override fun onEventTrigger(occurrence: EventOccurrence) {
        (target as FlowableEmitter<Any>).onNext(occurrence)
    }

    /**
     * Passes the captured metadata to each listener through S.
     */
    override fun p(p0: Any?) {
        target as MediaMetadata

        (p0 as Player.Listener).S(target)
    }

    override fun test(p0: Any?): Boolean {
        when (kind) {
            // Kind 13 lets a message through only while target.b is false. The message itself is
            // not inspected.
            13 -> {
                target as InAppMessaging
                p0 as TriggeredInAppMessage?
                return !target.b
            }
            15 -> {
                target as EventOccurrence
                p0 as Campaign

                // Iterates over a copy of the campaign's trigger list, so changes made to p0.h
                // during the loop do not affect it.
                for (trigger in ArrayList<CommonTypesProto.TriggeringCondition?>(p0.h)) {
                    if (InAppMessageStreamManager.a(trigger, target.a)) {
                        return true
                    }
                    // A trigger also matches when its name equals the event's and the threshold
                    // allows it. A trigger.b of 0 or below matches any value of target.b, while a
                    // trigger.b of 3 matches only when target.b is 3 or more.
                    if (((trigger!!.a() != null && trigger.a().a != null) && trigger
                        .a().a.equals(target.a))
                        && (trigger.b <= 0 || trigger.b <= target.b)
                    ) {
                        Logging.a(
                            String.format(
                                "The event %s is contained in the list of triggers",
                                target
                            )
                        )
                        return true
                    }
                }
                // The result is false when no trigger matches, and also when the campaign has no
                // triggers at all.
                return false
            }

            else -> {
                target as Segmenter?
                p0 as Campaign

                // A campaign without a segment always passes.
                if (p0.f == null) {
                    return true
                }

                // With a segment present, a null segmenter makes the test return false. A segment
                // that throws while parsing is logged and also yields false.
                try {
                    if (target != null) {
                        return target.a(Segmenter.b(p0.f))
                    }
                } catch (e: Exception) {
                    Logging.b(String.format("Could not parse segment %s", p0.f.toString()), e)
                }

                return false
            }
        }
    }
}
