/*
 * Static methods with fixed inputs and outputs that exercise returning and receiving arrays,
 * nested maps and sets, and doubles, plus a small wrapped int. Two of them show a toast that names
 * the calling thread's id.
 */
package com.misarel.happyfish.admob;

import android.widget.Toast;

import com.misarel.android.MainActivityHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LuaJavaTest {
    public static class A {
        private int value = 0;

        public A(int v) {
            this.value = v;
        }

        public int showValue() {
            return this.value;
        }
    }

    public static double[] arrayTest1() {
        return new double[]{1.1, 2.2, 3.3};
    }

    public static String arrayTest2(float[] array) {
        return Arrays.toString(array);
    }

    /**
     * Mixed key and value types: key 1 maps to Object[]{33, false, inner}, where inner holds an
     * int array and a string; key "k" maps to a set holding an empty map and Integer.MAX_VALUE.
     */
    public static Object convertTest() {
        Map<Object, Object> ret = new HashMap<>();
        Map<Object, Object> inner = new HashMap<>();
        inner.put("xx", new int[]{-1, 0, 1});
        inner.put("哈哈", "呵呵");
        Object[] values = new Object[]{33, false, inner};
        ret.put(1, values);

        Set<Object> tmp = new HashSet<>();
        tmp.add(Collections.emptyMap());
        tmp.add(Integer.MAX_VALUE);

        ret.put("k", tmp);

        return ret;
    }

    public static double add(double a, double b) {
        return a + b;
    }

    /**
     * The toast text includes the caller's thread id, so it shows which thread made the call;
     * Toast needs a thread with a Looper.
     */
    public static void callOnUIThread() {
        Toast.makeText(MainActivityHolder.ACTIVITY, "invoke callOnUIThread:" + Thread.currentThread().getId(), Toast.LENGTH_LONG).show();
    }

    public static int callOnUIThreadReturnInt() {
        Toast.makeText(MainActivityHolder.ACTIVITY, "invoke callOnUIThreadReturnInt:" + Thread.currentThread().getId(), Toast.LENGTH_LONG).show();
        return 1;
    }
}
