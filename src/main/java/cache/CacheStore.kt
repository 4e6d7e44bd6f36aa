/*
 * Serializes the whole checkpoint list with one Moshi list adapter into a single preferences
 * string, which each write replaces and each read decodes.
 */
package cache

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.renvarel.transitkpp.data.dto.CheckpointDTO

/**
 * Keeps the last checkpoint list as JSON in shared preferences.
 */
class CacheStore(private val preferences: SharedPreferences, moshi: Moshi) {

    /**
     * Built once for List<CheckpointDTO>, so read and write share one adapter.
     */
    private val adapter: JsonAdapter<List<CheckpointDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CheckpointDTO::class.java))

    /**
     * True once any value has been stored under KEY, which is exactly when read stops throwing.
     */
    fun hasData(): Boolean = preferences.contains(KEY)

    // With nothing stored this throws.
    fun read(): List<CheckpointDTO> =
        adapter.fromJson(preferences.getString(KEY, null) ?: error("No cached checkpoints."))!!

    fun write(list: List<CheckpointDTO>) {
        // apply() saves in the background, so a failed disk write is not reported to the caller.
        preferences.edit().putString(KEY, adapter.toJson(list)).apply()
    }

    private companion object {
        const val KEY = "CHECKPOINTS"
    }
}
