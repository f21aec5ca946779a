/*
 * Uploads daily and epoch values for one Source and checks the data-source connection, using a
 * ServiceNetworkClient built from credentials read through KeychainAssistant. Credentials load at
 * construction and are reloaded by each check or upload call whenever the client or token is
 * missing. Both upload paths drop values whose hashCode is already a key in GarlerexDataCache.
 * Daily uploads go to DailyValueUploadAction via runInBackgroundWithCallback with an
 * UploadResultHandler. Epoch uploads call EpochValueUploadAction directly and update the epoch
 * cache themselves before invoking the callback.
 */
package com.garlerex.connector.commons.networking

import android.content.Context
import com.garlerex.connector.commons.DeleteDataSourceRequest
import com.garlerex.connector.commons.DuplicatesRemovedMessage
import com.garlerex.connector.commons.DynamicUploadFailureMessage
import com.garlerex.connector.commons.DynamicUploadSuccessMessage
import com.garlerex.connector.commons.PostDataSourceRequest
import com.garlerex.connector.commons.ResponseDispatcher
import com.garlerex.connector.commons.GarlerexResponseForwarder
import com.garlerex.connector.sdk.auth.KeychainAssistant
import com.garlerex.connector.sdk.exception.NoCredentialsException
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.data.DailyValue
import com.garlerex.connector.sdk.model.data.EpochValue
import com.garlerex.connector.sdk.network.Source
import com.garlerex.connector.sdk.rx.runInBackgroundWithCallback

