/*
 * Robolectric tests of the dependency providers. They cover NetworkModule bindings picked by
 * index, the API client's base URL, the Retrofit RemoteApi and repository against a local stub
 * backend, and the container's view-model factory. The base URL comes from the system property in
 * key. Before and After clear it and then restore any earlier value, so one test's setting never
 * reaches another. await runs suspend calls by idling the main looper until they finish.
 */
package internal

import android.content.SharedPreferences
import android.os.Looper
import androidx.lifecycle.ViewModel
import api.RemoteApi
import app.di.*
import app.sync.HomeViewModel
import app.transit.cache.CheckpointsRepository
import backend.BackendServer
import cache.CacheStore
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.nio.file.Paths
import javax.inject.Provider
import kotlinx.coroutines.*
import network.ApiClient
import network.NetworkModule
import network.PreferencesModule
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.renvarel.transitkpp.data.dto.CheckpointDTO
import ru.renvarel.transitkpp.data.dto.CheckpointDTO.CheckpointEntranceDTO as Entrance
import ru.renvarel.transitkpp.data.dto.CheckpointDTO.CheckpointEntranceDTO.QueueDTO
import ru.renvarel.transitkpp.data.dto.CheckpointDTO.CheckpointEntranceDTO.QueueDTO.TransportDTO
import ru.renvarel.transitkpp.data.dto.WaitingTimeDTO
import ru.renvarel.transitkpp.data.dto.WaitingTimeDTO.TimeDTO

@RunWith(RobolectricTestRunner::class)
class DiTest {
    private val key = "transitkpp.baseUrl"
    private var saved: String? = null
    private val app = RuntimeEnvironment.getApplication()
    private val m = NetworkModule()
    private val ctx = Provider { app }
    /**
     * Combines the module's OkHttpClient (binding 2) with its converter factory (binding 0). A new
     * provider is built on each call, and the test below shows each one picks up the property's
     * current value.
     */
    private fun client() = NetworkProvider(m, ModuleProvider(m, 2), ModuleProvider(m, 0))

    @Before fun clearUrl() { saved = System.clearProperty(key) }
    /**
     * Puts the earlier value back if there was one, otherwise leaves the property cleared.
     */
    @After fun restoreUrl() { saved?.let { System.setProperty(key, it) } ?: System.clearProperty(key) }

    @Test // module bindings 0/1/2, the map binding as a live read-only view, and the shared preferences binding
    fun modulesAndPreferences() {
        assertTrue(ModuleProvider(m, 0).get() is MoshiConverterFactory)
        assertTrue(ModuleProvider(m, 1).get() is Moshi)
        assertTrue(ModuleProvider(m, 2).get() is OkHttpClient)
        val map = linkedMapOf<Any, Any>("a" to 1)
        // Given a map, ModuleProvider returns a live view over it rather than a copy: the later
        // put shows through, and writing through the view throws.
        @Suppress("UNCHECKED_CAST") val view = ModuleProvider(map).get() as MutableMap<Any, Any>
        map["b"] = 2
        assertEquals(mapOf("a" to 1, "b" to 2), view)
        assertThrows(UnsupportedOperationException::class.java) { view["c"] = 3 }
        // Binding 0 of the preferences module is the app's shared preferences file, checked by
        // writing through it and reading back by file name.
        val prefs = ProviderFactory(PreferencesModule(), ctx, 0).get() as SharedPreferences
        prefs.edit().putString("k", "v").commit()
        assertEquals("v", app.getSharedPreferences("APP_SHARED_PREFERENCES", 0).getString("k", null))
    }

    @Test // the ApiClient takes the default or configured base URL, and one not ending in / throws
    fun apiClientBaseUrl() {
        assertEquals("https://backend.example/api/", (client().get() as ApiClient).retrofit.baseUrl().toString())
        System.setProperty(key, "http://127.0.0.1:9/v1/")
        assertEquals("http://127.0.0.1:9/v1/", (client().get() as ApiClient).retrofit.baseUrl().toString())
        // Retrofit rejects a base URL whose path does not end in a slash, so building the client
        // throws IllegalArgumentException.
        System.setProperty(key, "http://127.0.0.1:9/v1")
        assertThrows(IllegalArgumentException::class.java) { client().get() }
    }

    @Test // the RemoteApi proxy and the CheckpointsRepository binding reach the local backend through Retrofit
    fun remoteApiAndRepository() {
        // Port 0 lets the system choose a free port; the stub file supplies the backend's answers.
        val server = BackendServer.start(0, Paths.get("stubs/backend/data.json"))
        try {
            System.setProperty(key, BackendServer.baseUrl(server))
            // Binding 1 yields the RemoteApi, which Retrofit implements as a dynamic proxy.
            val api = ProviderFactory(m, client(), 1).get() as RemoteApi
            assertTrue(Proxy.isProxyClass(api.javaClass))
            val list = await { api.load() }
            assertEquals(listOf("Northgate", "Riverside", "Hillpass", "Eastport", "Westbridge"), list.map { it.name })
            // The third checkpoint has no input queue and an output queue with both transport
            // entries.
            assertEquals(CheckpointDTO("Hillpass", Entrance(301, "Hillpass entry", null, true), Entrance(302, "Hillpass exit",
                QueueDTO("2024-05-20T14:00:00", TransportDTO("low", 30), TransportDTO("low", 1200)), false)), list[2])
            val cache = CacheStore(app.getSharedPreferences("APP_SHARED_PREFERENCES", 0), ModuleProvider(m, 1).get() as Moshi)
            // The repository is built from the proxy and a cache over the same preferences file,
            // and reads 15 waiting entries for entrance 101 and period 0.
            val repo = NetworkProvider(ctx, Provider { api }, Provider { cache }).get() as CheckpointsRepository
            val w = await { repo.readWaitings(101, 0) }
            assertEquals(15, w.size)
            assertEquals(WaitingTimeDTO("2024-05-20T14:00:00", TimeDTO("high", 5400), TimeDTO("high", 9000)), w.last())
        } finally {
            server.stop(0)
        }
    }

    @Test // the container's factory builds HomeViewModel and rejects classes it has no provider for
    fun viewModelFactory() {
        val f = AppContainer(PreferencesModule(), m, app).viewModelFactory
        assertTrue(f.create(HomeViewModel::class.java) is HomeViewModel)
        // The base ViewModel class has no provider, so create throws IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { f.create(ViewModel::class.java) }
    }

    /**
     * Starts block on Dispatchers.Unconfined, so it runs on this thread up to its first
     * suspension. It then idles the Robolectric main looper every 10 ms until the Deferred
     * completes or 10 s pass. runBlocking returns the result or rethrows the failure.
     */
    private fun <T> await(block: suspend () -> T): T {
        val d = CoroutineScope(Dispatchers.Unconfined).async { block() }
        val end = System.currentTimeMillis() + 10_000
        while (!d.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no response in 10 s", d.isCompleted)
        return runBlocking { d.await() }
    }
}
