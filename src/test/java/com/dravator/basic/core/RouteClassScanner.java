/*
 * Collects the fully qualified class names of one package by asking the class loader for every
 * resource at the package's path. For file URLs it lists the directory, and for jar URLs it walks
 * the jar's entries; every name then passes through add, which keeps only .class files. The
 * results go into a TreeSet, so names found under more than one class path root appear once, in
 * sorted order.
 */
package com.dravator.basic.core;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** Lists the top-level classes of a package from the JVM class path (directories and jars). */
public final class RouteClassScanner {
  public static Set<String> classesIn(ClassLoader cl, String pkg) {
    Set<String> out = new TreeSet<>();
    String path = pkg.replace('.', '/');
    try {
      for (Enumeration<URL> e = cl.getResources(path); e.hasMoreElements(); ) {
        URL u = e.nextElement();
        if ("file".equals(u.getProtocol())) {
          File[] files = new File(u.toURI()).listFiles();
          if (files != null) for (File f : files) add(out, pkg, f.getName());
        } else if ("jar".equals(u.getProtocol())) {
          JarFile jar = ((JarURLConnection) u.openConnection()).getJarFile();
          for (Enumeration<JarEntry> je = jar.entries(); je.hasMoreElements(); ) {
            String n = je.nextElement().getName();
            // An entry counts only if no slash follows the package prefix: with path a/b,
            // a/b/C.class is kept while a/b/c/D.class, in a subpackage, is skipped.
            if (n.startsWith(path + "/") && n.indexOf('/', path.length() + 1) < 0) add(out, pkg, n.substring(path.length() + 1));
          }
        }
      }
    } catch (Exception ex) { throw new RuntimeException(ex); }
    return out;
  }

  private static void add(Set<String> out, String pkg, String file) {
    if (file.endsWith(".class")) out.add(pkg + "." + file.substring(0, file.length() - 6));
  }
}
