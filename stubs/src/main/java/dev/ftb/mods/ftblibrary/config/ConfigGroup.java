// Stand-in for FTB Library's ConfigGroup (not its code): only what the fluorine mod calls, written from those calls.
package dev.ftb.mods.ftblibrary.config;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Keeps each value's setter by name, as the quest editor uses them to store what is typed.
 */
public class ConfigGroup {
    public final Map<String, Consumer<String>> setters = new LinkedHashMap<>();

    public void addInt(String id, int value, Consumer<Integer> setter, int defaultValue, int min, int max) {
        setters.put(id, text -> setter.accept(Math.max(min, Math.min(max, Integer.parseInt(text)))));
    }

    public void addLong(String id, long value, Consumer<Long> setter, long defaultValue, long min, long max) {
        setters.put(id, text -> setter.accept(Math.max(min, Math.min(max, Long.parseLong(text)))));
    }
}
