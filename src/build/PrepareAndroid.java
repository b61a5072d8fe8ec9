/*
 * Turns the .aar archives under target/aar into a plain Java build, in archive-name order. Each
 * archive's jars are unpacked into the class output, its res files are copied (XML through
 * rewrite) into a per-archive work dir, and its R.txt symbol names are collected per package. A
 * single aapt run then links the app res with all collected res dirs, giving resources.apk, the
 * app's R sources and one merged R.txt. writeLibraryR reads that merged R.txt so each library R
 * uses the ids of the app link, and the Robolectric config written last points at the linked apk.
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
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec-maven-plugin) before compiling: takes each AAR's classes into
 * target/classes (androidx.test ones into target/test-classes), jetifies the AARs still built on the
 * support library, links the app's res with every AAR's res through Debian's aapt, writes R for the
 * app and each library package, and the test_config.properties that Robolectric reads.
 * Usage: java -cp <compile class path> PrepareAndroid.java <basedir> <target>
 */
public class PrepareAndroid {
  /**
   * aapt links against this package with -I; it is only read.
   */
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
  /**
   * Used on the manifest text, not an XML parse; only the first match counts, e.g. package="a.b"
   * gives a.b.
   */
  static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

  public static void main(String[] args) throws Exception {
    // args[0] is the dir holding src/main and args[1] the build output dir; both are made absolute
    // because they are written into aapt's arguments and the properties file.
    Path base = Path.of(args[0]).toAbsolutePath();
    Path target = Path.of(args[1]).toAbsolutePath();
    Path aars = target.resolve("aar");
    Path work = target.resolve("android");
    Path classes = target.resolve("classes");
    Path testClasses = target.resolve("test-classes");
    Path rSources = target.resolve("generated-sources/r");
    // Both trees are wiped first so res and R.java from an earlier run, e.g. of an archive since
    // removed, do not reach this link.
    deleteTree(work);
    deleteTree(rSources);
    Files.createDirectories(work);
    Files.createDirectories(rSources);

    List<String> resDirs = new ArrayList<>();
    Map<String, Set<String>> symbolsByPackage = new TreeMap<>();
    // target/aar must exist, since listFiles gives null otherwise and the sort throws; the name
    // order fixes the order of the -S dirs and which of two same-named class files is written
    // last.
    File[] files = aars.toFile().listFiles((d, n) -> n.endsWith(".aar"));
    java.util.Arrays.sort(files);
    for (File aar : files) {
      // Only archives with this prefix go through Jetifier; from here on aar is the rewritten copy
      // in the work dir, so its res dir name carries the jetified- prefix.
      if (aar.getName().startsWith("io.github.scwang90.")) {
        File jetified = work.resolve("jetified-" + aar.getName()).toFile();
        Processor processor = Processor.Companion.createProcessor3(
            ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        processor.transform(Set.of(new FileMapping(aar, jetified)), true);
        aar = jetified;
      }
      // androidx.test archives feed only the test class path and are kept out of the R symbols and
      // the aapt res dirs below.
      Path into = aar.getName().startsWith("androidx.test.") ? testClasses : classes;
      try (ZipFile zip = new ZipFile(aar)) {
        String pkg = null;
        // Each archive gets its own res dir named after its file, so same-named res files of two
        // libraries do not overwrite each other.
        Path res = work.resolve("res").resolve(aar.getName());
        boolean hasRes = false;
        for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
          ZipEntry entry = e.nextElement();
          String name = entry.getName();
          if (entry.isDirectory()) continue;
          // The main classes.jar and every jar under libs/ go to the same output tree.
          if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
            unzipClasses(zip.getInputStream(entry), into);
          } else if (name.equals("AndroidManifest.xml")) {
            // pkg stays null if there is no manifest or no package attribute, and the archive then
            // adds no R symbols.
            Matcher m = PACKAGE.matcher(new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
            if (m.find()) pkg = m.group(1);
          } else if (name.startsWith("res/")) {
            // Drops the 4-character res/ prefix, e.g. res/values/values.xml goes to <res
            // dir>/values/values.xml.
            Path out = res.resolve(name.substring(4));
            Files.createDirectories(out.getParent());
            byte[] data = zip.getInputStream(entry).readAllBytes();
            // Only XML is rewritten; other res files are copied byte for byte.
            if (name.endsWith(".xml")) {
              data = rewrite(name, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            }
            Files.write(out, data);
            // Set only once a res file is written, so an archive without res adds no empty -S dir.
            hasRes = true;
          }
        }
        ZipEntry rTxt = zip.getEntry("R.txt");
        // Two archives with the same package share one symbol set.
        if (pkg != null && rTxt != null && !into.equals(testClasses)) {
          Set<String> symbols = symbolsByPackage.computeIfAbsent(pkg, k -> new HashSet<>());
          for (String line : new String(zip.getInputStream(rTxt).readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
            // An R.txt line reads '<java type> <res type> <name> <value>', e.g. 'int string
            // app_name 0x7f0e0001'; only 'string app_name' is kept, because the value is later
            // taken from the app link's R.txt.
            String[] parts = line.trim().split(" ");
            if (parts.length >= 3) symbols.add(parts[1] + " " + parts[2]);
          }
        }
        if (hasRes && !into.equals(testClasses)) resDirs.add(res.toString());
      }
    }

    // -J writes the app's R sources, -F the linked apk and --output-text-symbols the R.txt in the
    // work dir that is read back below; library res dirs follow the app's in sorted archive order.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
        "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
        "-I", FRAMEWORK, "-J", rSources.toString(),
        "-F", work.resolve("resources.apk").toString(),
        "--output-text-symbols", work.toString(),
        "-S", base.resolve("src/main/res").toString()));
    for (String dir : resDirs) {
      cmd.add("-S");
      cmd.add(dir);
    }
    if (Files.isDirectory(base.resolve("src/main/assets"))) {
      cmd.add("-A");
      cmd.add(base.resolve("src/main/assets").toString());
    }
    // inheritIO sends aapt's messages to the build log; a non-zero exit stops before any library R
    // is written.
    Process aapt = new ProcessBuilder(cmd).inheritIO().start();
    if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

    Map<String, String> values = new LinkedHashMap<>();
    for (String line : Files.readAllLines(work.resolve("R.txt"))) {
      // A limit of 4 keeps a styleable value such as '{ 0x7f010000, 0x7f010001 }' whole in
      // parts[3]; the map goes from 'res type name' to 'java type value', e.g. 'string app_name'
      // to 'int 0x7f0e0001'.
      String[] parts = line.split(" ", 4);
      if (parts.length == 4) values.put(parts[1] + " " + parts[2], parts[0] + " " + parts[3]);
    }
    for (Map.Entry<String, Set<String>> e : symbolsByPackage.entrySet()) {
      // Left to aapt's -J output, so writeLibraryR never writes an R for this package.
      if (e.getKey().equals("com.app.gallery")) continue;
      writeLibraryR(rSources, e.getKey(), e.getValue(), values);
    }

    // Placed under test-classes so it is on the test class path at this resource path; it names
    // the source manifest, not a merged one.
    Path config = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    Files.writeString(config,
        "android_resource_apk=" + work.resolve("resources.apk") + "\n"
            + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
            + "android_custom_package=com.app.gallery\n");
  }

