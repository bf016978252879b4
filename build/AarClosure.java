import java.io.*;
import java.net.URI;
import java.net.http.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Helper for updating pom.xml (not part of the build): prints the flat dependency list that Gradle's
 * "highest version wins" resolution gives for the root coordinates, as <dependency> lines with
 * <exclusions>*:*</exclusions>, KMP root artifacts replaced by their -android/-jvm variant.
 *   java build/AarClosure.java androidx.appcompat:appcompat:1.8.0 com.google.android.material:material:1.14.0 ...
 * POMs are read from ~/.m2/repository or fetched from Maven Central (cached in target/pom-cache).
 */
public class AarClosure {
  static final String CENTRAL = "https://repo.maven.apache.org/maven2/";
  static final HttpClient http = HttpClient.newHttpClient();

  record Dep(String g, String a, String v) {}
  record Pom(String packaging, List<Dep> deps) {}
  static final Map<String, Pom> poms = new HashMap<>();

  public static void main(String[] args) throws Exception {
    List<String[]> roots = new ArrayList<>();
    for (String r : args) roots.add(r.split(":"));
    Map<String, String> best = new HashMap<>();
    for (int round = 0; round < 20; round++) {           // fixpoint: re-walk while some version went up
      boolean changed = false;
      Deque<String[]> q = new ArrayDeque<>(roots);
      Set<String> seen = new HashSet<>();
      while (!q.isEmpty()) {
        String[] c = q.poll();
        String ga = c[0] + ":" + c[1];
        String v = best.containsKey(ga) && cmp(best.get(ga), c[2]) > 0 ? best.get(ga) : c[2];
        if (!v.equals(best.get(ga))) { best.put(ga, v); changed = true; }
        if (!seen.add(ga)) continue;
        for (Dep d : pom(c[0], c[1], v).deps) q.add(new String[] {d.g, d.a, d.v});
      }
      if (!changed) break;
    }
    Map<String, Pom> reach = new TreeMap<>();                // reachable with the final versions only
    Deque<String> q = new ArrayDeque<>();
    for (String[] r : roots) q.add(r[0] + ":" + r[1]);
    while (!q.isEmpty()) {
      String ga = q.poll();
      if (reach.containsKey(ga)) continue;
      String[] p = ga.split(":");
      Pom pom = pom(p[0], p[1], best.get(ga));
      reach.put(ga, pom);
      for (Dep d : pom.deps) q.add(d.g + ":" + d.a);
    }
    String ex = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>";
    for (Map.Entry<String, Pom> e : reach.entrySet()) {
      String[] p = e.getKey().split(":");
      boolean root = e.getValue().deps.stream().anyMatch(d -> d.g.equals(p[0]) && (d.a.equals(p[1] + "-android") || d.a.equals(p[1] + "-jvm")));
      if (root || e.getValue().packaging.equals("pom")) continue;
      String type = e.getValue().packaging.equals("aar") ? "<type>aar</type>" : "";
      System.out.println("    <dependency><groupId>" + p[0] + "</groupId><artifactId>" + p[1] + "</artifactId><version>"
          + best.get(e.getKey()) + "</version>" + type + ex + "</dependency>");
    }
  }

  static Pom pom(String g, String a, String v) throws Exception {
    String key = g + ":" + a + ":" + v;
    if (poms.containsKey(key)) return poms.get(key);
    String path = g.replace('.', '/') + "/" + a + "/" + v + "/" + a + "-" + v + ".pom";
    Path local = Paths.get(System.getProperty("user.home"), ".m2/repository", path);
    Path cache = Paths.get("target/pom-cache", path);
    if (!Files.exists(local) && !Files.exists(cache)) {
      HttpResponse<byte[]> r = http.send(HttpRequest.newBuilder(URI.create(CENTRAL + path)).build(), HttpResponse.BodyHandlers.ofByteArray());
      Files.createDirectories(cache.getParent());
      Files.write(cache, r.statusCode() == 200 ? r.body() : new byte[0]);
    }
    Path f = Files.exists(local) ? local : cache;
    Pom pom = new Pom("jar", new ArrayList<>());
    if (Files.size(f) > 0) {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile()).getDocumentElement();
      pom = new Pom(Optional.ofNullable(text(root, "packaging")).orElse("jar"), new ArrayList<>());
      for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (!(n instanceof Element) || !n.getNodeName().equals("dependencies")) continue;
        for (Node d = n.getFirstChild(); d != null; d = d.getNextSibling()) {
          if (!(d instanceof Element)) continue;
          Element de = (Element) d;
          String scope = Optional.ofNullable(text(de, "scope")).orElse("compile");
          String dv = text(de, "version");
          if (dv == null || "true".equals(text(de, "optional")) || !(scope.equals("compile") || scope.equals("runtime"))) continue;
          pom.deps.add(new Dep(text(de, "groupId"), text(de, "artifactId"), dv.replaceAll("[\\[\\]()]", "").split(",")[0]));
        }
      }
    }
    poms.put(key, pom);
    return pom;
  }

  static String text(Element e, String tag) {
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && n.getNodeName().equals(tag)) return n.getTextContent().trim();
    return null;
  }

  /** Maven-ish version order: numeric parts numerically, qualifiers (alpha/beta/rc) below the release. */
  static int cmp(String x, String y) {
    String[] a = x.split("[.-]"), b = y.split("[.-]");
    for (int i = 0; i < Math.max(a.length, b.length); i++) {
      String p = i < a.length ? a[i] : "0", r = i < b.length ? b[i] : "0";
      boolean pn = p.matches("\\d+"), rn = r.matches("\\d+");
      int c = pn && rn ? Long.compare(Long.parseLong(p), Long.parseLong(r)) : pn ? 1 : rn ? -1 : p.compareTo(r);
      if (c != 0) return c;
    }
    return 0;
  }
}
