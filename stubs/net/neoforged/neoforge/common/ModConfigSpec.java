// Stand-in for NeoForge's ModConfigSpec: named settings with comments, defaults and ranges, in sections.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.CommentedConfig;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    // Puts each value of the wrong type back to its default and each one out of range to the nearest
    // bound, writes the comments, and returns how many values it changed.
    public int correct(CommentedConfig config) {
        int changed = 0;
        // Keys the spec does not define are left in the file; NeoForge's spec removes them while
        // correcting.
        for (ConfigValue<?> value : values) {
            Object old = config.get(value.path);
            Object corrected = value.correct(old);
            if (!corrected.equals(old)) {
                config.set(value.path, corrected);
                changed++;
            }
            config.setComment(value.path, value.comment);
        }
        return changed;
    }

    public void acceptConfig(CommentedConfig config) {
        values.forEach(value -> value.config = config);
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String section) {
            path.add(section);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(this, name, defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(this, name, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(this, name, defaultValue, min, max));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = "";
            return value;
        }
    }

    public static class ConfigValue<T extends Comparable<T>> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final T min;
        private final T max;
        private CommentedConfig config;

        ConfigValue(Builder builder, String name, T defaultValue, T min, T max) {
            List<String> path = new ArrayList<>(builder.path);
            path.add(name);
            this.path = List.copyOf(path);
            this.comment = min == null ? builder.comment : builder.comment + "\nRange: " + min + " ~ " + max;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        public T get() {
            if (config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            return config.get(path);
        }

        public void set(T value) {
            config.set(path, value);
        }

        @SuppressWarnings("unchecked")
        private T correct(Object value) {
            if (!defaultValue.getClass().isInstance(value)) {
                return defaultValue;
            }
            T typed = (T) value;
            if (min != null && typed.compareTo(min) < 0) {
                return min;
            }
            return max != null && typed.compareTo(max) > 0 ? max : typed;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String name, boolean defaultValue) {
            super(builder, name, defaultValue, null, null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String name, int defaultValue, int min, int max) {
            super(builder, name, defaultValue, min, max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder builder, String name, double defaultValue, double min, double max) {
            super(builder, name, defaultValue, min, max);
        }
    }
}
