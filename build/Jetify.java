/*
 * Rewrites support-library names to AndroidX names in compiled classes, either in place under
 * directories or into a copy of a jar. main splits off the --jar pair and runs jetifyJar first. It
 * then walks each directory, keeps only class files whose bytes contain the slash form, and
 * buffers the rewritten bytes per path. rewrite walks the constant pool and passes each Utf8 entry
 * through map, which looks names up in MAP and records misses in the shared unknown set. Both
 * entry points throw once unknown is non-empty, so a run with a missing mapping ends in an error.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * What the Android Gradle plugin's Jetifier does for old AARs, for the few support-library names they use:
 * rewrites class references android/support/... -> androidx/... in the constant pool of the .class files
 * under the given directories (in place; idempotent, files without "android/support/" are not touched), and
 * dotted names in string constants ("android.support.v4.app.Fragment") as Jetifier does, for annotation processors.
 *   java build/Jetify.java target/classes/com/alibaba/android/arouter [--jar in.jar out.jar]
 * Only the directories of the old AARs: androidx.core itself legitimately keeps classes in android/support/v4/...
 * (INotificationSideChannel, ResultReceiver, ...).
 * SmartRefreshLayout's kernel (io.github.scwang90 2.0.6) still names support classes in its nested-scrolling and
 * content checks, so its classes go through here too.
 * arouter-api 1.5.2 (built against com.android.support:support-v4:28) needs it: _ARouter returns a Fragment
 * route after `instanceof android/support/v4/app/Fragment` + setArguments (an AndroidX Fragment would hit
 * NoClassDefFoundError there), and starts activities through android/support/v4/app/ActivityCompat.
 * arouter-compiler 1.5.2 looks up "android.support.v4.app.Fragment" in RouteProcessor and AutowiredProcessor
 * (getTypeElement(..).asType(): NPE without the support library) and decides "is a fragment route" by subtyping:
 * --jar writes a copy of the compiler jar with that name replaced by androidx.fragment.app.Fragment.
 * A support class that is not in MAP stops the build (add it to MAP, with the name Jetifier maps it to).
 */
