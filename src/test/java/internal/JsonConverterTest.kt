/*
 * Tests the JSON and Retrofit support code: Moshi adapters for the checkpoint and waiting-time
 * DTOs, hand-built reflection Type and annotation classes, and response-body wrappers and casters.
 * The public fields and the skip method serve as reflection targets. Their generic types and
 * annotation are what the hand-built classes must match in equality, hash and text.
 */
package internal

import app.converter.*
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import model.VehicleType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.Source
import okio.Timeout
import okio.buffer
import org.junit.Assert.*
import org.junit.Test
import retrofit2.SkipCallbackExecutor
import ru.renvarel.transitkpp.data.dto.CheckpointDTO
import ru.renvarel.transitkpp.data.dto.CheckpointDTO.CheckpointEntranceDTO as Entrance
import ru.renvarel.transitkpp.data.dto.CheckpointDTO.CheckpointEntranceDTO.QueueDTO
import ru.renvarel.transitkpp.data.dto.CheckpointDTO.CheckpointEntranceDTO.QueueDTO.TransportDTO
import ru.renvarel.transitkpp.data.dto.WaitingTimeDTO
import ru.renvarel.transitkpp.data.dto.WaitingTimeDTO.TimeDTO

class JsonConverterTest {
    private val moshi = Moshi.Builder().build()
    /**
     * Its generic type List<String> is matched by a ParameterizedTypeImpl without an owner.
     */
    @JvmField val list: List<String> = listOf()
    @JvmField val arr: Array<List<String>> = arrayOf()
    /**
     * Map.Entry is nested in Map, so its reflected type has Map as owner.
     */
    @JvmField val entry: Map.Entry<String, String>? = null
    /**
     * Holds the real annotation that NoArgAnnotationImpl is compared with.
     */
    @SkipCallbackExecutor fun skip() {}

    @Test // all four checkpoint adapters and both waiting-time adapters read, skip unknown keys and write back
    fun dtoRoundTrip() {
        val a = moshi.adapter(CheckpointDTO::class.java)
        // Unknown keys are skipped at every level, nested arrays and objects included. A truck
        // with a null wait and no level becomes a TransportDTO of two nulls. The explicit null
        // queue stays null, and the missing isClosed reads as null.
        val dto = a.fromJson("""{"x":[1,{"y":2}],"name":"N","inputDirection":{"id":7,"name":"in","w":"?","queue":{"dateTime":"d","q":0,
            "car":{"level":"low","z":{},"wait":30},"truck":{"wait":null}},"isClosed":true},"outputDirection":{"id":8,"name":"out","queue":null}}""")
        assertEquals(CheckpointDTO("N", Entrance(7, "in", QueueDTO("d", TransportDTO("low", 30), TransportDTO(null, null)), true),
            Entrance(8, "out", null, null)), dto)
        // Writing leaves out null fields instead of writing null. The all-null truck becomes {},
        // and the output direction loses its queue and isClosed.
        assertEquals("""{"name":"N","inputDirection":{"id":7,"name":"in","queue":{"dateTime":"d","car":{"level":"low","wait":30},""" +
            """"truck":{}},"isClosed":true},"outputDirection":{"id":8,"name":"out"}}""", a.toJson(dto))
        val w = moshi.adapter(WaitingTimeDTO::class.java)
        val wt = w.fromJson("""{"dateTime":"t","u":null,"car":{"level":"low","wait":5},"truck":{"v":[],"level":"high","wait":4000}}""")!!
        assertEquals(WaitingTimeDTO("t", TimeDTO("low", 5), TimeDTO("high", 4000)), wt)
        assertEquals("""{"dateTime":"t","car":{"level":"low","wait":5},"truck":{"level":"high","wait":4000}}""", w.toJson(wt))
        // timeFor hands back the stored car or truck instance for the vehicle type.
        assertSame(wt.car, wt.timeFor(VehicleType.PASSENGER_CAR))
        assertSame(wt.truck, wt.timeFor(VehicleType.TRUCK))
    }

    @Test // each required field, missing or null, fails with an error naming it
    fun requiredFields() {
        // serializeNulls writes null map values as explicit nulls, which keeps the missing-key and
        // null-value cases apart.
        val any = moshi.adapter(Any::class.java).serializeNulls()
        val time = mapOf("level" to "low", "wait" to 5)
        val ent = mapOf("id" to 1, "name" to "e")
        val cases = listOf(CheckpointDTO::class.java to mapOf("name" to "n", "inputDirection" to ent, "outputDirection" to ent),
            Entrance::class.java to ent, TimeDTO::class.java to time,
            WaitingTimeDTO::class.java to mapOf("dateTime" to "t", "car" to time, "truck" to time))
        // For each type and each required key: the full map parses, removing the key fails with a
        // message naming it at the root, and setting it to null fails with a path ending at that
        // key. Two endings are accepted for the null message.
        for ((type, full) in cases) for (key in full.keys) {
            val a = moshi.adapter(type)
            assertNotNull(a.fromJson(any.toJson(full)))
            val missing = assertThrows(JsonDataException::class.java) { a.fromJson(any.toJson(full - key)) }
            assertEquals("Required value '$key' missing at \$", missing.message)
            val nul = assertThrows(JsonDataException::class.java) { a.fromJson(any.toJson(full + (key to null))) }
            assertTrue(nul.message, nul.message!!.endsWith("null at \$.$key") || nul.message!!.endsWith("NULL at path \$.$key"))
        }
    }

