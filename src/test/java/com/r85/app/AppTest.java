/*
 * Checks generated build constants and resource IDs: BuildConfig values must agree with one
 * another, and R fields must hold unique ids in package 0x7f, with one type byte per nested class.
 */
package com.r85.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class AppTest {
  @Test
  public void buildIdentity() {
    assertEquals(BuildConfig.class.getPackageName(), BuildConfig.APPLICATION_ID);
    assertEquals("debug".equals(BuildConfig.BUILD_TYPE), BuildConfig.DEBUG);
    String[] version = BuildConfig.VERSION_NAME.split("\\.");
    // The version code is major*10000 + minor*100 + patch, so 1.2.3 gives 10203; a name with fewer
    // than three parts fails here.
    assertEquals(
        Integer.parseInt(version[0]) * 10000
            + Integer.parseInt(version[1]) * 100
            + Integer.parseInt(version[2]),
        BuildConfig.VERSION_CODE);
  }

  @Test
  public void resourceIds() throws IllegalAccessException {
    Map<Class<?>, Integer> typeBytes = new HashMap<>();
    Set<Integer> ids = new HashSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        int typeByte = id >> 16 & 0xff;
        assertEquals(field.getName(), 0x7f, id >>> 24);
        // The first field of each class fixes its type byte, and later fields must match it.
        assertEquals(field.getName(), typeByte, (int) typeBytes.computeIfAbsent(type, t -> typeByte));
        assertTrue(field.getName(), ids.add(id));
      }
    }
    // No two classes may share a type byte.
    assertEquals(typeBytes.size(), new HashSet<>(typeBytes.values()).size());
  }
}
