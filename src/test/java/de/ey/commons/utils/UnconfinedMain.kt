package de.ey.commons.utils

import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking

/**
 * Dispatchers.Unconfined for a test to set as Dispatchers.Main, noting each coroutine that a scope starts
 * on Main (view model scopes, Coil's image requests). Call [stop] at the end of each test, before its server
 * stops: a coroutine left to resume on Main from another thread reads Main, and the next test's setMain
 * throws "Dispatchers.Main is used concurrently with setting it" when the two meet.
 * Coroutines started by another coroutine are not noted: they end with it, and cancelling one alone
 * would resume its parent, which may wait on Compose's UI dispatcher, whose main looper the test takes down.
 */
@OptIn(ExperimentalCoroutinesApi::class)
object UnconfinedMain : CoroutineDispatcher() {
    private val jobs = ConcurrentHashMap.newKeySet<Job>()

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        context[Job]?.takeIf { it.parent !is CoroutineScope }?.let { jobs += it }
        return Dispatchers.Unconfined.isDispatchNeeded(context)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.Unconfined.dispatch(context, block)

    /** Cancels the noted coroutines and waits until each has ended, with any that they start meanwhile. */
    fun stop() = runBlocking { while (jobs.isNotEmpty()) jobs.toList().forEach { jobs -= it; it.cancelAndJoin() } }
}
