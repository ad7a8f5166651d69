// Stand-in for NeoForge 21.1's ModConfigSpec (not its code): only what the fluorine mod calls, written from those calls.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Values held in memory from their defaults; load sets those that a "name = value" file names.
 */
public class ModConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ModConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
    }

    public void load(Path file) throws IOException {
        values.values().forEach(ConfigValue::reset);
        if (!Files.exists(file))
            return;
        for (String line : Files.readAllLines(file)) {
            String[] parts = line.split("=", 2);
            String name = parts[0].strip();
            if (parts.length == 2 && !name.startsWith("#") && values.containsKey(name))
                values.get(name).parse(parts[1].strip());
        }
    }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        /**
         * The comment text is dropped in this stub, whereas NeoForge writes it into the config
         * file.
         */
        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, new BooleanValue(defaultValue));
        }

        /**
         * min and max are ignored here, as in the long and double overloads, so an out-of-range
         * number read from the file is kept; NeoForge corrects such a value.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(name, new IntValue(defaultValue));
        }

        public LongValue defineInRange(String name, long defaultValue, long min, long max) {
            return add(name, new LongValue(defaultValue));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(name, new DoubleValue(defaultValue));
        }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            values.put(name, value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final T defaultValue;
        private final Function<String, T> parser;
        private T value;

        ConfigValue(T defaultValue, Function<String, T> parser) {
            this.defaultValue = defaultValue;
            this.parser = parser;
            this.value = defaultValue;
        }

        /**
         * This stub returns the default before any load, while NeoForge throws until the config is
         * loaded.
         */
        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        void reset() {
            value = defaultValue;
        }

        void parse(String text) {
            value = parser.apply(text);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue, Boolean::parseBoolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue) {
            super(defaultValue, Integer::parseInt);
        }
    }

    public static class LongValue extends ConfigValue<Long> {
        LongValue(long defaultValue) {
            super(defaultValue, Long::parseLong);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue) {
            super(defaultValue, Double::parseDouble);
        }
    }
}
