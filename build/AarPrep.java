/*
 * Puts the AARs that Maven resolved onto a plain class path and links the Android resources for
 * Robolectric. Two list files hold AAR paths: main first, then test. Each AAR is unpacked under
 * target/aars and its jars are merged into a class directory. The same resDirs list and packages
 * set collect every AAR's non-empty res folder and manifest package. Both must be filled before
 * the aapt command is built. aapt then writes R sources and resources.ap_. Its absolute path goes
 * into test_config.properties only after aapt exits with 0.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step (generate-sources): puts the AARs that Maven resolved onto the class path and links the
 * resources. Support-library AARs are jetified first; each AAR's classes.jar and libs/*.jar are unpacked
 * into target/classes (test AARs into target/test-classes); aapt links src/main/res with the AARs' res
 * into R (app and library packages) and target/android/resources.ap_, which Robolectric reads.
 * Arguments: project base dir, framework-res.apk.
 */
public class AarPrep {
    /**
     * Takes the first package="..." attribute, with spaces allowed around the equals sign; package
     * = "com.example.lib" yields com.example.lib.
     */
    private static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");
    /**
     * AAR file names, without .aar, that are jetified before unpacking; the match is exact, so
     * library-1.4.3 would not be jetified.
     */
    private static final String[] SUPPORT_BASED = {"vlayout-1.2.40", "core-0.9.6.0", "library-1.4.2"};

    public static void main(String[] args) throws Exception {
        // args[0] is the project base dir and args[1] is the framework-res.apk passed to aapt with
        // -I; with fewer arguments this throws ArrayIndexOutOfBoundsException.
        Path base = Path.of(args[0]);
        Path target = base.resolve("target");
        Path work = target.resolve("aars");
        List<String> resDirs = new ArrayList<>();
        // Insertion order is kept and a package declared by two AARs appears only once in
        // --extra-packages.
        Set<String> packages = new LinkedHashSet<>();
        unpackAll(target.resolve("aars-main.txt"), work, target.resolve("classes"), resDirs, packages);
        unpackAll(target.resolve("aars-test.txt"), work, target.resolve("test-classes"), resDirs, packages);

        // -m creates package directories under the -J output, and --auto-add-overlay lets later -S
        // dirs add resources that earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[1],
                "-S", base.resolve("src/main/res").toString()));
        if (Files.isDirectory(base.resolve("stubs/res"))) {
            cmd.add("-S");
            cmd.add(base.resolve("stubs/res").toString());
            packages.add("cn.jiguang.imui");
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        // AAR res dirs come after the app's own; aapt gives the left-most -S dir precedence, so an
        // app resource wins over an AAR resource of the same name.
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        Path r = target.resolve("generated-sources/r");
        Path apk = target.resolve("android/resources.ap_");
        Files.createDirectories(r);
        Files.createDirectories(apk.getParent());
        // The app's own R comes from the manifest given with -M, so its package must not also be
        // an extra package.
        packages.remove("io.talredex.cloudstore");
        Collections.addAll(cmd, "-J", r.toString(), "-F", apk.toString(), "--extra-packages", String.join(":", packages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the step before the Robolectric config is written.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The absolute path lets the apk be found whatever the working directory of the test run.
        Files.writeString(config, "android_resource_apk=" + apk.toAbsolutePath() + "\n");
    }

    private static void unpackAll(Path list, Path work, Path classes, List<String> resDirs, Set<String> packages)
            throws Exception {
        // A missing or blank list means no AARs of that kind, and the class directory is not even
        // created.
        if (!Files.exists(list)) {
            return;
        }
        String text = Files.readString(list).trim();
        if (text.isEmpty()) {
            return;
        }
        Files.createDirectories(classes);
        // Split on File.pathSeparator: ':' on Unix, ';' on Windows.
        for (String aarPath : text.split(File.pathSeparator)) {
            File aar = new File(aarPath);
            // e.g. /repo/vlayout-1.2.40.aar becomes vlayout-1.2.40, which is both the jetify key
            // and the unpack directory name.
            String name = aar.getName().replaceAll("\\.aar$", "");
            Path dir = work.resolve(name);
            if (isSupportBased(name)) {
                File jetified = work.resolve(name + "-jetified.aar").toFile();
                // The jetified copy is kept in the work dir, so later runs reuse it instead of
                // running Jetifier again.
                if (!jetified.exists()) {
                    Files.createDirectories(work);
                    Processor processor = Processor.Companion.createProcessor3(
                            ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
                    processor.transform2(Collections.singleton(new FileMapping(aar, jetified)), true, false);
                }
                // From here on, the jetified archive is unpacked, but into the directory named
                // after the original AAR.
                aar = jetified;
            }
            unzip(aar.toPath(), dir);
            Path jar = dir.resolve("classes.jar");
            if (Files.exists(jar)) {
                // Entries are merged into the shared class dir; a class file already there from an
                // earlier jar is replaced.
                unzip(jar, classes);
            }
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (var jars = Files.list(libs)) {
                    // The cast to Iterable lets a for-each loop walk the stream, which
                    // try-with-resources then closes.
                    for (Path lib : (Iterable<Path>) jars::iterator) {
                        if (lib.toString().endsWith(".jar")) {
                            unzip(lib, classes);
                        }
                    }
                }
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                try (var files = Files.list(res)) {
                    // Only res folders with at least one entry are passed to aapt as -S.
                    if (files.findAny().isPresent()) {
                        resDirs.add(res.toString());
                    }
                }
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                Matcher m = PACKAGE.matcher(Files.readString(manifest, StandardCharsets.UTF_8));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
    }

    private static boolean isSupportBased(String name) {
        for (String s : SUPPORT_BASED) {
            if (name.equals(s)) {
                return true;
            }
        }
        return false;
    }

    private static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                Path out = into.resolve(e.getName()).normalize();
                // Directories are created on demand for each file's parent. META-INF is skipped so
                // that jar manifests and signature files from different jars are not merged into
                // the class dirs.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                copy(in, out);
            }
        }
    }

    private static void copy(InputStream in, Path out) throws IOException {
        // ZipInputStream reports end of stream at the end of the current entry, so this copies
        // exactly one entry.
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
    }
}