    @Test // the type impls equal and hash like the JDK's reflected types; bad owners and primitive arguments throw
    fun typeImpls() {
        // Reads the generic type of one of this class's public fields by name.
        val f = { n: String -> javaClass.getField(n).genericType }
        val p = ParameterizedTypeImpl(null, List::class.java, String::class.java)
        val e = ParameterizedTypeImpl(Map::class.java, Map.Entry::class.java, String::class.java, String::class.java)
        // Equality is checked both ways, so the reflected type's equals must accept the custom
        // class and the custom class's must accept it.
        for ((mine, jdk) in listOf(p to f("list"), e to f("entry"), GenericArrayTypeImpl(p) to f("arr"))) {
            assertTrue("$mine", mine == jdk && jdk == mine)
            assertEquals(jdk.hashCode(), mine.hashCode())
            assertEquals(jdk.toString(), mine.toString())
        }
        // A different type argument or element type must not compare equal.
        assertNotEquals(ParameterizedTypeImpl(null, List::class.java, Int::class.javaObjectType), f("list"))
        assertNotEquals(GenericArrayTypeImpl(String::class.java), f("arr"))
        // Map.Entry is nested and must get its owner, List is top-level and must not have one, and
        // a primitive cannot be a type argument; all three throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { ParameterizedTypeImpl(null, Map.Entry::class.java, String::class.java) }
        assertThrows(IllegalArgumentException::class.java) { ParameterizedTypeImpl(Map::class.java, List::class.java, String::class.java) }
        assertThrows(IllegalArgumentException::class.java) { ParameterizedTypeImpl(null, List::class.java, Int::class.javaPrimitiveType) }
    }

    @Test // NoArgAnnotationImpl is interchangeable with a real @SkipCallbackExecutor
    fun noArgAnnotation() {
        val real = javaClass.getMethod("skip").getAnnotation(SkipCallbackExecutor::class.java)
        val mine = NoArgAnnotationImpl.INSTANCE
        // Equal both ways with the reflected annotation but not with one of another type. An
        // annotation without members hashes to 0 under the Annotation contract.
        assertTrue(mine == real && real == mine)
        assertFalse(mine.equals(javaClass.getMethod("noArgAnnotation").getAnnotation(Test::class.java)))
        assertEquals(0, mine.hashCode())
        assertEquals(real.hashCode(), mine.hashCode())
        assertEquals(real.toString(), mine.toString())
        assertEquals(real.annotationClass.java, mine.annotationType())
    }

    @Test // buffering body records and rethrows read failures; converted body refuses reads; casters cast or throw
    fun bodiesAndCasters() {
        val type = "text/plain".toMediaType()
        val boom = IOException("boom")
        val failing = object : Source {
            // Fails on every read, to drive the wrapper's failure path.
            override fun read(sink: Buffer, byteCount: Long): Long = throw boom
            override fun timeout() = Timeout.NONE
            override fun close() {}
        }
        // The declared length 5 is reported from the wrapped body even though no byte can be read.
        val body = BufferingResponseBody(failing.buffer().asResponseBody(type, 5))
        assertNull(body.failure)
        // The read error is rethrown as the same instance and also kept in failure, which stays
        // null while reads succeed.
        assertSame(boom, assertThrows(IOException::class.java) { body.source().readUtf8() })
        assertSame(boom, body.failure)
        assertEquals(type, body.contentType())
        assertEquals(5L, body.contentLength())
        val ok = BufferingResponseBody("ok".toResponseBody(type))
        assertEquals("ok" to null, ok.string() to ok.failure)
        // A converted body carries only type and length; opening its source throws
        // IllegalStateException.
        val conv = ConvertedResponseBody(type, 7)
        assertEquals(type to 7L, conv.contentType() to conv.contentLength())
        assertThrows(IllegalStateException::class.java) { conv.source() }
        val resp = Response.Builder().request(Request.Builder().url("http://127.0.0.1/").build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK").build()
        // Each caster returns its argument unchanged when it has the right type and throws
        // ClassCastException otherwise.
        assertSame(resp, ResponseCaster.INSTANCE.convert(resp))
        assertSame(conv, ResponseBodyCaster.INSTANCE.convert(conv))
        assertThrows(ClassCastException::class.java) { ResponseCaster.INSTANCE.convert(conv) }
        assertThrows(ClassCastException::class.java) { ResponseBodyCaster.INSTANCE.convert(resp) }
    }
}
