// Stand-in for Minecraft's Text and MutableText (net.minecraft.text.Text), intermediary class_2561.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

public class class_2561 {
    private static final Pattern LANG_FILE = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
    private static volatile Map<String, String> language;
    private final String key;
    private final String literal;
    private final Object[] args;
    private Integer color;

    private class_2561(String key, String literal, Object[] args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(null, text, new Object[0]);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, null, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, null, args.clone());
    }

    public class_2561 withColor(int rgb) {
        this.color = rgb;
        return this;
    }

    public String getString() {
        return key == null ? literal : fill(language().get(key));
    }

    private String fill(String format) {
        if (format == null) {
            return key;
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        // Any % that does not begin %s, %% or %N$s is copied as plain text here, and the rest
        // still gets filled in; Minecraft's translation fails on it and shows the raw unformatted
        // translation instead.
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            if (c != '%' || i + 1 >= format.length()) {
                out.append(c);
                continue;
            }
            int j = i + 1;
            while (j < format.length() && Character.isDigit(format.charAt(j))) {
                j++;
            }
            if (j >= format.length()) {
                out.append(c);
            } else if (format.charAt(j) == '%' && j == i + 1) {
                out.append('%');
                i = j;
            } else if (format.charAt(j) == 's' && j == i + 1) {
                out.append(arg(next++));
                i = j;
            } else if (j > i + 1 && format.charAt(j) == '$' && j + 1 < format.length() && format.charAt(j + 1) == 's') {
                out.append(arg(Integer.parseInt(format.substring(i + 1, j)) - 1));
                i = j + 1;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private String arg(int index) {
        if (index < 0 || index >= args.length) {
            // An index outside the arguments gives an empty string here; Minecraft treats it as a
            // translation error and shows the whole unformatted translation.
            return "";
        }
        Object a = args[index];
        return a instanceof class_2561 text ? text.getString() : String.valueOf(a);
    }

    private static Map<String, String> language() {
        if (language == null) {
            synchronized (class_2561.class) {
                if (language == null) {
                    language = loadLanguage();
                }
            }
        }
        return language;
    }

    /**
     * Reads every en_us.json under an assets namespace that the class loader or class path can
     * reach, merging all of them with later files winning; Minecraft resolves keys through its
     * Language instance instead.
     */
    private static Map<String, String> loadLanguage() {
        Map<String, String> map = new HashMap<>();
        Set<String> files = new LinkedHashSet<>();
        Set<String> jars = new LinkedHashSet<>();
        ClassLoader loader = class_2561.class.getClassLoader();
        try {
            List<URL> roots = new ArrayList<>();
            for (String probe : new String[]{"assets", "assets/", "META-INF/MANIFEST.MF"}) {
                roots.addAll(Collections.list(loader.getResources(probe)));
            }
            for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
                File file = new File(entry);
                if (file.isDirectory()) {
                    roots.add(new File(file, "assets").toURI().toURL());
                } else if (file.isFile()) {
                    roots.add(new URL("jar:" + file.toURI() + "!/"));
                }
            }
            for (URL url : roots) {
                String base = url.toString().substring(0, url.toString().indexOf("!/") + 2);
                if ("jar".equals(url.getProtocol()) && jars.add(base)) {
                    JarFile jar = ((JarURLConnection) new URL(base).openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        if (LANG_FILE.matcher(name).matches()) {
                            files.add(base + name);
                        }
                    }
                } else if ("file".equals(url.getProtocol()) && url.getPath().replaceAll("/$", "").endsWith("assets")) {
                    File[] namespaces = new File(url.toURI()).listFiles();
                    for (File ns : namespaces == null ? new File[0] : namespaces) {
                        Path lang = ns.toPath().resolve("lang/en_us.json");
                        if (Files.isRegularFile(lang)) {
                            files.add(lang.toUri().toURL().toString());
                        }
                    }
                }
            }
            for (String file : files) {
                try (InputStream in = new URL(file).openStream()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                        map.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read the language files", e);
        }
        return map;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2561 t && java.util.Objects.equals(t.key, key) && java.util.Objects.equals(t.literal, literal)
                && java.util.Arrays.equals(t.args, args) && java.util.Objects.equals(t.color, color);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(key, literal, java.util.Arrays.hashCode(args));
    }

    @Override
    public String toString() {
        return getString();
    }
}
