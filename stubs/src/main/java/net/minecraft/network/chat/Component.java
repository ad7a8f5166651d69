// Stand-in for Minecraft 1.21.1's Component (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.Resource;
import io.github.classgraph.ScanResult;

/**
 * A literal text, or a translation key resolved through assets/NAMESPACE/lang/en_us.json found on
 * the classpath, as the server's language hook does.
 */
public class Component {
    /**
     * A "%%" in a translation is not an escape in this stub, which prints it as two percent signs,
     * unlike Minecraft, which prints one.
     */
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?[sd]");
    private static Map<String, String> language;

    private final String text;
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component nullToEmpty(String text) {
        return literal(text == null ? "" : text);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public String getString() {
        if (args == null)
            return text;
        String format = language().getOrDefault(text, text);
        Matcher matcher = ARG.matcher(format);
        StringBuilder result = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
            Object arg = index < args.length ? args[index] : "";
            matcher.appendReplacement(result, Matcher.quoteReplacement(arg instanceof Component c ? c.getString() : String.valueOf(arg)));
        }
        return matcher.appendTail(result).toString();
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try (ScanResult scan = new ClassGraph().acceptPaths("assets").scan()) {
                for (Resource resource : scan.getResourcesMatchingWildcard("assets/*/lang/en_us.json")) {
                    language.putAll(new Gson().<Map<String, String>>fromJson(resource.getContentAsString(), new TypeToken<Map<String, String>>() {}.getType()));
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return language;
    }

    @Override
    public String toString() {
        return getString();
    }
}
