// Stand-in for Minecraft 1.21.1's CompoundTag (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.nbt;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps string, int and long values; a missing key reads "", 0 or 0L. Written as one
 * "key=value" line each.
 */
public class CompoundTag {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, Integer.toString(value));
    }

    public void putLong(String key, long value) {
        values.put(key, Long.toString(value));
    }

    public String getString(String key) {
        return values.getOrDefault(key, "");
    }

    public int getInt(String key) {
        return values.containsKey(key) ? Integer.parseInt(values.get(key)) : 0;
    }

    public long getLong(String key) {
        return values.containsKey(key) ? Long.parseLong(values.get(key)) : 0L;
    }

    public static CompoundTag read(Path file) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (String line : Files.readAllLines(file)) {
            int equals = line.indexOf('=');
            if (equals > 0)
                tag.values.put(line.substring(0, equals), line.substring(equals + 1));
        }
        return tag;
    }

    public void write(Path file) throws IOException {
        StringBuilder text = new StringBuilder();
        values.forEach((key, value) -> text.append(key).append('=').append(value).append('\n'));
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }
}
