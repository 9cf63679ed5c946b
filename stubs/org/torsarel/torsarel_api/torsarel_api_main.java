// Replacement of the API mod: its debug switch, and the configs that it writes, reads and registers for other mods.
package org.torsarel.torsarel_api;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class torsarel_api_main {
    public static boolean debugMode = false;
    static final Map<String, Object> values = new HashMap<>();

    public static boolean isDebugMode() {
        return debugMode;
    }

    /** Each entry is name -> [type, comment, default, min, max]; the values are kept under "modId:name". */
    public static void createConfig(String modId, String fileName, FMLJavaModLoadingContext context, Map<String, List<Object>> params) {
        Path file = Path.of("config", fileName + ".toml");
        Properties read = new Properties();
        try {
            if (Files.notExists(file)) {
                StringBuilder text = new StringBuilder();
                params.forEach((name, entry) -> text.append("# ").append(entry.get(1)).append('\n')
                        .append("# Range: ").append(entry.get(3)).append(" ~ ").append(entry.get(4)).append('\n')
                        .append(name).append(" = ").append(entry.get(2)).append('\n'));
                Files.createDirectories(file.getParent());
                Files.writeString(file, text);
            }
            try (Reader reader = Files.newBufferedReader(file)) {
                read.load(reader);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        params.forEach((name, entry) -> values.put(modId + ":" + name, valueOf(read.getProperty(name), entry)));
        context.registerConfig(new ModConfig(modId));
    }

    /** The file's value in the entry's type, or the default where it is missing, unreadable or out of range. */
    @SuppressWarnings("unchecked")
    private static Object valueOf(String text, List<Object> entry) {
        if (text == null) return entry.get(2);
        try {
            Comparable<Object> value = (Comparable<Object>) ((Class<?>) entry.get(0)).getMethod("valueOf", String.class).invoke(null, text.trim());
            if (value.compareTo(entry.get(3)) >= 0 && value.compareTo(entry.get(4)) <= 0) return value;
        } catch (ReflectiveOperationException e) {
            // unreadable: the default below
        }
        return entry.get(2);
    }
}