class GarlerexDataService(
	val context : Context,
	val source : Source) {
	
	/**
	 * Null until a token has been read; only a later loadCredentials with a token replaces it, and
	 * nothing resets it to null.
	 */
	internal var client : ServiceNetworkClient? = null
	private var accessToken : String? = null
	
	private val keychainAssistant = KeychainAssistant(context)
	
	init {
		loadCredentials()
	}
	
	/**
	 * True when either the client or the token is missing; each check and upload method tests this
	 * first and reloads credentials.
	 */
	internal val isClientUnavailable : Boolean
		get() = client == null || accessToken == null
	
	/**
	 * Synchronized on this instance so concurrent reloads don't interleave. The token is assigned
	 * before the other two values are read, so if those reads throw, accessToken may change while
	 * client keeps its earlier value. A null token leaves client untouched. Both caught exceptions
	 * are only logged, so callers see failure only through client still being null.
	 */
	@Synchronized fun loadCredentials() {
		try {
			accessToken = keychainAssistant.trimmedValue
			val alias = keychainAssistant.unwrappedValue
			val blob = keychainAssistant.formattedValue
			accessToken?.let { client = ServiceNetworkClient(context, source, it, alias, blob) }
		} catch (e : NoCredentialsException) {
			Logger.error(simpleNameOf(this), throwable = e)
		} catch (e : NullPointerException) {
			Logger.error(simpleNameOf(this), throwable = e)
		}
	}
	
	/**
	 * Only client is tested after the reload, so an earlier client is still used when the token is
	 * null. With no client, the callback gets false with error code 2030 and no request is sent.
	 */
	fun checkConnection(callback : ((GarlerexResponse<Boolean>) -> Unit)?) {
		if (isClientUnavailable) loadCredentials() else Unit
		client?.let {
			PostDataSourceRequest(it) runInBackgroundWithCallback GarlerexResponseForwarder(callback)
		} ?: let {
			callback?.invoke(GarlerexResponse(value = false,
			                               error = GarlerexError(code = 2030,
			                                                       message = "network client could not be created")))
		}
	}
	
	/**
	 * Same reload and 2030 fallback as checkConnection, but sends a DeleteDataSourceRequest and
	 * routes the response through ResponseDispatcher.
	 */
	fun checkConnectionOptional(callback : ((GarlerexResponse<Boolean>) -> Unit)?) {
		if (isClientUnavailable) loadCredentials() else Unit
		client?.let {
			DeleteDataSourceRequest(it) runInBackgroundWithCallback ResponseDispatcher(callback)
		} ?: let {
			callback?.invoke(GarlerexResponse(value = false,
			                               error = GarlerexError(code = 2030,
			                                                       message = "network client could not be created")))
		}
	}
	
	fun uploadDailyValues(values : List<DailyValue>,
	                      syncSource : ServiceNetworkClient.HeaderSyncSource?,
	                      callback : ((GarlerexResponse<Boolean>) -> Unit)?) {
		if (isClientUnavailable) loadCredentials() else Unit
		try {
			// Inside apply, this is the new list of values missing from dailyCache; it is both the
			// batch to upload and the list the result handler receives.
			ArrayList<DailyValue>().apply {
				values.forEach {
					if (GarlerexDataCache.dailyCache.get(it.hashCode())
						    == null)
						add(it)
				}
				// Example: with 10 values of which 3 are cached, the list holds 7 and the log
				// reports 3 removed and 7 remaining. When nothing is cached, nothing is logged.
				if (size < values.size) Logger.info(simpleNameOf(this@GarlerexDataService),
				                                 DuplicateRemovalMessage(this@GarlerexDataService,
				                                                         values,
				                                                         this))
				// When every value was cached, or values is empty, success is reported at once
				// with no request.
				if (isEmpty()) callback?.invoke(GarlerexResponse(value = true)) else
					DailyValueUploadAction(
						this@GarlerexDataService,
						this,
						syncSource) runInBackgroundWithCallback UploadResultHandler(
						this,
						this@GarlerexDataService,
						callback)
			}
		} catch (e : NoCredentialsException) {
			// Unlike the epoch path, the callback here gets false with no error attached.
			Logger.error(simpleNameOf(this), throwable = e)
			callback?.invoke(GarlerexResponse(value = false))
		}
	}
	
	fun uploadEpochValues(values : List<EpochValue>,
	                      syncSource : ServiceNetworkClient.HeaderSyncSource?,
	                      callback : ((GarlerexResponse<Boolean>) -> Unit)?) {
		// The action is created before credentials are reloaded, and its invoke is called directly
		// below, so the upload runs on the calling thread.
		EpochValueUploadAction(this, syncSource).apply {
			if (isClientUnavailable) loadCredentials() else Unit
			try {
					val dynamicValuesToSend = ArrayList<EpochValue>().apply {
						values.forEach {
							if (GarlerexDataCache.epochCache.get(it.hashCode())
								    == null)
								add(it)
						}
					}
					
					// Logged only when at least one value was dropped.
					if (dynamicValuesToSend.size < values.size)
						Logger.info(simpleNameOf(this@GarlerexDataService),
					                                 DuplicatesRemovedMessage(this@GarlerexDataService,
					                                                          values,
					                                                          dynamicValuesToSend))
					
					// An empty batch counts as success without a request, and a null result from
					// the action becomes a false response.
					var response = when {
						dynamicValuesToSend.isEmpty() -> GarlerexResponse(true)
						
						else -> (this@apply.invoke(dynamicValuesToSend) as GarlerexResponse<Boolean>?)
							        ?: GarlerexResponse(false)
					}
					
					// Cache updates happen only when something was sent. On success each sent
					// value is cached by hashCode, so later calls skip it for 24 hours. On failure
					// their keys are invalidated, so a retry sends them again.
					if (dynamicValuesToSend.isNotEmpty()) when {
						response.isSuccess -> {
							dynamicValuesToSend.forEach {
								GarlerexDataCache.epochCache.put(it.hashCode(), it)
							}
							
							Logger.info(simpleNameOf(this@GarlerexDataService),
							                              DynamicUploadSuccessMessage(this@GarlerexDataService,
							                                                          dynamicValuesToSend))
						}
						
						else -> {
							dynamicValuesToSend.forEach {
								GarlerexDataCache.epochCache.invalidate(it.hashCode())
							}
							
							val dynamicUploadFailureMessage = DynamicUploadFailureMessage(
								this@GarlerexDataService,
								dynamicValuesToSend,
								response)
							Logger.error(simpleNameOf(this@GarlerexDataService),
							                             message = dynamicUploadFailureMessage)
						}
					}
					
					(callback?.invoke(response) ?: Unit)
				
			} catch (e : NoCredentialsException) {
				Logger.error(simpleNameOf(this@GarlerexDataService), throwable = e)
				// A credential failure maps to error code 2001 carrying the exception message.
				callback?.invoke(GarlerexResponse(false,
				                                GarlerexError(code = 2001,
				                                            message = e.message)))
			}
		}
	}
	
}
