package com.qd.jggl_app.testing;

import dalvik.system.DexFile;
import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

/**
 * ARouter.init finds its route classes by listing the app's dex files. Under Robolectric there is no dex:
 * this shadow lists the classes of package com.alibaba.android.arouter.routes found on the class path
 * (the app's generated ones and arouter-api's own ARouter$$Root$$arouterapi / ARouter$$Providers$$arouterapi).
 * Registered in robolectric.properties (shadows=...).
 */
@Implements(DexFile.class)
public class ArouterDexFileShadow extends ShadowDexFile {
    static final String PKG = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {}

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        Set<String> names = new TreeSet<>();
        for (URL u : Collections.list(DexFile.class.getClassLoader().getResources(PKG))) {
            if (u.getProtocol().equals("file")) {
                for (String f : new File(u.toURI()).list()) names.add(PKG + "/" + f);
            } else if (u.getProtocol().equals("jar")) {
                for (JarEntry e : Collections.list(((JarURLConnection) u.openConnection()).getJarFile().entries())) names.add(e.getName());
            }
        }
        Set<String> classes = new TreeSet<>();
        for (String n : names)
            if (n.startsWith(PKG + "/") && n.endsWith(".class")) classes.add(n.substring(0, n.length() - 6).replace('/', '.'));
        return Collections.enumeration(classes);
    }

    @Implementation
    protected void close() {}
}
