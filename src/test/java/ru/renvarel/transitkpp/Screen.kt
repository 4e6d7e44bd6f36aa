package ru.renvarel.transitkpp

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.renvarel.transitkpp.presentation.home.HomeActivity

/** The backend stand-in on one free local port that the app's base-URL setting points at; its answers can be switched. */
object Backend {
    val data: Path = Paths.get("stubs/backend/data.json")
    private var server: HttpServer? = BackendServer.start(0, data)
    private val port = server!!.address.port

    init {
        System.setProperty("transitkpp.baseUrl", BackendServer.baseUrl(server))
    }

    fun serve(file: Path = data) = replace { BackendServer.start(port, file) }

    /** Serves a copy of the data with one text replaced. */
    fun serveReplacing(old: String, new: String) =
        serve(Files.createTempFile("data", ".json").also { Files.writeString(it, Files.readString(data).replace(old, new)) })

    fun answer(code: Int, body: String = "") = replace {
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { it.sendResponseHeaders(code, body.length.toLong()); it.responseBody.write(body.toByteArray()); it.close() }
            start()
        }
    }

    fun stop() = replace { null }

    private fun replace(next: () -> HttpServer?) {
        server?.stop(0)
        server = next()
    }
}

fun launch(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

/** Runs the main looper until the check passes, or fails with it after ten seconds. */
fun eventually(check: () -> Unit) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        try {
            return check()
        } catch (e: Throwable) {
            if (System.currentTimeMillis() > end) throw e
        }
        Thread.sleep(20)
    }
}

/** The list item view at a position, laid out on a tall screen so that every row is there. */
fun HomeActivity.row(position: Int): View {
    window.decorView.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
    }
    return binding.listRv.findViewHolderForAdapterPosition(position)!!.itemView
}

fun View.text(id: Int): String = findViewById<TextView>(id)!!.text.toString()

/** A checkpoint row as "name|entrance|waiting time". */
fun HomeActivity.rowText(position: Int) =
    row(position).run { "${text(R.id.checkpointTitleTv)}|${text(R.id.entranceTitleTv)}|${text(R.id.waitingTimeTv)}" }

/** What a pull on the list does. */
fun HomeActivity.pull() {
    SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        .get(binding.contentSRL).let { (it as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
}
