/*
 * Fans analytics events and user ids out to AppsFlyer, Firebase Analytics, the Facebook app-events
 * logger and three upload classes. Each SDK handle stays null until its init method runs, and
 * every later call reaches it through a safe call, so an SDK that was never initialised is skipped
 * without error. User ids arrive either through direct setUserId calls or through EventBus refresh
 * messages, which each instance subscribes to as soon as it is built. Event parameters become a
 * Bundle for Firebase and Facebook, while the upload classes get the event name, a timestamp in
 * seconds and the parameters as JSON text.
 */
package com.talmedex.ysdatareport

import android.os.Bundle

import cn.selranix.logtool.LogTool

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.talmedex.eventBus.EventbusRefreshUserInfo

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class YSDataReport constructor(){

	/**
	 * Null until initAppsFlyer runs; setUserId and logEvent skip AppsFlyer while it is null.
	 */
	private var appsFlyerLibInstance:AppsFlyerLib? = null
	private var facebookLogger: AppEventsLogger? = null
	private var firebaseAnalyticsInstance: FirebaseAnalytics? = null

	/**
	 * Calls init before start and passes the same key to both; every callback only writes a debug
	 * log, so attribution data goes nowhere else.
	 */
	fun initAppsFlyer(key: String)
	{
		appsFlyerLibInstance = AppsFlyerLib.getInstance()
		appsFlyerLibInstance?.init(
			key,
			object : AppsFlyerConversionListener {
				override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
					LogTool.writeDebug(TAG, "Appsflyer onConversionDataSuccess $data")
				}

				override fun onConversionDataFail(error: String?) {
					LogTool.writeDebug(TAG, "Appsflyer onConversionDataFail $error")
				}

				override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
					LogTool.writeDebug(TAG, "Appsflyer onAppOpenAttribution $data")
				}

				override fun onAttributionFailure(error: String?) {
					LogTool.writeDebug(TAG, "Appsflyer onAttributionFailure $error")
				}
			},
			Utils.getApp()
		)
		appsFlyerLibInstance?.start(Utils.getApp(), key, object : AppsFlyerRequestListener {
			override fun onSuccess() {
				LogTool.writeDebug(TAG, "Appsflyer onSuccess")
			}

			override fun onError(errorCode: Int, errorDesc: String) {
				LogTool.writeDebug(TAG, "Appsflyer onError $errorCode $errorDesc")
			}
		})
	}

	fun initFirebaseAnalytics()
	{
		firebaseAnalyticsInstance = FirebaseAnalytics.getInstance(Utils.getApp())
	}

	fun initFacebookLogger()
	{
		facebookLogger = AppEventsLogger.newLogger(Utils.getApp())
	}

	/**
	 * The numeric id is sent as text to both SDKs; if any call throws, the rest of the try block
	 * is skipped and only the exception is logged.
	 */
	fun setUserId(uid:Int)
	{
		try {
			appsFlyerLibInstance?.setCustomerUserId(uid.toString())
			firebaseAnalyticsInstance?.setUserId(uid.toString())
			appsFlyerLibInstance?.let {
				val appsflterId = it.getAppsFlyerUID(Utils.getApp())
				LogTool.writeDebug(TAG, "AppsFlyer appsflterId:$appsflterId"+" userId:$uid")
			}
		}
		catch (e: Exception)
		{
			LogTool.writeDebug(TAG, "AppsFlyer setCustomerUserId $e")
		}

	}

	/**
	 * Copies only String, Int, Long, Double, Float and Boolean values, and drops anything else,
	 * such as a nested map or list. A null map yields a null Bundle, and an empty map yields an
	 * empty Bundle.
	 */
	private fun mapToBundle(params: Map<String, Any>?): Bundle? {
		if (params == null) {
			return null
		}
		val bundle = Bundle()
		for ((key, value) in params) {
			when (value) {
				is String -> bundle.putString(key, value)
				is Int -> bundle.putInt(key, value)
				is Long -> bundle.putLong(key, value)
				is Double -> bundle.putDouble(key, value)
				is Float -> bundle.putFloat(key, value)
				is Boolean -> bundle.putBoolean(key, value)
				else -> {
					// 可以处理其他类型或忽略
				}
			}
		}
		return bundle
	}

	/**
	 * Delivered on the main thread; a uid of -1 is ignored and leaves the ids already set
	 * unchanged.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessageEvent(event: EventbusRefreshUserInfo) {
		try {
			val uid = event.uid
			if (uid == -1)
			{
				return
			}
			setUserId(uid = uid)
		}
		catch (e:Exception)
		{
			LogTool.writeDebug(TAG, "AppsFlyer setCustomerUserId $e")
		}

	}

	/**
	 * Only reads the shared property of each of the three upload classes and discards the result.
	 */
	fun initServerEventLog()
	{
		YSUploadEventThread.shared
		YSUploadDebugEventThread.shared
		YSUploadNoLoginEventThread.shared
	}

	/**
	 * Every constructed instance subscribes to the default EventBus, so onMessageEvent fires for
	 * each instance that is built.
	 */
	init{
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * The shared instance is built on first access, which is also when it registers with EventBus;
	 * the constructor stays public, so other instances can be made as well.
	 */
	companion object {
		//获取单例
		val shared: YSDataReport by lazy { YSDataReport()}
		private const val TAG = "YSDataReport"
	}

	/**
	 * Parses valueString as a JSON object; with Gson's default handling every number becomes a
	 * Double, so {"level":3} puts level into the Bundle as 3.0. If parsing fails, the Bundle is
	 * null, but the event is still sent to every SDK and the upload keeps the raw string.
	 */
	fun logEvent(key: String, valueString: String)
	{
		LogTool.writeDebug(TAG, "logEvent $key $valueString")
		val bundle = try {
			mapToBundle(GsonUtils.fromJson(valueString, Map::class.java) as Map<String, Any>?)
		} catch (e: Exception) {
			LogTool.writeDebug(TAG, "logEvent parse $e")
			null
		}
		// AppsFlyer always gets a null value map, so parameters reach only Firebase, Facebook and
		// the upload.
		appsFlyerLibInstance?.logEvent(Utils.getApp(), key, null)
		firebaseAnalyticsInstance?.logEvent(key, bundle)
		facebookLogger?.logEvent(key, bundle)
		// The timestamp is in seconds: 1234567 ms becomes 1234 by integer division.
		YSUploadEventThread.shared.addEvent(
			UploadEvent(
				type = key,
				event_time = System.currentTimeMillis() / 1000,
				data = valueString))
	}

	/**
	 * Same fan-out as the string overload, but the Bundle comes straight from params and the
	 * upload data is params serialised to JSON.
	 */
	fun logEvent(key: String, params: Map<String, Any>? = null)
	{
		LogTool.writeDebug(TAG, "logEvent $key $params")
		val bundle = mapToBundle(params)
		appsFlyerLibInstance?.logEvent(Utils.getApp(), key, null)
		firebaseAnalyticsInstance?.logEvent(key, bundle)
		facebookLogger?.logEvent(key, bundle)
		YSUploadEventThread.shared.addEvent(
			UploadEvent(
				type = key,
				event_time = System.currentTimeMillis() / 1000,
				data = GsonUtils.toJson(params) ?: ""))
	}

	/**
	 * Debug events skip all three SDKs and go only to the debug upload with a timestamp in
	 * seconds.
	 */
	fun debugLogEvent(key: String, valueString: String)
	{
		LogTool.writeDebug(TAG, "debugLogEvent $key $valueString")
		YSUploadDebugEventThread.shared.addEvent(
			UploadEvent(
				type = key,
				event_time = System.currentTimeMillis() / 1000,
				data = valueString))
	}

	/**
	 * Map values may be null here; they only go through JSON serialisation and never into a
	 * Bundle.
	 */
	fun debugLogEvent(key: String, params: Map<String, Any?>? = null)
	{
		LogTool.writeDebug(TAG, "debugLogEvent $key $params")
		YSUploadDebugEventThread.shared.addEvent(
			UploadEvent(
				type = key,
				event_time = System.currentTimeMillis() / 1000,
				data = GsonUtils.toJson(params) ?: ""))
	}
}
