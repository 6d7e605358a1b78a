import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Run by Maven (exec-maven-plugin, phase generate-sources) from the project directory as
 *   java build/AndroidPrep.java target/aars.txt [android-all.jar]
 * target/aars.txt: the AARs, ':'-separated (dependency:build-classpath, includeTypes=aar).
 *  1. unzips each AAR into target/aar/NAME/, its classes.jar and libs/*.jar into target/classes
 *     (android.support references of pre-AndroidX libraries such as arouter-api are renamed, like Jetifier);
 *  2. rewrites AAR resource syntax that only aapt2 accepts (see fixRes);
 *  3. with android-all.jar: builds a supplement to Debian's API 29 framework-res (see frameworkSupplement);
 *  4. runs aapt (v1) over src/main/res + all AAR res: R.java with final ids for the app package and every
 *     AAR package that has an R.txt, into target/generated-sources/aapt, and target/app.ap_ for Robolectric.
 */
public class AndroidPrep {
  static final String FW = "/usr/share/android-framework-res/framework-res.apk";
  static final Path T = Paths.get(System.getProperty("out", "target"));
  /** bump when the unpacking or the resource rewrites change: AARs unpacked by an older version are redone */
  static final String MARK = ".unpacked-5";
  /** Jetifier-like renames (exact class names; only what the pre-AndroidX libraries here use). */
  static final Map<String, String> JETIFY = Map.of(
      "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
      "android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity",
      "android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat",
      "android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat",
      "android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
  static final String ANN_OLD = "android/support/annotation/", ANN_NEW = "androidx/annotation/";

  public static void main(String[] args) throws Exception {
    try {
      new ProcessBuilder("aapt", "version").redirectErrorStream(true).start().waitFor();
    } catch (IOException e) {
      fail("no aapt: apt-get install -y aapt android-framework-res");
    }
    if (!Files.isRegularFile(Paths.get(FW))) fail("missing " + FW + ": apt-get install -y aapt android-framework-res");
    String aarList = Files.readString(Paths.get(args[0])).trim();
    Path stamp = T.resolve("aar/list.txt");
    if (Files.exists(stamp) && !Files.readString(stamp).equals(aarList)) {
      // other AARs than last time (versions changed without mvn clean): drop their classes and unpacked copies
      deleteTree(T.resolve("classes"));
      deleteTree(T.resolve("aar"));
    }
    Path classes = Files.createDirectories(T.resolve("classes"));
    List<String> resArgs = new ArrayList<>();
    SortedSet<String> pkgs = new TreeSet<>();
    for (String aar : aarList.split(File.pathSeparator)) {
      if (!aar.endsWith(".aar")) continue;
      Path d = T.resolve("aar").resolve(Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", ""));
      if (!Files.exists(d.resolve(MARK))) {
        unpack(Paths.get(aar), d, classes);
        fixRes(d.resolve("res"));
        Files.createFile(d.resolve(MARK));
      }
      Path res = d.resolve("res");
      if (Files.isDirectory(res))
        try (var s = Files.list(res)) { if (s.findAny().isPresent()) resArgs.addAll(List.of("-S", res.toString())); }
      Path rtxt = d.resolve("R.txt");
      if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(d.resolve("AndroidManifest.xml")));
        if (m.find()) pkgs.add(m.group(1));
      }
    }
    Files.createDirectories(stamp.getParent());
    Files.writeString(stamp, aarList);
    Path gen = T.resolve("generated-sources/aapt");
    deleteTree(gen);
    Files.createDirectories(gen);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"));
    cmd.addAll(resArgs);
    if (Files.isDirectory(Paths.get("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
    cmd.addAll(List.of("-I", FW));
    if (args.length > 1) cmd.addAll(List.of("-I", frameworkSupplement(Paths.get(args[1])).toString()));
    cmd.addAll(List.of("-J", gen.toString(), "-F", T.resolve("app.ap_").toString()));
    if (!pkgs.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", pkgs)));
    if (aapt(cmd) != 0) fail("aapt failed");
    System.out.println("AndroidPrep: " + pkgs.size() + " library R classes + app R, " + T.resolve("app.ap_"));
  }

  /**
   * Debian's framework-res.apk is API 29. Newer libraries name framework resources added later
   * (android:lStar, @android:color/system_neutral1_600, ...). This builds target/android-sup.apk, a second
   * package "android" holding only the public resources of android-all's android.R that framework-res
   * lacks, with their real ids; aapt gets it as a second -I. Built once per android-all version.
   */
  static Path frameworkSupplement(Path androidAll) throws Exception {
    Path apk = T.resolve("android-sup-" + androidAll.getFileName().toString().replaceAll("\\.jar$", "") + ".apk");
    if (Files.exists(apk)) return apk;
    Process dump = new ProcessBuilder("aapt", "dump", "resources", FW).redirectErrorStream(true).start();
    Set<String> have = new HashSet<>();
    Map<String, Integer> typeIds = new HashMap<>();
    Matcher m = Pattern.compile("spec resource 0x01([0-9a-f]{2})[0-9a-f]{4} android:((\\w+)/\\w+)")
        .matcher(new String(dump.getInputStream().readAllBytes()));
    while (m.find()) {
      have.add(m.group(2));
      typeIds.put(m.group(3), Integer.parseInt(m.group(1), 16));
    }
    dump.waitFor();
    Map<String, String> defs = Map.of("attr", "<attr name=\"%s\"/>", "id", "<item type=\"id\" name=\"%s\"/>",
        "style", "<style name=\"%s\"/>", "string", "<string name=\"%s\">x</string>", "dimen", "<dimen name=\"%s\">0dp</dimen>",
        "color", "<color name=\"%s\">#0000</color>", "drawable", "<drawable name=\"%s\">#0000</drawable>",
        "integer", "<integer name=\"%s\">0</integer>", "bool", "<bool name=\"%s\">false</bool>");
    StringBuilder xml = new StringBuilder("<resources>\n");
    try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] {androidAll.toUri().toURL()}, null)) {
      for (String type : defs.keySet()) {
        for (java.lang.reflect.Field f : cl.loadClass("android.R$" + type).getFields()) {
          // skip what API 29 has, and ids outside the type's usual range (API 34+ "staged" ids)
          if (f.getType() != int.class || have.contains(type + "/" + f.getName())
              || ((f.getInt(null) >> 16) & 0xff) != typeIds.getOrDefault(type, -1)) continue;
          xml.append(String.format(defs.get(type), f.getName())).append(String.format(
              "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, f.getName(), f.getInt(null)));
        }
      }
    }
    Path dir = T.resolve("android-sup");
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("res/values/public.xml"), xml.append("</resources>\n"));
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
    if (aapt(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString())) != 0) fail("aapt could not build " + apk);
    return apk;
  }

  /** Runs aapt; drops its warnings about the two "android" packages (harmless: lookups go on to the next one). */
  static int aapt(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String line; (line = r.readLine()) != null; )
        if (!line.matches(".*ResourceType W .*(entry count inconsistent|is beyond type entryCount).*")) System.out.println(line);
    }
    return p.waitFor();
  }

  static void unpack(Path aar, Path d, Path classes) throws IOException {
    deleteTree(d);
    Files.createDirectories(d);
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        if (e.isDirectory()) continue;
        Path out = d.resolve(e.getName()).normalize();
        if (!out.startsWith(d)) continue;
        Files.createDirectories(out.getParent());
        try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
        if (e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar")))
          extractJar(out, classes);
      }
    }
  }

  static void extractJar(Path jar, Path classes) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory() || n.endsWith("module-info.class") || n.equals("META-INF/MANIFEST.MF")
            || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
        byte[] b = in.readAllBytes();
        if (n.endsWith(".class") && contains(b, "android/support/".getBytes())) b = jetify(b);
        Path out = classes.resolve(n);
        Files.createDirectories(out.getParent());
        Files.write(out, b);
      }
    }
  }

  /** Rewrites CONSTANT_Utf8 entries of a class file; other constants are copied as they are. */
  static byte[] jetify(byte[] b) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 64);
    DataOutputStream out = new DataOutputStream(bos);
    out.writeInt(in.readInt()); out.writeShort(in.readUnsignedShort()); out.writeShort(in.readUnsignedShort());
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1: out.writeUTF(rename(in.readUTF())); break;
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        default: throw new IOException("unknown constant tag " + tag);
      }
    }
    in.transferTo(out);
    return bos.toByteArray();
  }

  static String rename(String s) {
    if (!s.contains("android/support/")) return s;
    s = s.replace(ANN_OLD, ANN_NEW);
    for (Map.Entry<String, String> e : JETIFY.entrySet())
      s = s.replaceAll("(^|L)" + Pattern.quote(e.getKey()) + "(?=$|;|<)", "$1" + e.getValue());
    return s;
  }

  /**
   * aapt v1 rejects: {@code <id name=".."/>}, {@code <dimen>} fractions, a format on android: attrs in styleables, forward {@code @id/}
   * references, and {@code <macro>} resources (aapt2 7+, material 1.6+): macros are expanded here.
   */
  static void fixRes(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    List<Path> xmls;
    try (var s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).toList(); }
    Map<String, String> macros = new HashMap<>();
    Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>\\s*", Pattern.DOTALL);
    for (Path p : xmls) {
      Matcher m = macro.matcher(Files.readString(p));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    for (Path p : xmls) {
      String t = Files.readString(p), o = t;
      if (p.getParent().getFileName().toString().startsWith("values")) {
        t = macro.matcher(t).replaceAll("")
             .replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
             .replaceAll("<dimen name=\"([^\"]*)\">([-0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>")
             .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]*)\"", "<attr name=\"$1\"")
             .replaceAll("<attr name=\"(android:[^\"]*)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
      } else {
        t = t.replace("\"@id/", "\"@+id/");
        if (t.contains(AAPT_NS)) t = extractInlineXml(p, t);
      }
      for (int i = 0; i < 5 && t.contains("@macro/"); i++)
        t = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t)
            .replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group(0))));
      if (!t.equals(o)) Files.writeString(p, t);
    }
  }

  static final String AAPT_NS = "http://schemas.android.com/aapt", XMLNS = "http://www.w3.org/2000/xmlns/";

  /**
   * aapt2 turns {@code <aapt:attr name="android:x"><elem/></aapt:attr>} into a resource file of its own and
   * sets android:x on the parent to it; aapt v1 does not. Do the same: NAME__aaptN.xml next to the file.
   */
  static String extractInlineXml(Path file, String text) throws IOException {
    try {
      var dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
      dbf.setNamespaceAware(true);
      var db = dbf.newDocumentBuilder();
      org.w3c.dom.Document doc = db.parse(new org.xml.sax.InputSource(new StringReader(text)));
      org.w3c.dom.Element root = doc.getDocumentElement();
      String base = file.getFileName().toString().replaceAll("\\.xml$", "");
      String type = file.getParent().getFileName().toString().split("-")[0];
      org.w3c.dom.NodeList list = doc.getElementsByTagNameNS(AAPT_NS, "attr");
      for (int i = list.getLength() - 1; i >= 0; i--) { // innermost first
        org.w3c.dom.Element a = (org.w3c.dom.Element) list.item(i);
        org.w3c.dom.Element child = null;
        for (org.w3c.dom.Node c = a.getFirstChild(); c != null; c = c.getNextSibling())
          if (c instanceof org.w3c.dom.Element) { child = (org.w3c.dom.Element) c; break; }
        if (child == null) continue;
        String name = base + "__aapt" + i;
        org.w3c.dom.Document nd = db.newDocument();
        org.w3c.dom.Element copy = (org.w3c.dom.Element) nd.importNode(child, true);
        nd.appendChild(copy);
        var nsAttrs = root.getAttributes();
        for (int k = 0; k < nsAttrs.getLength(); k++) {
          org.w3c.dom.Attr ns = (org.w3c.dom.Attr) nsAttrs.item(k);
          if (XMLNS.equals(ns.getNamespaceURI()) && !copy.hasAttributeNS(XMLNS, ns.getLocalName()))
            copy.setAttributeNS(XMLNS, ns.getName(), ns.getValue());
        }
        Files.writeString(file.resolveSibling(name + ".xml"), serialize(nd));
        org.w3c.dom.Element parent = (org.w3c.dom.Element) a.getParentNode();
        String attr = a.getAttribute("name");
        String prefix = attr.contains(":") ? attr.substring(0, attr.indexOf(':')) : null;
        String uri = prefix == null ? null : root.lookupNamespaceURI(prefix);
        if (uri == null && "android".equals(prefix)) uri = "http://schemas.android.com/apk/res/android";
        parent.setAttributeNS(uri, attr, "@" + type + "/" + name);
        parent.removeChild(a);
      }
      return serialize(doc);
    } catch (Exception e) {
      throw new IOException("cannot rewrite aapt:attr in " + file, e);
    }
  }

  static String serialize(org.w3c.dom.Document doc) throws Exception {
    var tf = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
    StringWriter w = new StringWriter();
    tf.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(w));
    return w.toString();
  }

  static boolean contains(byte[] h, byte[] n) {
    outer:
    for (int i = 0; i <= h.length - n.length; i++) {
      for (int j = 0; j < n.length; j++) if (h[i + j] != n[j]) continue outer;
      return true;
    }
    return false;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (var s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x);
    }
  }

  static void fail(String msg) {
    System.err.println("AndroidPrep: " + msg);
    System.exit(1);
  }
}
