/*
 * Handles a web-side request by passing its JSRequest unchanged to NativeModule.methodFromWeb.
 */
package com.elnora.memory.widget.jsBridge

import android.app.Activity
import android.webkit.WebView

import com.zbsw.jsbridge.BaseBridgeApi
import com.zbsw.jsbridge.bean.JSRequest

import common.NativeModule

import kotlin.jvm.JvmStatic

class DataApi : BaseBridgeApi() {
    companion object {
        /**
         * JvmStatic makes this callable as a static method of DataApi itself, not only through the
         * companion object.
         */
        @JvmStatic
        fun collectionInvite(webView: WebView, activity: Activity, param: JSRequest) {
            NativeModule.methodFromWeb(param)
        }
    }
}
