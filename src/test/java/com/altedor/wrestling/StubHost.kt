package com.altedor.wrestling

import com.altedor.stubserver.StubServer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Points the app at the stub server and lets the main looper run while a test waits. */
object StubHost {

    fun start() {
        val url = "http://127.0.0.1:${StubServer.start(0)}/"
        System.setProperty("BASE_API_URL", url)
        System.setProperty("BASE_LOGIN_URL", url)
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds. */
    fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting" }
            Thread.sleep(10)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
    }
}