  /** The four rewrites that let Debian's aapt read the libraries' res. */
  static String rewrite(String name, String xml) {
    // Outside res/values*, each "@id/x" becomes "@+id/x", so an id that is only referenced gets
    // created at link time.
    if (!name.startsWith("res/values")) {
      return xml.replace("\"@id/", "\"@+id/");
    }
    xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
    // Removes format= from the opening tag of each <attr> whose name starts with android:, e.g.
    // <attr name="android:text" format="string"/> becomes <attr name="android:text"/>;
    // quoteReplacement keeps any $ or \ in the tag literal.
    Matcher android = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(xml);
    StringBuilder noFormat = new StringBuilder();
    while (android.find()) {
      android.appendReplacement(noFormat,
          Matcher.quoteReplacement(android.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
    }
    xml = android.appendTail(noFormat).toString();
    StringBuilder out = new StringBuilder();
    // In each block, up to its first closing tag, only the first <attr> of a name is kept; later
    // ones go with their body, e.g. two <attr name="color"/> leave one, and all other text is
    // copied unchanged.
    Matcher block = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(xml);
    // last is where the previous block ended in xml; at does the same for attrs inside a block.
    int last = 0;
    while (block.find()) {
      out.append(xml, last, block.start());
      Set<String> seen = new HashSet<>();
      Matcher attr = Pattern.compile("(?s)<attr name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(block.group());
      StringBuilder kept = new StringBuilder();
      int at = 0;
      while (attr.find()) {
        kept.append(block.group(), at, attr.start());
        if (seen.add(attr.group(1))) kept.append(attr.group());
        at = attr.end();
      }
      kept.append(block.group().substring(at));
      out.append(kept);
      last = block.end();
    }
    return out.append(xml.substring(last)).toString();
  }

  /**
   * Builds R.java for one library package from only the symbols its own R.txt listed, with the
   * values of the app link; a symbol absent from the app's R.txt is left out. Sorted sets and maps
   * keep the output stable.
   */
  static void writeLibraryR(Path rSources, String pkg, Set<String> symbols, Map<String, String> values)
      throws IOException {
    Map<String, StringBuilder> types = new TreeMap<>();
    for (String symbol : new java.util.TreeSet<>(symbols)) {
      String value = values.get(symbol);
      if (value == null) continue;
      String[] typeName = symbol.split(" ");
      // Split once, so 'int[] { 0x1, 0x2 }' gives type int[] and '{ 0x1, 0x2 }', which is a valid
      // array initializer in the field.
      String[] kindValue = value.split(" ", 2);
      types.computeIfAbsent(typeName[0], k -> new StringBuilder())
          .append("    public static final ").append(kindValue[0]).append(' ').append(typeName[1])
          .append(" = ").append(kindValue[1]).append(";\n");
    }
    StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
    for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
      java.append("  public static final class ").append(t.getKey()).append(" {\n")
          .append(t.getValue()).append("  }\n");
    }
    java.append("}\n");
    // Dots become dirs, e.g. a.b gives rSources/a/b/R.java.
    Path file = rSources.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(file.getParent());
    Files.writeString(file, java);
  }

  static void unzipClasses(InputStream jar, Path into) throws IOException {
    try (ZipInputStream in = new ZipInputStream(jar)) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        // META-INF entries are skipped so jar manifests and signature files stay out of the class
        // tree; a class found in two jars keeps the later copy.
        if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
        Path out = into.resolve(e.getName());
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (var walk = Files.walk(dir)) {
      // Reverse path order puts children before their parent dir, so files go before dirs;
      // File.delete reports failure by returning false, so a failed delete is ignored.
      walk.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
  }
}
