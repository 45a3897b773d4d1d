/*
 * Turns the unpacked library archives and the app's res/ into compiled classes, generated R
 * sources and a packed resource table, each phase in main guarded by a stamp file whose
 * modification time is compared with its inputs, so unchanged inputs are skipped. resources()
 * sends each res tree through normalize(), which copies it while applying text rewrites and then
 * the DOM rewrites mergeAttrs, fixStyleables and extractInline, before a single aapt run.
 * indexAttrs must run before any normalize call: mergeAttrs reads the static MERGED_ATTRS it
 * fills, and EMITTED_ATTRS makes the first rewritten file decide where the full merged definition
 * lands. Any failure throws IllegalStateException and stops the build.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Android resource/AAR build step for Maven without the Android SDK, run by exec-maven-plugin at
 * generate-sources (java tools/AndroidRes.java BASEDIR BUILDDIR): it unpacks target/aars/NAME.aar,
 * puts their jars' classes in target/classes, rewrites the resources Debian's aapt can't read,
 * runs aapt for the app's R.java, target/resources.ap_ and each library's R.java (the symbols of
 * its R.txt), and writes Robolectric's test_config.properties into target/test-classes.
 */
public class AndroidRes {
    /**
     * Passed to aapt as an include; main refuses to start without it.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Its presence in a non-values file is what sends that file through extractInline.
     */
    static final String AAPT_NS = "http://schemas.android.com/aapt";

    /**
     * Set at class initialization, so the first timing printed covers everything from class load
     * up to the duplicate-class check.
     */
    static final long START = System.nanoTime();

    public static void main(String[] args) throws Exception {
        // Made absolute because these paths are handed to aapt and written into the test config,
        // where a relative path would depend on the working directory.
        Path base = Paths.get(args[0]).toAbsolutePath(), build = Paths.get(args[1]).toAbsolutePath();
        Path aarFiles = build.resolve("aars"), aarDir = build.resolve("aar"), resOut = build.resolve("aar-res");
        Path gen = build.resolve("generated-sources/aapt"), classes = build.resolve("classes");
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), appRes = base.resolve("src/main/res");
        Path tool = base.resolve("tools");
        Files.createDirectories(classes);
        Files.createDirectories(gen);
        // Checked before anything is unpacked, so a missing package fails fast instead of midway
        // through the aapt run.
        if (!Files.exists(Paths.get(FRAMEWORK)))
            throw new IllegalStateException(FRAMEWORK + " missing: apt-get install aapt android-framework-res");

        // 1. unpack AARs (an artifact in two versions means target/aars is stale: mvn clean)
        List<Path> libs = new ArrayList<>();
        // Artifact name -> version of the archives seen so far.
        Map<String, String> seenVersions = new HashMap<>();
        try (Stream<Path> s = Files.list(aarFiles)) {
            // Sorted so the order of libs, and with it the -S order and which jar owns a class in
            // the duplicate check, is the same on every run.
            for (Path f : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                // For core-1.9.0.aar, group 1 is core and group 2 is 1.9.0; a file name without a
                // hyphen followed by a digit does not match and escapes the version check.
                Matcher gav = Pattern.compile("(.+?)-(\\d.*)\\.aar").matcher(f.getFileName().toString());
                // put returns the earlier version, so a second archive with the same artifact name
                // throws whatever its version.
                if (gav.matches() && seenVersions.put(gav.group(1), gav.group(2)) != null)
                    throw new IllegalStateException(gav.group(1) + " in two versions in " + aarFiles + ": run mvn clean");
                Path d = aarDir.resolve(f.getFileName().toString().replaceAll("\\.aar$", ""));
                // unzip stamps the directory with the extraction time, so this re-extracts only
                // when the archive is newer than that; deleting first keeps files dropped from the
                // new archive from lingering.
                if (!Files.isDirectory(d) || newer(f, d)) {
                    deleteTree(d);
                    unzip(f, d, null);
                }
                libs.add(d);
            }
        }

