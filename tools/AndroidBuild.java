/*
 * Runs once per build as a script. main reads the two AAR lists through aars, unpacks each AAR
 * through explode, which uses jars and unzip, and keeps the res directory and manifest package of
 * each main AAR that has resources. It then builds one aapt command line from those lists and runs
 * it. Main AARs are handled before test AARs, and aapt runs only after every AAR is unpacked.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stands in for the Android Gradle plugin's resource and AAR steps. Run from the project directory by
 * exec-maven-plugin as {@code java tools/AndroidBuild.java <framework-res.apk>}, after
 * maven-dependency-plugin wrote target/aars-main.txt and target/aars-test.txt (class paths of AARs).
 * Explodes each AAR into target/aars, unzips its classes.jar and libs/*.jar into target/classes
 * (test-only AARs: target/test-classes), then runs aapt over src/main/res and the AARs' res, writing
 * R.java to target/generated-sources/aapt and the resource table to target/resources.ap_.
 */
public class AndroidBuild {

    /**
     * The word boundary stops a match inside a longer attribute name. Only the first match in a
     * manifest is used.
     */
    private static final Pattern PACKAGE = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get("target");
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (Path aar : aars(target.resolve("aars-main.txt"))) {
            Path dir = explode(aar, target.resolve("aars"), target.resolve("classes"));
            Path res = dir.resolve("res");
            // Only main AARs with a non-empty res directory add a -S entry and a package name, so
            // code-only libraries add neither.
            if (Files.isDirectory(res) && res.toFile().list().length > 0) {
                resDirs.add(res.toString());
                Matcher m = PACKAGE.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
        // Test AARs only supply classes; their resources never reach aapt.
        for (Path aar : aars(target.resolve("aars-test.txt"))) {
            explode(aar, target.resolve("aars"), target.resolve("test-classes"));
        }

        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        // aapt uses the first match across -S directories, so src/main/res goes first and
        // overrides AAR resources of the same name.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml"));
        if (Files.isDirectory(Paths.get("src/main/res"))) {
            cmd.addAll(List.of("-S", "src/main/res"));
        }
        for (String res : resDirs) {
            cmd.addAll(List.of("-S", res));
        }
        // args[0] must be given; without it this line throws ArrayIndexOutOfBoundsException before
        // aapt runs.
        cmd.addAll(List.of("-I", args[0], "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", target.toString()));
        if (!packages.isEmpty()) {
            // aapt also writes an R class for each listed package, so library code compiles
            // against its own R. For example, "a.b" and "c.d" become "a.b:c.d".
            cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        }
        // aapt's nonzero exit code becomes this process's exit code, which fails the build.
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) {
            System.err.println("aapt failed: " + String.join(" ", cmd));
            System.exit(rc);
        }
    }

    private static List<Path> aars(Path list) throws IOException {
        List<Path> result = new ArrayList<>();
        // An empty list file becomes one empty string, which is skipped, giving no AARs. A missing
        // file throws.
        for (String path : Files.readString(list).trim().split(File.pathSeparator)) {
            if (!path.isEmpty()) {
                result.add(Paths.get(path));
            }
        }
        return result;
    }

    /** Unzips the AAR into aarsDir/name and the jars inside it into classesDir; returns aarsDir/name. */
    private static Path explode(Path aar, Path aarsDir, Path classesDir) throws IOException {
        // For example, foo-1.0.aar unpacks to target/aars/foo-1.0. Two AARs with the same file
        // name share one directory.
        Path dir = aarsDir.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
        unzip(Files.newInputStream(aar), dir);
        for (Path jar : jars(dir)) {
            // All jars share classesDir, so a later jar overwrites earlier files with the same
            // path.
            unzip(Files.newInputStream(jar), classesDir);
        }
        return dir;
    }

    private static List<Path> jars(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) {
            jars.add(dir.resolve("classes.jar"));
        }
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (var libs = Files.list(dir.resolve("libs"))) {
                // Sorting makes the overwrite order the same on every run.
                libs.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        return jars;
    }

    private static void unzip(InputStream in, Path into) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = into.resolve(e.getName());
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // A file entry may arrive before any entry for its directory.
                    Files.createDirectories(out.getParent());
                    // ZipInputStream signals end of stream at the end of each entry, so only the
                    // current entry is copied.
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
