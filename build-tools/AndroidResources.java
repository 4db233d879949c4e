// Build step (generate-sources): unpacks the AARs Maven resolved, puts their classes on the class path,
// links the app's and the libraries' resources with aapt v1 (Debian) into target/resources.ap_, writes and
// compiles R for the app, its extra packages and every library package, and writes Robolectric's
// test_config.properties. Args: basedir appPackage extraPackages(colon-separated).
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Runs as one pass from main: a fingerprint of the inputs decides whether anything is redone, and
 * each stage leaves files under target/aar that later stages and the next run read back. The
 * fingerprint is saved only after every stage has succeeded. The static base, target and aarDir
 * paths are set at the top of main and read by the helpers, so the helpers must not run before
 * main has set them. When the app's public.xml pins a non-attr type at 0x7f01, swapTypes edits the
 * linked archive and the generated sources afterwards.
 */
public class AndroidResources {
    static Path base, target, aarDir;

    public static void main(String[] args) throws Exception {
        // args[0] and args[1] must be present; when args[2] is absent, no extra packages are
        // added.
        base = Paths.get(args[0]).toAbsolutePath();
        String appPackage = args[1];
        String extra = args.length > 2 ? args[2] : "";
        target = base.resolve("target");
        aarDir = target.resolve("aar");
        // Order matters: dirs is filled in this same order, and step 2 pairs all.get(i) with
        // dirs.get(i). The main set only decides whether an AAR's classes go to classes or
        // test-classes.
        List<Path> all = readList(aarDir.resolve("aars-all.txt"));
        Set<Path> main = new HashSet<>(readList(aarDir.resolve("aars-main.txt")));
        Path res = base.resolve("src/main/res");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.ap_");
        // Covers the AAR files, every file under res and src/main/assets, the manifest and this
        // tool's own source, each by path and content, so editing any of them forces a full
        // rebuild.
        String print = fingerprint(all, res, manifest, base.resolve("build-tools/AndroidResources.java"));
        Path printFile = aarDir.resolve("fingerprint.txt");
        Path rClass = target.resolve("classes/" + appPackage.replace('.', '/') + "/R.class");
        // Skips only when the saved fingerprint matches and both the linked archive and the
        // compiled app R class still exist, so a clean that removed either forces a rebuild. The
        // test config is rewritten in both cases.
        if (Files.exists(printFile) && Files.readString(printFile).equals(print) && Files.exists(apk) && Files.exists(rClass)) {
            writeTestConfig(manifest, apk, appPackage);
            return;
        }
        // Removed now and written back only as the last statement of main, so a run that throws
        // partway leaves no matching fingerprint and the next run redoes everything.
        Files.deleteIfExists(printFile);
        // 1. unpack each AAR once, rewriting aapt2-only spellings in its values
        List<Path> dirs = new ArrayList<>();
        for (Path aar : all) {
            // The unpack directory is the file name without .aar, so two AARs with the same file
            // name share one directory. The .done marker is written only after unzip and
            // rewriteValues finish, so an interrupted unpack is redone, while a directory that has
            // .done is reused as is.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarDir.resolve(name);
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(aar, dir);
                rewriteValues(dir.resolve("res"));
                Files.writeString(dir.resolve(".done"), "");
            }
            dirs.add(dir);
        }
        // 2. their classes: runtime AARs into target/classes, test-only ones into target/test-classes
        Path listed = aarDir.resolve("extracted-files.txt");
        // Classes copied on the previous run are deleted first, using the list saved at the end of
        // this step, so classes of an AAR no longer resolved do not stay behind.
        for (Path p : readLines(listed)) Files.deleteIfExists(p);
        List<String> extracted = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            Path out = target.resolve(main.contains(all.get(i)) ? "classes" : "test-classes");
            Path dir = dirs.get(i);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            // classes.jar is copied first, then the libs jars in listing order; a later jar
            // overwrites a file at the same path.
            for (Path jar : jars) extracted.addAll(extractJar(jar, out));
        }
        Files.write(listed, extracted);
        // 3. library packages (those with resources), an ids overlay, merged assets
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        for (Path dir : dirs) {
            Path r = dir.resolve("res");
            // Only AARs with at least one regular file under res are linked with -S and contribute
            // a package. An AAR whose manifest has no package attribute is still linked but gets
            // no R of its own.
            if (Files.isDirectory(r) && hasFiles(r)) {
                resDirs.add(r.toString());
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
        // Blank pieces are skipped, so a::b yields a and b. The LinkedHashSet keeps first-seen
        // order and drops duplicates.
        for (String e : extra.split(":")) if (!e.isBlank()) packages.add(e);
        // Removed whether it came from a library manifest or from the argument, so the app package
        // never appears in --extra-packages.
        packages.remove(appPackage);
        Path ids = aarDir.resolve("_ids/res/values");
        Files.createDirectories(ids);
        // Sorted and deduplicated, so ids.xml comes out identical for the same inputs.
        Set<String> idNames = new TreeSet<>();
        List<Path> resRoots = new ArrayList<>();
        resRoots.add(res);
        for (String r : resDirs) resRoots.add(Paths.get(r));
        // Matches both @id/name and @+id/name in any XML under the app's and the libraries' res.
        // For example, a layout with @+id/title leads to <item type="id" name="title"/>, so every
        // id referenced anywhere is declared.
        Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        for (Path root : resRoots) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                    Matcher m = idRef.matcher(Files.readString(f, StandardCharsets.UTF_8));
                    while (m.find()) idNames.add(m.group(1));
                }
            }
        }
        StringBuilder idXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String n : idNames) idXml.append("  <item type=\"id\" name=\"").append(n).append("\"/>\n");
        Files.writeString(ids.resolve("ids.xml"), idXml.append("</resources>\n").toString());
        Path assets = aarDir.resolve("_assets");
        // Rebuilt from scratch on each run. The app's assets are copied first, then each AAR's in
        // list order, and copyTree overwrites, so a library asset replaces an app asset at the
        // same relative path.
        deleteTree(assets);
        Files.createDirectories(assets);
        copyTree(base.resolve("src/main/assets"), assets);
        for (Path dir : dirs) copyTree(dir.resolve("assets"), assets);
        // 4. aapt v1 needs attr to be type 0x01: a public.xml pinning another type there is linked with that
        //    type moved to a free type id, and the two ids are swapped back in the linked output.
        Path appRes = res;
        int pinnedAt1 = -1, free = -1;
        Path pub = res.resolve("values/public.xml");
        if (Files.exists(pub)) {
            String text = Files.readString(pub);
            Set<Integer> used = new HashSet<>();
            // Collects the type byte of every 0x7fTT id pinned in public.xml; only the lowercase
            // 0x7f prefix is matched.
            Matcher m = Pattern.compile("id=\"0x7f([0-9a-fA-F]{2})").matcher(text);
            while (m.find()) used.add(Integer.parseInt(m.group(1), 16));
            // Acts only when something is pinned at type 01 and no attr entry is. Without
            // public.xml, or with attr already at 0x7f01, src/main/res is linked directly.
            if (used.contains(1) && !Pattern.compile("type=\"attr\"[^>]*id=\"0x7f01").matcher(text).find()) {
                pinnedAt1 = 1;
                // Example: if drawable is pinned at 0x7f01xxxx and other types at 02 and 03, the
                // empty loop stops at free = 4. Every id="0x7f01 in the copied public.xml becomes
                // id="0x7f04, and after linking swapTypes exchanges types 1 and 4.
                for (free = 2; used.contains(free); free++) ;
                // The rewritten copy lives in aarDir/_app/res, so src/main/res is left untouched.
                // Its parent is deleted first so that files removed from res do not linger in the
                // copy.
                appRes = aarDir.resolve("_app/res");
                deleteTree(appRes.getParent());
                copyTree(res, appRes);
                Files.writeString(appRes.resolve("values/public.xml"),
                        text.replaceAll("id=\"0x7f01", String.format("id=\"0x7f%02x", free)));
            }
        }
        Path gen = target.resolve("generated-sources/r");
        // Cleared so that R.java files of packages dropped since the last run are not compiled
        // again.
        deleteTree(gen);
        Files.createDirectories(gen);
        // The aapt binary comes from the aapt system property, falling back to aapt on the PATH.
        // -m creates package directories under -J, and --auto-add-overlay lets later -S
        // directories add resources the earlier ones lack. The app's res goes first, so its
        // definitions take precedence.
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-S", appRes.toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // The framework archive comes from the android.framework.res property or the fixed default
        // path. --output-text-symbols writes R.txt into aarDir, and swapTypes rewrites it.
        cmd.addAll(List.of("-S", ids.getParent().toString(), "-A", assets.toString(),
                "-I", System.getProperty("android.framework.res", "/usr/share/android-framework-res/framework-res.apk"),
                "-J", gen.toString(), "--output-text-symbols", aarDir.toString(), "-F", apk.toString()));
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        // The full command line is saved so a failed link can be rerun by hand; the exception
        // message points to it.
        Files.writeString(aarDir.resolve("aapt-command.txt"), String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: see " + aarDir.resolve("aapt-command.txt"));
        // Runs only when step 4 moved type 01. It puts types 1 and free back in the archive, the R
        // sources and R.txt.
        if (pinnedAt1 > 0) swapTypes(apk, gen, aarDir.resolve("R.txt"), 1, free);
        // 5. compile every R.java into target/classes
        List<File> sources;
        try (Stream<Path> s = Files.walk(gen)) { sources = s.filter(f -> f.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList()); }
        // Hashes the R sources' paths and contents in sorted path order, so the walk order cannot
        // change the result.
        String rHash = hash(sources.stream().map(File::toPath).sorted().collect(Collectors.toList()));
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            Files.createDirectories(target.resolve("classes"));
            // Compiles all R sources in one javac task into target/classes; any error fails the
            // build.
            boolean ok = javac.getTask(null, fm, null, List.of("-nowarn", "--release", "17", "-d", target.resolve("classes").toString()),
                    null, fm.getJavaFileObjectsFromFiles(sources)).call();
            if (!ok) throw new IllegalStateException("R did not compile");
        }
        Path rHashFile = aarDir.resolve("r-hash.txt");
        // When the R sources differ from the last run's, the Maven compiler and Kotlin incremental
        // state is deleted. Classes compiled against the old R are then rebuilt instead of being
        // kept by incremental compilation.
        if (!Files.exists(rHashFile) || !Files.readString(rHashFile).equals(rHash)) {
            deleteTree(target.resolve("maven-status/maven-compiler-plugin"));
            deleteTree(target.resolve("kotlin-ic"));
            Files.writeString(rHashFile, rHash);
        }
        writeTestConfig(manifest, apk, appPackage);
        Files.writeString(printFile, print);
    }

    /**
     * Writes the source manifest path, the linked archive and the app package as three properties.
     * It reads the static target, so main must have set it.
     */
    static void writeTestConfig(Path manifest, Path apk, String pkg) throws IOException {
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk + "\nandroid_custom_package=" + pkg + "\n");
    }

    // ---- the type id swap in the linked resources ----

    static void swapTypes(Path apk, Path gen, Path rTxt, int a, int b) throws IOException {
        // Entries are copied into resources.ap_.tmp, which is then moved over the original, so an
        // exception during the copy leaves the original archive unchanged.
        Path tmp = apk.resolveSibling("resources.ap_.tmp");
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                // resources.arsc gets the table walk. Other .xml entries are edited only when
                // longer than 8 bytes and starting with bytes 3 and 0, so plain-text XML passes
                // through unchanged.
                if (e.getName().equals("resources.arsc")) swapTable(data, a, b);
                else if (e.getName().endsWith(".xml") && data.length > 8 && data[0] == 3 && data[1] == 0) swapXml(data, a, b);
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                // A STORED entry needs its size, compressed size and CRC before putNextEntry, so
                // they are computed from the new bytes; ZipOutputStream fills them in for deflated
                // entries.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                out.putNextEntry(n);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
        // Matches a full lowercase-hex id whose type byte is a or b. With a = 1 and b = 4 the
        // pattern is 0x7f(01|04)([0-9a-f]{4}), so 0x7f010003 becomes 0x7f040003 and 0x7f04000a
        // becomes 0x7f01000a.
        Pattern id = Pattern.compile("0x7f(" + String.format("%02x|%02x", a, b) + ")([0-9a-f]{4})");
        List<Path> texts;
        try (Stream<Path> s = Files.walk(gen)) { texts = s.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList()); }
        if (Files.exists(rTxt)) texts.add(rTxt);
        for (Path f : texts) {
            Matcher m = id.matcher(Files.readString(f));
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                int t = Integer.parseInt(m.group(1), 16);
                m.appendReplacement(sb, String.format("0x7f%02x", t == a ? b : a) + m.group(2));
            }
            m.appendTail(sb);
            Files.writeString(f, sb.toString());
        }
    }

    /**
     * Swaps the type byte of a package 0x7f id between a and b. Ids of other packages, and 0x7f
     * ids with any other type, pass through unchanged. Example: v = 0x7f010005 with a = 1 and b =
     * 4 gives 0x7f040005.
     */
    static int swapId(int v, int a, int b) {
        if ((v >>> 24) != 0x7f) return v;
        int t = (v >>> 16) & 0xff;
        return t == a ? (v & 0xff00ffff) | (b << 16) : t == b ? (v & 0xff00ffff) | (a << 16) : v;
    }

    /**
     * at points to an 8-byte value record: byte 3 is the data type and the data word is at at + 4.
     * Only for types 1, 2, 7 and 8 is the data treated as an id, so other values keep their bits.
     */
    static void swapValue(ByteBuffer buf, int at, int a, int b) {
        int type = buf.get(at + 3) & 0xff;
        if (type == 1 || type == 2 || type == 7 || type == 8) buf.putInt(at + 4, swapId(buf.getInt(at + 4), a, b));
    }

    static void swapTable(byte[] data, int a, int b) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // Starts after the table header, whose size is at offset 2, and steps over each top-level
        // chunk by the size at offset 4. Only 0x0200 chunks, the packages, are edited.
        int pos = buf.getShort(2) & 0xffff;
        while (pos < data.length) {
            int type = buf.getShort(pos) & 0xffff, size = buf.getInt(pos + 4);
            if (type == 0x0200) swapPackage(buf, pos, a, b);
            pos += size;
        }
    }

    static void swapPackage(ByteBuffer buf, int pkg, int a, int b) {
        int headerSize = buf.getShort(pkg + 2) & 0xffff, end = pkg + buf.getInt(pkg + 4);
        // The type-strings offset comes after the 8-byte chunk header, the 4-byte package id and
        // the 256-byte name field, hence pkg + 8 + 4 + 256. The offset is relative to pkg.
        int typeStrings = pkg + buf.getInt(pkg + 8 + 4 + 256);
        int offsets = typeStrings + (buf.getShort(typeStrings + 2) & 0xffff);
        // Type id t takes its name from string t - 1, so swapping string offsets a - 1 and b - 1
        // keeps each name with its new id. For a = 1 and b = 4, indexes 0 and 3 trade places.
        int oa = buf.getInt(offsets + 4 * (a - 1)), ob = buf.getInt(offsets + 4 * (b - 1));
        buf.putInt(offsets + 4 * (a - 1), ob);
        buf.putInt(offsets + 4 * (b - 1), oa);
        int pos = pkg + headerSize;
        while (pos < end) {
            int type = buf.getShort(pos) & 0xffff, hs = buf.getShort(pos + 2) & 0xffff, size = buf.getInt(pos + 4);
            if (type == 0x0202 || type == 0x0201) {
                // In both 0x0201 and 0x0202 chunks, byte 8 holds the type id, which is swapped in
                // place.
                int id = buf.get(pos + 8) & 0xff;
                buf.put(pos + 8, (byte) (id == a ? b : id == b ? a : id));
            }
            if (type == 0x0201) {
                int count = buf.getInt(pos + 12), entries = pos + buf.getInt(pos + 16);
                for (int i = 0; i < count; i++) {
                    // The offset table starts right after the chunk header; -1 marks an index with
                    // no entry in this configuration.
                    int off = buf.getInt(pos + hs + 4 * i);
                    if (off == -1) continue;
                    int e = entries + off, es = buf.getShort(e) & 0xffff, flags = buf.getShort(e + 2) & 0xffff;
                    // An entry with flag bit 0 set holds a parent id at +8 and a count at +12,
                    // followed by that many 12-byte pairs of name id and value record, all
                    // swapped. Any other entry has one value record right after its es-byte
                    // header.
                    if ((flags & 1) != 0) {
                        buf.putInt(e + 8, swapId(buf.getInt(e + 8), a, b));
                        int n = buf.getInt(e + 12);
                        for (int j = 0, m = e + es; j < n; j++, m += 12) {
                            buf.putInt(m, swapId(buf.getInt(m), a, b));
                            swapValue(buf, m + 4, a, b);
                        }
                    } else swapValue(buf, e + es, a, b);
                }
            }
            pos += size;
        }
    }

    static void swapXml(byte[] data, int a, int b) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int pos = buf.getShort(2) & 0xffff;
        while (pos + 8 <= data.length) {
            int type = buf.getShort(pos) & 0xffff, hs = buf.getShort(pos + 2) & 0xffff, size = buf.getInt(pos + 4);
            if (type == 0x0180) {
                // A 0x0180 chunk is a flat array of 4-byte ids after its header; each one goes
                // through swapId.
                for (int i = pos + hs; i < pos + size; i += 4) buf.putInt(i, swapId(buf.getInt(i), a, b));
            } else if (type == 0x0102) {
                // The extension after a 0x0102 header gives the attribute start at +8, the
                // attribute size at +10 and the count at +12. Each attribute's value record begins
                // 12 bytes into the attribute.
                int ext = pos + hs, start = buf.getShort(ext + 8) & 0xffff, asz = buf.getShort(ext + 10) & 0xffff;
                int count = buf.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) swapValue(buf, ext + start + i * asz + 12, a, b);
            } else if (type == 0x0104) {
                // A 0x0104 chunk holds one value record 4 bytes past its header.
                swapValue(buf, pos + hs + 4, a, b);
            }
            pos += size;
        }
    }

    // ---- files ----

    static void rewriteValues(Path res) throws IOException {
        // A missing res directory does nothing. Only XML files in directories whose names start
        // with values are rewritten.
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String t = Files.readString(f, StandardCharsets.UTF_8);
            // <id name="x"/> and an empty <id name="x"></id> both become <item type="id"
            // name="x"/>. format is dropped from android: attr declarations in either attribute
            // order. <dimen name="w">50%</dimen> becomes <item type="dimen" format="fraction"
            // name="w">50%</item>.
            String u = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1")
                    .replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            if (!u.equals(t)) Files.writeString(f, u, StandardCharsets.UTF_8);
        }
    }

    /**
     * Copies every file entry outside META-INF under out, overwriting existing files. It returns
     * the written paths so main can record them and delete them on the next run.
     */
    static List<String> extractJar(Path jar, Path out) throws IOException {
        List<String> written = new ArrayList<>();
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path f = out.resolve(e.getName());
                Files.createDirectories(f.getParent());
                Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
                written.add(f.toString());
            }
        }
        return written;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        // Clears the target directory first so files from an earlier unpack cannot mix in.
        deleteTree(dir);
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                Path f = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside dir, such as ../x, are skipped.
                if (!f.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                Files.createDirectories(f.getParent());
                Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts every child before its parent, so each directory is already empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return new ArrayList<>();
        // A missing file gives an empty list. Otherwise entries are split on the platform path
        // separator and blank pieces are dropped.
        return Arrays.stream(Files.readString(f).trim().split(File.pathSeparator)).filter(s -> !s.isBlank())
                .map(Paths::get).collect(Collectors.toList());
    }

    static List<Path> readLines(Path f) throws IOException {
        if (!Files.exists(f)) return List.of();
        return Files.readAllLines(f).stream().filter(s -> !s.isBlank()).map(Paths::get).collect(Collectors.toList());
    }

    static String fingerprint(List<Path> aars, Path res, Path manifest, Path tool) throws Exception {
        // The order is fixed: AARs as given, then sorted res files, sorted asset files, the
        // manifest and the tool source. It reads the static base, so main must have set it.
        List<Path> files = new ArrayList<>(aars);
        if (Files.isDirectory(res)) try (Stream<Path> s = Files.walk(res)) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) try (Stream<Path> s = Files.walk(assets)) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
        files.add(manifest);
        files.add(tool);
        return hash(files);
    }

    static String hash(List<Path> files) throws IOException {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (Path f : files) {
                md.update(f.toString().getBytes(StandardCharsets.UTF_8));
                // A path's text is always hashed, but its bytes only when the file exists, so
                // adding, removing or renaming a file changes the digest. The result is lowercase
                // hex.
                if (Files.exists(f)) md.update(Files.readAllBytes(f));
            }
            return HexFormat.of().formatHex(md.digest());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
