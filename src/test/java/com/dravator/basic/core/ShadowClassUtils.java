package com.dravator.basic.core;

import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ARouter discovers generated route classes by scanning dex files; on the JVM scan the class path instead.
 * Installed for every test by src/test/resources/robolectric.properties (shadows= and instrumentedPackages=).
 */
@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowClassUtils {
  @Implementation
  public static Set<String> getFileNameByPackageName(Context context, String packageName) {
    return RouteClassScanner.classesIn(ShadowClassUtils.class.getClassLoader(), packageName);
  }
}