        // 2. AAR classes -> target/classes
        Path classesStamp = aarDir.resolve(".classes-stamp");
        // Re-extraction touches a library directory, so any archive unpacked again makes its
        // directory newer than the stamp and redoes the whole copy.
        if (!Files.exists(classesStamp) || libs.stream().anyMatch(d -> newer(d, classesStamp))) {
            // Entry path -> concatenated content of every jar's service file of that path, so
            // providers from all jars survive instead of the last copy winning.
            Map<String, StringBuilder> services = new TreeMap<>();
            for (Path d : libs) {
                // Mutable copy so the libs/ jars can be appended; a missing classes.jar is skipped
                // by the exists check below.
                List<Path> jars = new ArrayList<>(List.of(d.resolve("classes.jar")));
                if (Files.isDirectory(d.resolve("libs")))
                    try (Stream<Path> s = Files.list(d.resolve("libs"))) {
                        s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                    }
                for (Path j : jars) if (Files.exists(j)) unzip(j, classes, services);
            }
            // Written after all jars are unpacked, so each merged file is the last write to its
            // path.
            for (Map.Entry<String, StringBuilder> e : services.entrySet()) {
                Files.createDirectories(classes.resolve(e.getKey()).getParent());
                Files.writeString(classes.resolve(e.getKey()), e.getValue());
            }
            touch(classesStamp);
        }

        // 2b. duplicate classes between AARs, or between an AAR and a jar of the runtime class path (args[2],
        // exec-maven-plugin's <classpath/>): Gradle's checkDuplicateClasses rejects them; here an AAR's copy
        // would silently overwrite another in target/classes or shadow a jar
        long t0 = System.nanoTime();
        // Runs on every build, not stamp-guarded. Without a third argument the empty string splits
        // into one empty entry, which is not a jar and is ignored.
        checkDuplicateClasses(libs, args.length > 2 ? args[2] : "");
        long t1 = System.nanoTime();

        // 3.-4. resources, only when an input changed
        Path resStamp = gen.resolve(".aapt-stamp");
        // Inputs are the library directories (touched on re-extraction), the manifest and every
        // file and directory under res/ and tools/, so editing this script also reruns the
        // resource step.
        List<Path> inputs = new ArrayList<>(libs);
        inputs.add(manifest);
        inputs.add(tool);
        try (Stream<Path> s = Files.walk(appRes)) { s.forEach(inputs::add); }
        try (Stream<Path> s = Files.walk(tool)) { s.forEach(inputs::add); }
        boolean resChanged = !Files.exists(resStamp) || inputs.stream().anyMatch(p -> newer(p, resStamp));
        if (resChanged) {
            resources(base, build, libs, resOut, gen, manifest, appRes);
            touch(resStamp);
        }
        // CHECKED is only filled in by checkDuplicateClasses, which has run by now.
        System.out.printf("AndroidRes: %d AARs; unpack + classes %.1f s, duplicate-class check (%s) %.1f s, resources %s%n", libs.size(),
                (t0 - START) / 1e9, CHECKED, (t1 - t0) / 1e9, resChanged ? String.format("%.1f s", (System.nanoTime() - t1) / 1e9) : "up to date");

