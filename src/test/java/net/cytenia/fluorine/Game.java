package net.cytenia.fluorine;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the game through its launcher, as a user does, in a JVM of its own with the folder as its
 * game folder, types the lines at its console and returns all it printed.
 */
public final class Game {
    public static String Run(Path folder, String... lines) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main")
                .directory(folder.toFile()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write((String.join("\n", lines) + "\nstop\n").getBytes(StandardCharsets.UTF_8));
        }
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return output;
    }

    /**
     * Writes config/fluorine-common.toml as an admin edits it.
     */
    public static void Config(Path folder, String... lines) throws IOException {
        Files.createDirectories(folder.resolve("config"));
        Files.writeString(folder.resolve("config/fluorine-common.toml"), String.join("\n", lines));
    }

    /**
     * What was printed after the first console line that starts with the text.
     */
    public static String After(String output, String line) {
        return output.substring(output.indexOf("> " + line));
    }

    /**
     * What was printed from the console line that starts with the first text to the next line.
     */
    public static String Between(String output, String line) {
        String after = After(output, line);
        return after.substring(0, after.indexOf("\n> ") + 1);
    }

    public static int Count(String output, String text) {
        return output.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }
}
