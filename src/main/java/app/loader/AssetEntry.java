package app.loader;

/**
 * One entry read from the loaded asset: its name and its bytes.
 */
public final class AssetEntry {
    public final String name;
    public final byte[] data;

    public AssetEntry(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
