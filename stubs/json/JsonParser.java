// Stand-in for com.squareup.moshi.Moshi: holds the real Moshi built from the builder.
package json;

import com.squareup.moshi.Moshi;

public final class JsonParser {
    public final Moshi moshi;

    public JsonParser(JsonParserBuilder builder) {
        this.moshi = builder.builder.build();
    }
}
