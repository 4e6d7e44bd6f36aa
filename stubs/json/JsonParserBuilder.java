// Stand-in for com.squareup.moshi.Moshi.Builder: holds the real builder.
package json;

import com.squareup.moshi.Moshi;

public final class JsonParserBuilder {
    public final Moshi.Builder builder = new Moshi.Builder();
}
