/*
 * Robolectric tests of small platform parts: the main-dispatcher config, a handler factory, the
 * startup profile task, an asset stream loader, and helpers for package info, SDK-dependent
 * delegates and an object wrapper. Where the work runs on another thread, the test waits on a
 * LinkedBlockingQueue or polls a file against a deadline instead of assuming it has already
 * finished.
 */
package internal

import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import app.coroutines.MainDispatcherConfig
import app.dynamic.ObjectWrapper
import app.handler.MainThreadHandler
import app.loader.*
import app.sdk.SdkAwareProvider
import app.sdk.SdkVersion
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import random.LegacyDelegate
import tasks.SerialExecutor

@RunWith(RobolectricTestRunner::class)
class PartsTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test // the class loads with kotlinx.coroutines.main.delay=true (main dispatcher branch); defaultDelay stays 0
    fun mainDispatcherConfig() {
        // Set before the class is first read, so it loads down the main-dispatcher branch. The
        // property is cleared in finally so later code sees the default.
        System.setProperty("kotlinx.coroutines.main.delay", "true")
        try { assertEquals(0, MainDispatcherConfig.defaultDelay) } finally { System.clearProperty("kotlinx.coroutines.main.delay") }
    }

    @Test // the handler sends asynchronous messages, run on the given looper
    fun createHandler() {
        // A HandlerThread supplies a looper other than the test thread's.
        val t = HandlerThread("h").apply { start() }
        try {
            val h = MainThreadHandler.createHandler(t.looper)
            val res = LinkedBlockingQueue<Any>()
            lateinit var m: Message
            // The callback records whether the message was sent as asynchronous and which looper
            // ran it. lateinit lets the lambda refer to the message it belongs to.
            m = Message.obtain(h) { res += m.isAsynchronous; res += Looper.myLooper()!! }
            h.sendMessage(m)
            assertEquals(true, res.poll(5, SECONDS)); assertSame(t.looper, res.poll(5, SECONDS))
        } finally { t.quit() }
    }

    @Test // kind 1 writes filesDir/startup-profile at once; kind 0 has a pool do it
    fun startupTask() {
        val f = File(ctx.filesDir, "startup-profile").apply { delete() }
        // Kind 1 writes the file inside run, so it already exists when run returns.
        StartupTask(ctx, 1).run(); assertTrue(f.exists())
        f.delete(); StartupTask(ctx, 0).run()
        // Kind 0 hands the write to a pool, so the file is polled for up to 5 s.
        val end = System.nanoTime() + 5_000_000_000
        while (!f.exists() && System.nanoTime() < end) Thread.sleep(10)
        assertTrue(f.exists())
    }

    @Test // no profile version on 35; compressed asset reported, missing one not; results arrive on the executor's thread
    fun assetStreamLoader() {
        val zip = File(ctx.cacheDir, "a.apk")
        // A zip with one 4096-byte asset; ZipOutputStream deflates entries by default, so the
        // asset is stored compressed.
        ZipOutputStream(zip.outputStream()).use { z -> z.putNextEntry(ZipEntry("assets/c.txt")); z.write(ByteArray(4096)); z.closeEntry() }
        // The deprecated constructor and addAssetPath give an AssetManager that sees only this
        // zip.
        @Suppress("DEPRECATION") val am = AssetManager::class.java.getConstructor().newInstance().apply { addAssetPath(zip.path) }
        val ev = LinkedBlockingQueue<String>()
        val l = object : LoadFallback {
            override fun onAssetCompressed() { ev += "compressed" }
            override fun onResult(code: Int, payload: Any?) { ev += "$code $payload ${Thread.currentThread().name}" }
        }
        val loader = AssetStreamLoader(am, SerialExecutor(5), l, "c.txt", zip)
        assertNull(loader.profileVersion)
        // A compressed asset yields null plus an onAssetCompressed event; a missing asset yields
        // null with no event.
        assertNull(loader.openAssetStream(am, "c.txt")); assertEquals("compressed", ev.poll())
        assertNull(loader.openAssetStream(am, "none")); assertNull(ev.poll())
        // dispatch delivers through the SerialExecutor, whose thread name appears in the recorded
        // event.
        loader.dispatch(7, "p"); assertEquals("7 p SerialExecutor", ev.poll(5, SECONDS))
    }

    @Test // own package entry (unknown name throws); API 35 picks the legacy delegate; wrapper answers for IObjectWrapper
    fun platformHelpers() {
        assertEquals(ctx.packageName, PackageInfoHelper.getCurrentPackageInfo(ctx.packageManager, ctx).packageName)
        assertThrows(PackageManager.NameNotFoundException::class.java) {
            // A context reporting an unknown package name makes the lookup throw
            // NameNotFoundException.
            PackageInfoHelper.getCurrentPackageInfo(ctx.packageManager, object : ContextWrapper(ctx) { override fun getPackageName() = "no.such" })
        }
        // The test runs at SDK 35, where the provider picks LegacyDelegate.
        assertEquals(35, SdkVersion.SDK_INT); assertTrue(SdkAwareProvider().createDelegate() is LegacyDelegate)
        val d = "com.google.android.gms.dynamic.IObjectWrapper"; val w = ObjectWrapper("v")
        // The wrapper reports its descriptor, answers its own descriptor with itself, and is its
        // own binder.
        assertEquals(d, w.interfaceDescriptor); assertSame(w, w.queryLocalInterface(d)); assertSame(w, w.asBinder())
    }
}
