// Stand-in for retrofit2.converter.moshi.MoshiConverterFactory: holds the real factory over the parser's Moshi.
package converter;

import json.JsonParser;

public final class MoshiConverterFactory {
    public final retrofit2.converter.moshi.MoshiConverterFactory factory;

    public MoshiConverterFactory(JsonParser parser) {
        this.factory = retrofit2.converter.moshi.MoshiConverterFactory.create(parser.moshi);
    }
}