public class Jetify {
  /**
   * Keys and values are in slash (internal) form; dotted names are converted before lookup. Names
   * under android/support/annotation/ are not listed here because map handles that package by
   * prefix. Map.ofEntries rejects a repeated key when the class loads.
   */
  static final Map<String, String> MAP = Map.ofEntries(
      Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
      Map.entry("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"),
      Map.entry("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"),
      Map.entry("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
      Map.entry("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"),
      Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
      Map.entry("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"),
      Map.entry("android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"),
      Map.entry("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"),
      Map.entry("android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"),
      Map.entry("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"),
      Map.entry("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
      Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
      Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
      Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
      Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
      Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"));
  /**
   * Matches the longest run of name characters after the prefix. So in the descriptor
   * Landroid/support/v4/app/Fragment; the match excludes the L and the semicolon, and in
   * Fragment$SavedState it stops at the dollar sign, leaving the nested-class suffix as it is.
   */
  static final Pattern NAME = Pattern.compile("android/support/[A-Za-z0-9_/]+|android\\.support\\.[A-Za-z0-9_.]+");
  /**
   * Byte patterns for the cheap pre-check: a class whose bytes contain neither is skipped or
   * copied without parsing.
   */
  static final byte[] NEEDLE = "android/support/".getBytes(StandardCharsets.US_ASCII);
  static final byte[] NEEDLE_DOTS = "android.support.".getBytes(StandardCharsets.US_ASCII);
  /**
   * Shared by both entry points. It is a sorted set, so each missing name appears once, in order,
   * in the error message.
   */
  static final Set<String> unknown = new TreeSet<>();

  public static void main(String[] args) throws IOException {
    // Rewritten bytes are held here and written only after the unknown check, so a missing mapping
    // leaves every directory file untouched.
    Map<Path, byte[]> out = new LinkedHashMap<>();
    List<String> dirs = new ArrayList<>(Arrays.asList(args));
    // --jar takes the two following arguments; with fewer than two after it, get throws
    // IndexOutOfBoundsException.
    int j = dirs.indexOf("--jar");
    if (j >= 0) {
      jetifyJar(Paths.get(dirs.get(j + 1)), Paths.get(dirs.get(j + 2)));
      // Removes the flag and both paths so that only directories remain for the loop below.
      dirs.subList(j, j + 3).clear();
    }
    for (String dir : dirs) {
      List<Path> files;
      try (Stream<Path> s = Files.walk(Paths.get(dir))) { files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList()); }
      for (Path f : files) {
        byte[] b = Files.readAllBytes(f);
        // Only the slash form is checked here; a file without it is neither parsed nor written.
        if (indexOf(b, NEEDLE) >= 0) out.put(f, rewrite(b));
      }
    }
    if (!unknown.isEmpty()) throw new IllegalStateException("[jetify] no AndroidX name for " + unknown + ": add them to build/Jetify.java MAP");
    // The LinkedHashMap keeps the write order equal to the walk order.
    for (Map.Entry<Path, byte[]> e : out.entrySet()) Files.write(e.getKey(), e.getValue());
    if (!out.isEmpty()) System.out.println("[jetify] " + out.size() + " class files rewritten in " + String.join(" ", args));
  }

  static void jetifyJar(Path in, Path outJar) throws IOException {
    Files.createDirectories(outJar.getParent());
    int n = 0;
    try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
         ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(outJar))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        byte[] b = zin.readAllBytes();
        // Entries that are not classes, or classes without either name form, are copied byte for
        // byte.
        if (e.getName().endsWith(".class") && (indexOf(b, NEEDLE) >= 0 || indexOf(b, NEEDLE_DOTS) >= 0)) { b = rewrite(b); n++; }
        // A fresh ZipEntry carries only the name, so size and CRC are computed again for the
        // possibly longer rewritten bytes.
        zout.putNextEntry(new ZipEntry(e.getName()));
        zout.write(b);
        zout.closeEntry();
      }
    }
    if (!unknown.isEmpty()) throw new IllegalStateException("[jetify] no AndroidX name for " + unknown + ": add them to build/Jetify.java MAP");
    System.out.println("[jetify] " + in.getFileName() + " -> " + outJar + " (" + n + " classes rewritten)");
  }

  static String map(String s) {
    Matcher m = NAME.matcher(s);
    StringBuilder out = new StringBuilder();
    while (m.find()) {
      boolean dots = m.group().indexOf('.') >= 0;
      String name = dots ? m.group().replace('.', '/') : m.group();
      // The annotation package maps by prefix. android/support/annotation/ is 27 characters, so
      // android/support/annotation/NonNull becomes androidx/annotation/NonNull.
      String to = name.startsWith("android/support/annotation/") ? "androidx/annotation/" + name.substring(27) : MAP.get(name);
      // An unmapped name is recorded and kept unchanged, so the pass can finish and report every
      // missing name at once.
      if (to == null) { unknown.add(name); to = name; }
      // The result goes back in the form it was found in: android.support.v4.app.Fragment becomes
      // android/support/v4/app/Fragment for lookup, then androidx.fragment.app.Fragment.
      // quoteReplacement keeps any dollar sign or backslash literal.
      m.appendReplacement(out, Matcher.quoteReplacement(dots ? to.replace('/', '.') : to));
    }
    m.appendTail(out);
    return out.toString();
  }

  /** Copies the class file, replacing CONSTANT_Utf8 entries (class names, descriptors, signatures) through map(). */
  static byte[] rewrite(byte[] b) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    // Only a capacity hint; the stream grows when mapped names are longer.
    ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 64);
    DataOutputStream out = new DataOutputStream(bos);
    out.writeInt(in.readInt());                 // magic
    out.writeInt(in.readInt());                 // minor, major
    // The count is one more than the number of slots because slot 0 is unused, which is why the
    // loop starts at 1.
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        // readUTF and writeUTF use a two-byte length followed by modified UTF-8, which is the
        // layout of a Utf8 entry, so a rewritten entry carries its new length. String constants
        // point to these entries, which is how dotted names in string literals are changed too.
        case 1: out.writeUTF(map(in.readUTF())); break;                                  // Utf8
        case 3: case 4: out.writeInt(in.readInt()); break;                                 // Integer, Float
        // A Long or Double occupies two pool slots, so the index skips one; without that the loop
        // would read past the pool.
        case 5: case 6: out.writeLong(in.readLong()); i++; break;                          // Long, Double (2 slots)
        // Class, String, MethodType, Module and Package entries hold one two-byte index.
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        // Field, method and interface-method references, NameAndType, Dynamic and InvokeDynamic
        // entries hold two two-byte indexes, copied together as one four-byte int.
        case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        // MethodHandle holds a one-byte reference kind followed by a two-byte index.
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        // An unrecognised tag stops the run, since its length is unknown and every later byte
        // would be misread.
        default: throw new IOException("unknown constant pool tag " + tag);
      }
    }
    // Everything after the pool refers to entries by index, not by byte offset. So the longer Utf8
    // entries shift nothing that would need adjusting.
    in.transferTo(out);                          // access flags, fields, methods, attributes: unchanged
    out.flush();
    return bos.toByteArray();
  }

  /**
   * Plain byte search returning the first offset of n in h, or -1; an empty n matches at 0.
   */
  static int indexOf(byte[] h, byte[] n) {
    outer:
    for (int i = 0; i + n.length <= h.length; i++) {
      for (int j = 0; j < n.length; j++) if (h[i + j] != n[j]) continue outer;
      return i;
    }
    return -1;
  }
}
