import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Resource step of the Maven build, run as a single-file Java program (JDK 11+):
 *   java build/Aapt.java --aars target/aar-files --classes target/classes --package com.example --extra-packages a.b:c.d ...
 * (arguments: see the exec-maven-plugin execution in pom.xml)
 *
 * 0. unpacks the .aar files that maven-dependency-plugin:copy-dependencies put in --aars into --aar-work/NAME/
 *    and merges their classes.jar (+ libs/*.jar) into --classes (same for --test-aars into --test-classes):
 *    Maven resolves AARs but puts none on a class path, and plexus-archiver has no "aar" unarchiver,
 * 1. copies res/ of every unpacked AAR to --work, rewriting the few aapt2-only constructs that
 *    Debian's aapt (v1) cannot read,
 * 2. runs `aapt package` once for the app + all AARs: a resource APK, R.java for --package (aapt's
 *    --custom-package) and for each of --extra-packages (same ids everywhere), and R.txt,
 * 3. writes an R.java for every AAR package with just the symbols of the AAR's R.txt, ids from aapt's R.txt
 *    (--lib-r rtxt, the default, like the Android Gradle plugin); --lib-r full instead puts every AAR package
 *    into aapt's --extra-packages (full copies of the app R: same result at run time, javac ~15 s slower),
 * 4. writes com/android/tools/test_config.properties so Robolectric uses that APK (binary resources).
 */
public class Aapt {
  static final Set<String> fwAttrs = new HashSet<>();   // public android:attr names in framework-res.apk
  static final Set<String> fwRes = new HashSet<>();     // type/name of all android resources in framework-res.apk
  static final Pattern ANDROID_COLOR_REF = Pattern.compile("@android:color/([A-Za-z0-9_]+)");
  static final Map<String, String> macros = new HashMap<>();
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*(\"[^\"]*\"|'[^']*')");
  static final Map<String, Integer> stats = new TreeMap<>();

  public static void main(String[] args) throws Exception {
    Map<String, List<String>> o = new HashMap<>();
    for (int i = 0; i + 1 < args.length; i += 2) o.computeIfAbsent(args[i].replaceFirst("^--", ""), k -> new ArrayList<>()).add(args[i + 1]);
    String aapt = one(o, "aapt", "aapt");
    String framework = one(o, "framework", "/usr/share/android-framework-res/framework-res.apk");
    Path aarRoot = Paths.get(one(o, "aar-work", "target/aar"));
    unpackAars(one(o, "aars", null), aarRoot, one(o, "classes", null));
    unpackAars(one(o, "test-aars", null), Paths.get(aarRoot + "-test"), one(o, "test-classes", null));
    Path work = Paths.get(one(o, "work", "target/aapt/res"));
    Path gen = Paths.get(one(o, "gen", "target/generated-sources/r"));
    Path apk = Paths.get(one(o, "apk", "target/aapt/resources.ap_")).toAbsolutePath();
    Path manifest = Paths.get(one(o, "manifest", "src/main/AndroidManifest.xml")).toAbsolutePath();
    String pkg = one(o, "package", null);
    List<String> extra = new ArrayList<>();
    for (String s : o.getOrDefault("extra-packages", List.of())) extra.addAll(Arrays.asList(s.split("[:,\\s]+")));
    String maxRes = one(o, "max-res-version", null);
    boolean fullLibR = one(o, "lib-r", "rtxt").equals("full");

    // framework attrs known to aapt's -I (API 29 on Debian 12)
    Process dump = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
    Pattern resLine = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z0-9_.]+):");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(dump.getInputStream(), StandardCharsets.UTF_8))) {
      for (String l; (l = r.readLine()) != null; ) {
        Matcher m = resLine.matcher(l);
        if (m.find()) { fwRes.add(m.group(1) + "/" + m.group(2)); if (m.group(1).equals("attr")) fwAttrs.add(m.group(2)); }
      }
    }
    if (dump.waitFor() != 0 || fwAttrs.isEmpty()) throw new IllegalStateException("cannot read " + framework);

    // unpacked AARs: package from AndroidManifest.xml, res/ if not empty
    List<Path> aarDirs = new ArrayList<>();
    if (Files.isDirectory(aarRoot)) try (Stream<Path> s = Files.list(aarRoot)) { s.filter(Files::isDirectory).sorted().forEach(aarDirs::add); }
    List<Path> libRes = new ArrayList<>();
    Map<String, Path> libRtxt = new TreeMap<>();
    Pattern pkgAttr = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");
    for (Path d : aarDirs) {
      Path mf = d.resolve("AndroidManifest.xml");
      Matcher m = pkgAttr.matcher(Files.exists(mf) ? Files.readString(mf) : "");
      if (!m.find()) continue;
      Path rtxt = d.resolve("R.txt");
      if (!Files.exists(rtxt) || fullLibR) extra.add(m.group(1));    // full R via aapt --extra-packages
      else if (Files.size(rtxt) > 0 && !extra.contains(m.group(1))) libRtxt.put(m.group(1), rtxt);   // R with just the library's symbols, below
      Path res = d.resolve("res");
      if (Files.isDirectory(res) && hasFiles(res)) libRes.add(res);
    }
    // pass 1: collect <macro> definitions (aapt2-only) so that @macro/x can be inlined
    for (Path res : libRes) for (Path f : valuesFiles(res)) collectMacros(f);
    // pass 2: copy with fixes
    deleteTree(work);
    List<Path> fixedRes = new ArrayList<>();
    for (Path res : libRes) {
      Path dst = work.resolve(res.getParent().getFileName().toString());
      copyFixed(res, dst);
      fixedRes.add(dst);
    }

    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay"));
    if (maxRes != null) cmd.addAll(List.of("--max-res-version", maxRes));
    cmd.addAll(List.of("-M", manifest.toString(), "-I", framework));
    for (String r : o.getOrDefault("app-res", List.of())) if (Files.isDirectory(Paths.get(r))) cmd.addAll(List.of("-S", Paths.get(r).toAbsolutePath().toString()));
    for (Path r : fixedRes) cmd.addAll(List.of("-S", r.toAbsolutePath().toString()));
    for (String a : o.getOrDefault("assets", List.of())) if (Files.isDirectory(Paths.get(a))) cmd.addAll(List.of("-A", Paths.get(a).toAbsolutePath().toString()));
    if (pkg != null) cmd.addAll(List.of("--custom-package", pkg));
    LinkedHashSet<String> extras = new LinkedHashSet<>(extra);
    extras.remove(""); extras.remove(pkg);
    if (!extras.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", extras)));
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(apk.getParent());
    cmd.addAll(List.of("-J", gen.toAbsolutePath().toString(), "-F", apk.toString(), "--output-text-symbols", apk.getParent().toString()));

    System.out.println("[aapt] " + aarDirs.size() + " AARs, " + libRes.size() + " with res/; full R.java for " + (1 + extras.size()) + " packages, R.txt-based R.java for " + libRtxt.size() + " libraries; fixes " + stats);
    Path cmdFile = apk.getParent().resolve("aapt-command.txt");
    StringBuilder pretty = new StringBuilder();
    for (String c : cmd) pretty.append(c.startsWith("-") || pretty.length() == 0 ? (pretty.length() == 0 ? "" : " \\\n  ") : " ").append(c);
    Files.writeString(cmdFile, pretty + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.writeString(apk.getParent().resolve("aapt.log"), out);
    if (rc != 0) {
      System.err.println(out.lines().filter(l -> l.contains("rror")).limit(60).collect(Collectors.joining("\n")));
      System.err.println("[aapt] failed (rc=" + rc + "), command in " + cmdFile + ", full log in " + apk.getParent().resolve("aapt.log"));
      System.exit(rc);
    }

    // library R classes: only the symbols in the AAR's R.txt, with the final ids from aapt's R.txt (like AGP does);
    // ~10k fields instead of ~50 full copies of a 7000-field R (that took javac 15 s)
    Map<String, String[]> table = new HashMap<>();
    for (String l : Files.readAllLines(apk.getParent().resolve("R.txt"))) {
      String[] f = l.split(" ", 4);
      if (f.length == 4) table.put(f[1] + " " + f[2], f);
    }
    int missing = 0;
    for (Map.Entry<String, Path> e : libRtxt.entrySet()) {
      if (e.getKey().equals(pkg) || extras.contains(e.getKey())) continue;
      Map<String, StringBuilder> types = new TreeMap<>();
      for (String l : Files.readAllLines(e.getValue())) {
        String[] f = l.split(" ", 4);
        if (f.length < 4) continue;
        String[] fin = table.get(f[1] + " " + f[2]);
        if (fin == null) { missing++; continue; }
        types.computeIfAbsent(f[1], k -> new StringBuilder())
            .append("    public static final ").append(fin[0]).append(' ').append(fin[2]).append(" = ").append(fin[3]).append(";\n");
      }
      StringBuilder j = new StringBuilder("package " + e.getKey() + ";\n\n/** Generated by build/Aapt.java from the AAR's R.txt and aapt's ids. */\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, StringBuilder> t : types.entrySet())
        j.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n").append(t.getValue()).append("  }\n");
      Path rjava = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(rjava.getParent());
      Files.writeString(rjava, j.append("}\n"));
    }
    if (missing > 0) System.out.println("[aapt] " + missing + " R.txt symbols of libraries not in the final table (left out)");

    String testConfig = one(o, "test-config", null);
    if (testConfig != null) {
      Path tc = Paths.get(testConfig);
      Files.createDirectories(tc.getParent());
      Properties props = new Properties();
      props.setProperty("android_merged_manifest", manifest.toString());
      props.setProperty("android_resource_apk", apk.toString());
      // Robolectric 4.18.1 reads exactly these three keys. android_custom_package becomes the app's package name
      // (relative class names like ".PorscheApp" resolve against it), so it is the manifest package, not the R package.
      Matcher mp = pkgAttr.matcher(Files.readString(manifest));
      if (mp.find()) props.setProperty("android_custom_package", mp.group(1));
      try (OutputStream os = Files.newOutputStream(tc)) { props.store(os, "written by build/Aapt.java"); }
    }
  }

  /** Unpacks every *.aar in aarFiles to out/NAME/ and its classes.jar + libs/*.jar into classes; skipped when unchanged. */
  static void unpackAars(String aarFiles, Path out, String classes) throws IOException {
    if (aarFiles == null || !Files.isDirectory(Paths.get(aarFiles))) return;
    List<Path> aars;
    try (Stream<Path> s = Files.list(Paths.get(aarFiles))) { aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    StringBuilder sig = new StringBuilder(String.valueOf(classes)).append('\n');
    for (Path a : aars) sig.append(a.getFileName()).append(' ').append(Files.size(a)).append(' ').append(Files.getLastModifiedTime(a)).append('\n');
    Path stamp = classes != null ? Paths.get(classes, ".aar-classes.stamp") : out.resolve(".stamp");
    if (Files.exists(stamp) && Files.readString(stamp).equals(sig.toString()) && Files.isDirectory(out)) return;
    deleteTree(out);
    int n = 0;
    for (Path a : aars) {
      Path dir = out.resolve(a.getFileName().toString().replaceFirst("\\.aar$", ""));
      try (ZipFile z = new ZipFile(a.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String name = e.getName();
          if (e.isDirectory() || name.contains("..")) continue;
          if (!(name.equals("AndroidManifest.xml") || name.equals("R.txt") || name.equals("classes.jar") || name.startsWith("res/")
              || (name.startsWith("libs/") && name.endsWith(".jar")))) continue;
          Path t = dir.resolve(name);
          Files.createDirectories(t.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
          if (classes != null && name.endsWith(".jar")) n += unzipClasses(t, Paths.get(classes));
        }
      }
    }
    Files.createDirectories(out);
    Files.createDirectories(stamp.getParent());
    Files.writeString(stamp, sig.toString());
    System.out.println("[aapt] unpacked " + aars.size() + " AARs from " + aarFiles + (classes != null ? ", " + n + " class files -> " + classes : ""));
  }

  static int unzipClasses(Path jar, Path dest) throws IOException {
    int n = 0;
    try (ZipFile z = new ZipFile(jar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String name = e.getName();
        if (e.isDirectory() || name.contains("..") || name.equals("META-INF/MANIFEST.MF") || name.startsWith("META-INF/versions/")) continue;
        Path t = dest.resolve(name);
        Files.createDirectories(t.getParent());
        try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
        if (name.endsWith(".class")) n++;
      }
    }
    return n;
  }

  static String one(Map<String, List<String>> o, String k, String def) { List<String> v = o.get(k); return v == null ? def : v.get(v.size() - 1); }

  static boolean hasFiles(Path dir) throws IOException { try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); } }

  static List<Path> valuesFiles(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      return s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
    }
  }

  static void count(String k) { stats.merge(k, 1, Integer::sum); }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) { for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f); }
  }

  static Document parse(Path f) throws Exception {
    DocumentBuilderFactory f0 = DocumentBuilderFactory.newInstance();
    f0.setNamespaceAware(false);
    f0.setCoalescing(false);
    f0.setExpandEntityReferences(false);
    return f0.newDocumentBuilder().parse(f.toFile());
  }

  static void write(Document d, Path f) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    try (OutputStream os = Files.newOutputStream(f)) { t.transform(new DOMSource(d), new StreamResult(os)); }
  }

  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
    return l;
  }

  static void collectMacros(Path f) throws Exception {
    String s = Files.readString(f);
    if (!s.contains("<macro")) return;
    for (Element e : children(parse(f).getDocumentElement()))
      if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
  }

  static String inlineMacros(String s) {
    for (int i = 0; i < 5 && s.contains("@macro/"); i++) {   // macros may refer to macros
      Matcher m = MACRO_REF.matcher(s);
      StringBuilder b = new StringBuilder();
      while (m.find()) { count("macro-ref"); m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group()))); }
      m.appendTail(b);
      s = b.toString();
    }
    return s;
  }

  static boolean unknownAndroidAttr(String name) {
    return name.startsWith("android:") && !fwAttrs.contains(name.substring("android:".length()));
  }

  static void copyFixed(Path src, Path dst) throws Exception {
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    for (Path f : files) {
      Path t = dst.resolve(src.relativize(f).toString());
      Files.createDirectories(t.getParent());
      String dir = f.getParent().getFileName().toString();
      if (!f.toString().endsWith(".xml")) { Files.copy(f, t); continue; }
      if (dir.startsWith("values")) fixValues(f, t);
      else fixXml(f, t);
    }
  }

  /** values*.xml: <id> -> <item type="id">, drop <macro>, dedupe styleable attrs, neutralise android attrs newer than framework-res. */
  static void fixValues(Path f, Path t) throws Exception {
    String raw = Files.readString(f);
    if (!raw.contains("<id ") && !raw.contains("%</dimen>") && !raw.contains("<macro") && !raw.contains("@android:color/") && !raw.contains("@macro/") && !raw.contains("declare-styleable") && !raw.contains("\"android:")) { Files.copy(f, t); return; }
    Document d = parse(f);
    boolean changed = false;
    for (Element e : children(d.getDocumentElement())) {
      switch (e.getTagName()) {
        case "id": {            // aapt2 short form, aapt v1 only knows <item type="id" name="x"/>
          Element item = d.createElement("item");
          item.setAttribute("type", "id");
          item.setAttribute("name", e.getAttribute("name"));
          e.getParentNode().replaceChild(item, e);
          count("id-tag"); changed = true;
          break;
        }
        case "dimen":           // aapt2 allows <dimen>30%</dimen>; aapt v1 needs an explicit fraction item
          if (e.getTextContent().trim().endsWith("%")) {
            Element item = d.createElement("item");
            item.setAttribute("type", "dimen");
            item.setAttribute("format", "fraction");
            item.setAttribute("name", e.getAttribute("name"));
            item.setTextContent(e.getTextContent().trim());
            e.getParentNode().replaceChild(item, e);
            count("fraction-dimen"); changed = true;
          }
          break;
        case "macro":
          e.getParentNode().removeChild(e); count("macro-def"); changed = true;
          break;
        case "declare-styleable": {
          Set<String> seen = new HashSet<>();
          for (Element a : children(e)) {
            String n = a.getAttribute("name");
            if (!seen.add(n)) { e.removeChild(a); count("dup-styleable-attr"); changed = true; }
            else if (n.startsWith("android:") && !unknownAndroidAttr(n) && (a.hasAttribute("format") || a.hasChildNodes())) {
              // <attr name="android:x" format="..."/> re-defines a framework attr for aapt v1: make it a plain reference
              a.removeAttribute("format");
              while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
              count("android-attr-format"); changed = true;
            }
            else if (unknownAndroidAttr(n)) {
              // keep the R.styleable.X_android_foo field name that library code uses, as an app attr
              a.setAttribute("name", n.replace(':', '_'));
              if (!a.hasAttribute("format")) a.setAttribute("format", "float|integer|boolean|color|dimension|string|reference");
              count("new-android-attr-in-styleable"); changed = true;
            }
          }
          break;
        }
        case "style":
          for (Element it : children(e))
            if (unknownAndroidAttr(it.getAttribute("name"))) { e.removeChild(it); count("new-android-attr-in-style"); changed = true; }
          break;
        default:
      }
    }
    changed |= fixText(d.getDocumentElement());
    if (changed) write(d, t); else Files.copy(f, t);
  }

  static boolean fixText(Node n) {
    boolean changed = false;
    for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c.getNodeType() == Node.TEXT_NODE) {
        String v = c.getNodeValue(), w = v;
        if (w.contains("@macro/")) w = inlineMacros(w);
        if (w.contains("@android:color/")) w = placeholderColors(w);
        if (!w.equals(v)) { c.setNodeValue(w); changed = true; }
      } else if (c instanceof Element) changed |= fixText(c);
    }
    return changed;
  }

  /** @android:color/system_accent1_600 etc. (API 31+, Material You) do not exist in API 29's framework-res: grey placeholder. */
  static String placeholderColors(String s) {
    Matcher m = ANDROID_COLOR_REF.matcher(s);
    StringBuilder b = new StringBuilder();
    while (m.find()) {
      if (fwRes.contains("color/" + m.group(1))) m.appendReplacement(b, Matcher.quoteReplacement(m.group()));
      else { m.appendReplacement(b, "#ff808080"); count("new-android-color"); }
    }
    m.appendTail(b);
    return b.toString();
  }

  /** layout/color/drawable/...: drop android:foo="..." attributes newer than framework-res, inline @macro/x. */
  static void fixXml(Path f, Path t) throws Exception {
    String s = Files.readString(f);
    String o = s;
    if (s.contains("aapt:attr")) s = extractInline(parse(f), t);
    s = fixXmlText(s);
    if (s.equals(o)) Files.copy(f, t); else Files.writeString(t, s);
  }

  /**
   * aapt2 inline resources: <aapt:attr name="android:drawable"><vector .../></aapt:attr> becomes a separate file
   * (aapt v1 would keep the element and drop the value, e.g. AnimatedVectorDrawables without animations/paths).
   * Writes NAME__inline_N.xml next to t (same resource type, as aapt2 does; '$' is not a valid aapt v1 file name).
   */
  static String extractInline(Document d, Path t) throws Exception {
    String base = t.getFileName().toString().replaceFirst("\\.xml$", "");
    String type = t.getParent().getFileName().toString().split("-")[0];
    Element root = d.getDocumentElement();
    NodeList l = d.getElementsByTagName("aapt:attr");
    List<Element> inl = new ArrayList<>();
    for (int i = 0; i < l.getLength(); i++) inl.add((Element) l.item(i));
    Collections.reverse(inl);   // innermost first, so nested inline resources end up in their own files
    int n = 0;
    for (Element a : inl) {
      Element parent = (Element) a.getParentNode();
      Element child = children(a).get(0);
      String name = base + "__inline_" + n++;
      Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element nr = (Element) nd.importNode(child, true);
      nd.appendChild(nr);
      NamedNodeMap ra = root.getAttributes();
      for (int i = 0; i < ra.getLength(); i++) {
        Attr x = (Attr) ra.item(i);
        if (x.getName().startsWith("xmlns:") && !nr.hasAttribute(x.getName())) nr.setAttribute(x.getName(), x.getValue());
      }
      StringWriter w = new StringWriter();
      TransformerFactory.newInstance().newTransformer().transform(new DOMSource(nd), new StreamResult(w));
      Files.writeString(t.resolveSibling(name + ".xml"), fixXmlText(w.toString()));
      parent.setAttribute(a.getAttribute("name"), "@" + type + "/" + name);
      parent.removeChild(a);
      count("inline-xml-resource");
    }
    StringWriter w = new StringWriter();
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(d), new StreamResult(w));
    return w.toString();
  }

  static String fixXmlText(String s) {
    Matcher m = ANDROID_XML_ATTR.matcher(s);
    StringBuilder b = new StringBuilder();
    while (m.find()) {
      if (!fwAttrs.contains(m.group(1))) { m.appendReplacement(b, ""); count("new-android-attr-in-xml"); }
      else m.appendReplacement(b, Matcher.quoteReplacement(m.group()));
    }
    m.appendTail(b);
    s = b.toString();
    if (s.contains("@macro/")) s = inlineMacros(s);
    if (s.contains("@android:color/")) s = placeholderColors(s);
    // aapt2 resolves forward @id/x references within a file, aapt v1 only if it was declared before: use @+id/x
    s = s.replace("\"@id/", "\"@+id/");
    return s;
  }
}
