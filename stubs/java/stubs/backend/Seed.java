// Stand-in for the app's backend server (not a library): finds and reads a seed data file of the local test server.
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * A seed file is looked up, in this order: the path given to Backend.start, the system property
 * "ddzw.backend.seed.&lt;name&gt;" (a file path), stubs/backend/&lt;name&gt; under the working directory or
 * any parent of it, then the class path (/&lt;name&gt; or /stubs/backend/&lt;name&gt;). "{base}" in the text
 * is replaced by the server's base URL.
 */
final class Seed {
    private Seed() {
    }

    static JsonObject load(String name, Path explicit, String baseUrl) throws IOException {
        String text = read(name, explicit);
        if (text == null) {
            throw new IOException("seed file " + name + " not found (working dir " + Paths.get("").toAbsolutePath() + ")");
        }
        return JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
    }

    private static String read(String name, Path explicit) throws IOException {
        if (explicit != null) {
            return new String(Files.readAllBytes(explicit), StandardCharsets.UTF_8);
        }
        String property = System.getProperty("ddzw.backend.seed." + name);
        if (property != null) {
            return new String(Files.readAllBytes(Paths.get(property)), StandardCharsets.UTF_8);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path file = dir.resolve("stubs").resolve("backend").resolve(name);
            if (Files.isRegularFile(file)) {
                return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            }
        }
        for (String resource : new String[]{"/" + name, "/stubs/backend/" + name}) {
            try (InputStream in = Seed.class.getResourceAsStream(resource)) {
                if (in != null) {
                    return new String(Request.readAll(in), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }
}
