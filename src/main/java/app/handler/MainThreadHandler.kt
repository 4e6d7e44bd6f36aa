/*
 * Builds a main-thread coroutine dispatcher from a Handler that posts asynchronous messages, which
 * synchronization barriers do not hold back. The Handler is reached through reflection on the
 * platform factory or constructor.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Method
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandler {

    /**
     * Null when handler creation throws, for example when reflective access is denied.
     */
    private val handlerWrapper = runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    // Creates an asynchronous handler, falling back to a plain one when the hidden constructor is missing.
    fun createHandler(looper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // createAsync is static, so it is invoked with a null receiver.
            val createAsyncMethod: Method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            createAsyncMethod(null, looper) as Handler
        } else {
            try {
                // The three-argument constructor's final true makes every message asynchronous.
                // Other reflection failures are not caught here.
                val constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
}