        // 5. Robolectric's build-system config (paths of this checkout)
        Path cfg = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Rewritten on every run, even when resources are up to date; the package is empty if the
        // manifest has no package attribute.
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + build.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + manifestPackage(manifest) + "\n");
    }

    /**
     * Summary for the timing line: distinct class count and listed jar count.
     */
    static String CHECKED = "";

    /**
     * The first jar to hold a class name owns it; a later jar with the same name is grouped under
     * the pair of labels. Three jars A, B, C sharing one class give two groups, A and B, and A and
     * C. Jars are checked in order: each library's classes.jar, then its libs/ jars sorted, then
     * the class path jars.
     */
    static void checkDuplicateClasses(List<Path> libs, String classpath) throws IOException {
        List<Path> jars = new ArrayList<>();
        for (Path d : libs) {
            jars.add(d.resolve("classes.jar"));
            if (Files.isDirectory(d.resolve("libs")))
                try (Stream<Path> s = Files.list(d.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
        }
        // Directory entries on the class path, such as target/classes, are skipped; only jar files
        // are read.
        for (String e : classpath.split(File.pathSeparator))
            if (e.endsWith(".jar")) jars.add(Paths.get(e));
        Map<String, Path> owner = new HashMap<>();
        Map<String, List<String>> clashes = new TreeMap<>();
        for (Path j : jars) {
            if (!Files.exists(j)) continue;
            try (ZipFile z = new ZipFile(j.toFile())) {
                for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
                    String n = en.nextElement().getName();
                    // Multi-release copies under META-INF and module descriptors repeat across
                    // jars by design, so they are not counted.
                    if (!n.endsWith(".class") || n.startsWith("META-INF/") || n.endsWith("module-info.class")) continue;
                    Path prev = owner.putIfAbsent(n, j);
                    // The equality test keeps a jar listed twice from clashing with itself.
                    if (prev != null && !prev.equals(j))
                        clashes.computeIfAbsent(label(prev) + " and " + label(j), k -> new ArrayList<>()).add(n);
                }
            }
        }
        // The jar count includes listed jars that were skipped because they do not exist.
        CHECKED = owner.size() + " classes in " + jars.size() + " jars";
        if (clashes.isEmpty()) return;
        StringBuilder msg = new StringBuilder("Duplicate classes (pin both artifacts to one aligned version, or leave one out):\n");
        // Pairs come out sorted by label, each with its clash count and the first clashing class
        // found.
        clashes.forEach((k, v) -> msg.append("  ").append(v.size()).append(" in ").append(k).append(", e.g. ").append(v.get(0)).append('\n'));
        throw new IllegalStateException(msg.toString());
    }

    /** target/aar/NAME/classes.jar -> NAME; ~/.m2/.../x.jar -> x.jar */
    static String label(Path jar) {
        // A jar inside a library's libs/ folder, target/aar/NAME/libs/x.jar, is labelled
        // NAME!libs/x.jar.
        String n = jar.getFileName().toString(), dir = jar.getParent().getFileName().toString();
        if (dir.equals("libs")) return jar.getParent().getParent().getFileName() + "!libs/" + n;
        return n.equals("classes.jar") ? dir : n;
    }

    static void resources(Path base, Path build, List<Path> libs, Path resOut, Path gen, Path manifest, Path appRes)
            throws Exception {
        // framework attrs/colors newer than Android 10 (android:lStar, @android:color/system_*): a stub
        // "android" package with their real public ids, given to aapt as another -I
        Path extraApk = build.resolve("framework-extra.apk");
        // Built from tools/framework-extra on every resource run, before the main package command
        // that includes it.
        run(List.of("aapt", "package", "-f", "-x", "-M", base.resolve("tools/framework-extra/AndroidManifest.xml").toString(),
                "-S", base.resolve("tools/framework-extra/res").toString(), "-F", extraApk.toString()));

        // Emptied so normalized copies of libraries no longer present cannot reach aapt.
        deleteTree(resOut);
        Map<String, String> macros = new HashMap<>();
        // Matches only a macro whose sole attribute is its name and whose body has no child tags.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        // Macros are gathered from every library's values folders before any file is rewritten,
        // because a reference may name a macro defined in another library; a later definition of
        // the same name replaces an earlier one.
        for (Path d : libs)
            for (Path f : xmlFiles(d.resolve("res")))
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    Matcher m = macro.matcher(Files.readString(f));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
        // attrs defined in more than one library (e.g. media3-ui and exoplayer-ui): aapt v1 accepts
        // only one definition of an enum/flag attr and identical formats otherwise -> one merged definition
        List<Path> resDirs = new ArrayList<>(List.of(appRes));
        for (Path d : libs) resDirs.add(d.resolve("res"));
        // App res comes first, so its format tokens come first in a merged definition and its enum
        // or flag child wins when two definitions use the same name.
        indexAttrs(resDirs);
        // the app's own res/ goes through the same rewriting (e.g. forward @id/ references) and comes first
        Path appOut = resOut.resolve("_app");
        // Normalized before the libraries, so if the app defines a merged attr its values file
        // gets the full definition.
        normalize(appRes, appOut, macros);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-S", appOut.toString()));
        // Package -> R.txt; two libraries with the same package yield one R.java, from the later
        // one.
        Map<String, Path> libPackages = new TreeMap<>();
        for (Path d : libs) {
            Path res = d.resolve("res");
            if (Files.isDirectory(res)) {
                Path out = resOut.resolve(d.getFileName());
                normalize(res, out, macros);
                cmd.add("-S");
                cmd.add(out.toString());
            }
            Path rtxt = d.resolve("R.txt");
            // A library needs a non-empty R.txt and a manifest to name its package; a library
            // without res/ can still qualify.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0 && Files.exists(d.resolve("AndroidManifest.xml")))
                libPackages.put(manifestPackage(d.resolve("AndroidManifest.xml")), rtxt);
        }
        // Emptied so the R.java of a package no longer present does not stay; recreated because
        // aapt writes into it.
        deleteTree(gen);
        Files.createDirectories(gen);
        // the stub first: its definition of an attr framework-res also has (foregroundServiceType,
        // with Android 15's flags) is the one aapt uses
        cmd.addAll(List.of("-I", extraApk.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "--output-text-symbols", build.toString(), "-F", build.resolve("resources.ap_").toString()));
        run(cmd);

        // R of each library package: the symbols of its R.txt with the ids aapt gave them
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(build.resolve("R.txt"))) {
            // A line such as int id title 0x7f0a0001 gives key id title and value int 0x7f0a0001;
            // the limit of four keeps a styleable array value such as { 0x1, 0x2 } in one piece.
            String[] p = line.split(" ", 4);
            if (p.length == 4) ids.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        String appPackage = manifestPackage(manifest);
        for (Map.Entry<String, Path> e : libPackages.entrySet()) {
            // The app package's R.java is already written by aapt itself.
            if (e.getKey().equals(appPackage)) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            int missing = 0;
            for (String line : Files.readAllLines(e.getValue())) {
                String[] p = line.split(" ", 4);
                if (p.length < 3) continue;
                String v = ids.get(p[1] + " " + p[2]);
                if (v == null) { missing++; continue; }
                String[] tv = v.split(" ", 2);
                // Each found symbol becomes a field with the app's id, such as public static final
                // int title = 0x7f0a0001; inside the nested class named for its resource type.
                types.computeIfAbsent(p[1], k -> new StringBuilder())
                        .append("    public static final ").append(tv[0]).append(' ').append(p[2]).append(" = ")
                        .append(tv[1].trim()).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            src.append("}\n");
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
            // Missing symbols are only reported; their fields are left out of the generated class.
            if (missing > 0) System.out.println("AndroidRes: " + e.getKey() + ": " + missing + " R.txt symbols not in the resource table");
        }
    }

    /** Copies res/ rewriting what aapt v1 rejects; see the notes on each rule. */
    static void normalize(Path res, Path out, Map<String, String> macros) throws Exception {
        // Keeps the folder layout under out; files that are not XML are copied unchanged.
        for (Path f : walk(res)) {
            Path dest = out.resolve(res.relativize(f).toString());
            Files.createDirectories(dest.getParent());
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            // True for every values folder, qualified ones like values-v21 included.
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            String s = Files.readString(f);
            // aapt2 short forms: <id name=.../>, fractions in <dimen>
            s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Only a value ending in %, such as <dimen name="w">50%</dimen>, becomes <item
            // name="w" type="dimen">50%</item>.
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            // <macro> (aapt2 only): inline the value at each @macro/ reference
            s = s.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
            // Up to five passes, so a macro whose value refers to another macro is expanded too;
            // an unknown name is replaced with itself, so it stays and ends the loop after five
            // passes. quoteReplacement keeps $ and backslashes in values literal.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
                m.appendTail(sb);
                s = sb.toString();
            }
            // aapt v1 wants @+id/ for an id first used before its definition
            if (!values) s = s.replace("\"@id/", "\"@+id/");
            // Only the unqualified values folder, the one indexAttrs read.
            if (f.getParent().getFileName().toString().equals("values") && s.contains("<attr")) s = mergeAttrs(s);
            if (values && s.contains("<declare-styleable")) s = fixStyleables(s);
            // dest is passed so extracted files are written beside the output copy, not into the
            // source tree.
            if (!values && s.contains(AAPT_NS)) s = extractInline(s, f, dest);
            Files.writeString(dest, s);
        }
    }

    /** name -> merged definition (format tokens, enum/flag children) of attrs defined in more than one place */
    static final Map<String, Element> MERGED_ATTRS = new HashMap<>();
    /**
     * Names whose merged definition has already been written into some file; the first mergeAttrs
     * call to meet a name gets the full definition.
     */
    static final Set<String> EMITTED_ATTRS = new HashSet<>();

    /** Elements that define an attr: non-android:, with a format or enum/flag children, at top level or in a styleable. */
    static List<Element> attrDefinitions(Document doc) {
        // An attr with no format and no children only refers to one defined elsewhere, so it does
        // not count as a definition.
        List<Element> out = new ArrayList<>();
        NodeList l = doc.getElementsByTagName("attr");
        for (int i = 0; i < l.getLength(); i++) {
            Element a = (Element) l.item(i);
            String parent = a.getParentNode().getNodeName();
            if (!parent.equals("resources") && !parent.equals("declare-styleable")) continue;
            if (a.getAttribute("name").startsWith("android:")) continue;
            if (a.hasAttribute("format") || !elements(a).isEmpty()) out.add(a);
        }
        return out;
    }

    /**
     * Direct child elements only; text and comment nodes are skipped.
     */
    static List<Element> elements(Node n) {
        List<Element> out = new ArrayList<>();
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) out.add((Element) c);
        return out;
    }

    /**
     * Reads only each tree's unqualified values folder. Formats are unioned in first-seen order,
     * so color|reference and reference give color|reference; enum and flag children are keyed by
     * tag and name, the first wins.
     */
    static void indexAttrs(List<Path> resDirs) throws Exception {
        // Cleared so a second call in the same process starts from nothing.
        MERGED_ATTRS.clear();
        EMITTED_ATTRS.clear();
        Map<String, List<Element>> defs = new LinkedHashMap<>();
        for (Path res : resDirs) {
            if (!Files.isDirectory(res.resolve("values"))) continue;
            for (Path f : xmlFiles(res.resolve("values"))) {
                String s = Files.readString(f);
                if (!s.contains("<attr")) continue;
                for (Element a : attrDefinitions(parse(s))) defs.computeIfAbsent(a.getAttribute("name"), k -> new ArrayList<>()).add(a);
            }
        }
        // Merged elements live in their own document; importNode is needed because a node cannot
        // be appended across documents.
        Document holder = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        for (Map.Entry<String, List<Element>> e : defs.entrySet()) {
            // An attr defined once is left as written.
            if (e.getValue().size() < 2) continue;
            Set<String> formats = new LinkedHashSet<>();
            Map<String, Element> children = new LinkedHashMap<>();
            for (Element a : e.getValue()) {
                for (String t : a.getAttribute("format").split("\\|")) if (!t.isBlank()) formats.add(t.trim());
                for (Element c : elements(a)) children.putIfAbsent(c.getTagName() + ":" + c.getAttribute("name"), c);
            }
            Element m = holder.createElement("attr");
            m.setAttribute("name", e.getKey());
            // A merged attr with only enum or flag children gets no format attribute.
            if (!formats.isEmpty()) m.setAttribute("format", String.join("|", formats));
            for (Element c : children.values()) m.appendChild(holder.importNode(c, true));
            MERGED_ATTRS.put(e.getKey(), m);
        }
        if (!MERGED_ATTRS.isEmpty())
            System.out.println("AndroidRes: " + MERGED_ATTRS.size() + " attrs defined in several places merged into one definition: "
                    + String.join(" ", new TreeSet<>(MERGED_ATTRS.keySet())));
    }

    /** First definition of a multiply defined attr becomes the merged one; later ones become references. */
    static String mergeAttrs(String s) throws Exception {
        Document doc = parse(s);
        boolean changed = false;
        for (Element a : attrDefinitions(doc)) {
            Element m = MERGED_ATTRS.get(a.getAttribute("name"));
            if (m == null) continue;
            changed = true;
            while (a.hasChildNodes()) a.removeChild(a.getFirstChild());
            a.removeAttribute("format");
            if (EMITTED_ATTRS.add(a.getAttribute("name"))) {
                if (m.hasAttribute("format")) a.setAttribute("format", m.getAttribute("format"));
                for (Element c : elements(m)) a.appendChild(doc.importNode(c, true));
            } else if (a.getParentNode().getNodeName().equals("resources")) {
                a.getParentNode().removeChild(a);
            }
        }
        return changed ? serialize(doc) : s;
    }

    /** In a declare-styleable: no format on android: attrs, no attr twice. */
    static String fixStyleables(String s) throws Exception {
        Document doc = parse(s);
        boolean changed = false;
        NodeList l = doc.getElementsByTagName("declare-styleable");
        for (int i = 0; i < l.getLength(); i++) {
            Set<String> seen = new HashSet<>();
            for (Node n = l.item(i).getFirstChild(); n != null; ) {
                Node next = n.getNextSibling();
                if (n instanceof Element && ((Element) n).getTagName().equals("attr")) {
                    Element a = (Element) n;
                    if (!seen.add(a.getAttribute("name"))) {
                        a.getParentNode().removeChild(a);
                        changed = true;
                    } else if (a.getAttribute("name").startsWith("android:") && (a.hasAttribute("format") || a.hasChildNodes())) {
                        a.removeAttribute("format");
                        while (a.hasChildNodes()) a.removeChild(a.getFirstChild());
                        changed = true;
                    }
                }
                n = next;
            }
        }
        return changed ? serialize(doc) : s;
    }

    /** <aapt:attr name="android:drawable"> inline resources -> separate files, as aapt2 does. */
    static String extractInline(String s, Path src, Path dest) throws Exception {
        Document doc = parse(s);
        List<Element> inl = new ArrayList<>();
        NodeList all = doc.getElementsByTagName("aapt:attr");
        for (int i = 0; i < all.getLength(); i++) inl.add((Element) all.item(i));
        String baseName = src.getFileName().toString().replaceAll("\\.xml$", "");
        int n = 0;
        for (Element attr : inl) {
            String name = attr.getAttribute("name");
            // android:animation goes to animator, android:interpolator to interpolator, everything
            // else to drawable.
            String type = name.equals("android:animation") ? "animator" : name.equals("android:interpolator") ? "interpolator" : "drawable";
            Element child = null;
            for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) child = (Element) c;
            if (child == null) continue;
            // For ic_x.xml the extracted resources are ic_x__aapt0, ic_x__aapt1 and so on,
            // counting only aapt:attr elements that have a child.
            String resName = baseName + "__aapt" + n++;
            Document sub = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element copy = (Element) sub.importNode(child, true);
            NamedNodeMap rootAttrs = doc.getDocumentElement().getAttributes();
            // Namespace declarations of the root are copied onto the new root so prefixes such as
            // android: still resolve in the extracted file.
            for (int i = 0; i < rootAttrs.getLength(); i++) {
                Attr ra = (Attr) rootAttrs.item(i);
                if (ra.getName().startsWith("xmlns:") && !copy.hasAttribute(ra.getName())) copy.setAttribute(ra.getName(), ra.getValue());
            }
            sub.appendChild(copy);
            // The folder's leading lowercase name is swapped for the type, keeping qualifiers:
            // drawable-v24 becomes animator-v24 beside it.
            Path dir = dest.getParent().resolveSibling(dest.getParent().getFileName().toString().replaceFirst("^[a-z]+", type));
            Files.createDirectories(dir);
            Files.writeString(dir.resolve(resName + ".xml"), serialize(sub));
            ((Element) attr.getParentNode()).setAttribute(name, "@" + type + "/" + resName);
            attr.getParentNode().removeChild(attr);
        }
        // Serialized even when no aapt:attr was found.
        return serialize(doc);
    }

    static Document parse(String s) throws Exception {
        // The default factory is not namespace-aware, so prefixed names such as android:name are
        // plain names to getAttribute.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8)));
    }

    static String serialize(Document doc) throws Exception {
        // An identity transform writing UTF-8 with an XML declaration; whitespace from the parsed
        // text is kept as text nodes.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package attribute anywhere in the file; empty string when there is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : "";
    }

    /** Runs aapt, dropping the warnings the second "android" package (-I framework-extra.apk) causes. */
    static void run(List<String> cmd) throws Exception {
        // Stderr is merged into stdout so one reader drains both and aapt cannot block on a full
        // pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; )
                if (!line.contains("ResourceType W") && !line.startsWith("warning: Package not found for resource #0101")
                        && !line.isEmpty()) System.out.println(line);
        }
        // Waits only after output ends; a non-zero exit throws with the full command line.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed (" + p.exitValue() + "): " + String.join(" ", cmd));
    }

    /** Unzips f into dir; with services != null skips module-info/manifest and collects META-INF/services. */
    static void unzip(Path f, Path dir, Map<String, StringBuilder> services) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(f))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (services != null) {
                    if (n.endsWith("module-info.class") || n.startsWith("META-INF/versions/") || n.equals("META-INF/MANIFEST.MF")) continue;
                    if (n.startsWith("META-INF/services/")) {
                        // A newline is appended after each part, so a file lacking a trailing
                        // newline does not run into the next one.
                        services.computeIfAbsent(n, k -> new StringBuilder()).append(new String(z.readAllBytes(), StandardCharsets.UTF_8)).append('\n');
                        continue;
                    }
                }
                Path out = dir.resolve(n).normalize();
                // Entries whose normalized path would land outside dir are skipped.
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                // Copies only the current entry, since the zip stream ends at each entry's end.
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        if (services == null) Files.setLastModifiedTime(dir, FileTime.fromMillis(System.currentTimeMillis()));
    }

    static List<Path> xmlFiles(Path res) throws IOException {
        // Empty for a missing folder, so callers can pass libraries without res/.
        if (!Files.isDirectory(res)) return List.of();
        return walk(res).stream().filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }

    static List<Path> walk(Path d) throws IOException {
        // Regular files at any depth; directories themselves are left out.
        try (Stream<Path> s = Files.walk(d)) { return s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    }

    static boolean newer(Path a, Path b) {
        // Strictly later only; a time that cannot be read, as for a missing file, counts as newer
        // and forces the rebuild.
        try { return Files.getLastModifiedTime(a).compareTo(Files.getLastModifiedTime(b)) > 0; }
        catch (IOException e) { return true; }
    }

    static void touch(Path p) throws IOException {
        Files.createDirectories(p.getParent());
        if (!Files.exists(p)) Files.createFile(p);
        // Sets the time to now even when the file already existed.
        Files.setLastModifiedTime(p, FileTime.fromMillis(System.currentTimeMillis()));
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse path order deletes children before their folders; a missing path is a no-op.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
