/*
 * Splits a list into sublists, either into a fixed number of nearly equal groups or into groups of
 * a fixed size, and provides an index-keyed wrapper for sorting values.
 */
package com.app.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数组工具类
 */

public class ArrayUtil {


    /**
     * 一 :分成 k个组，前 m组每组分配 n+1个,其它组分配n个
     * 说明:先计算出余数，然后将余数按照每组加一个，分配到前 m组中
     */
    public static <T> List<List<T>> averageAssign(List<T> source, int K) {
        // Groups are subList views of source, and the first size % K groups get one extra item.
        // For example, with 7 items and K = 3, m = 1 and n = 2: i = 0 takes [0,3) and sets J = 1,
        // then the loop takes [3,5) and [5,7), giving sizes 3, 2, 2. If K exceeds the size, the
        // later groups are empty, and a K of zero divides by zero.
        List<List<T>> parts = new ArrayList<>();
        //计算出m
        int m = source.size() % K;
        //计算出n
        int n = source.size() / K;
        int J = 0;
        for (int i = 0; i < K; i++) {
            List<T> value;
            if (m > 0) {
                value = source.subList(i * n + J, (i + 1) * n + J + 1);
                m--;
                J++;
            } else {
                value = source.subList(i * n + J, (i + 1) * n + J);
            }
            parts.add(value);
        }
        return parts;
    }

    /**
     * 二:每组固定N个元素，分成 M组(最后组元素可能不足N)
     */
    public static <T> List<List<T>> fixedGrouping(List<T> source, int n) {
        // A null or empty source, or a non-positive n, returns null rather than an empty list.
        if (source == null || source.size() == 0 || n <= 0) return null;
        List<List<T>> result = new ArrayList<>();
        //获取整数部分
        int number = source.size() / n;
        // Builds size/n groups, plus one more only when items remain: 6 items, n = 3 gives
        // sizes 3, 3; 7 items gives sizes 3, 3, 1.
        for (int i = 0; i < number + (source.size() % n == 0 ? 0 : 1); i++) {
            // Each group is a new ArrayList copy, and the bounds check stops the short final group
            // from reading past the end.
            List<T> value = new ArrayList<>();
            for (int j = i * n; j < (i + 1) * n; j++) {
                if (j < source.size())
                    value.add(source.get(j));
            }
            result.add(value);
        }
        return result;
    }


    public static class Sort<T> implements Comparable<Sort> {
        public Integer index;
        public T t;

        public Sort(Integer index, T t) {
            this.index = index;
            this.t = t;
        }

        /**
         * Ordering uses index only, and a null index throws NullPointerException.
         */
        @Override
        public int compareTo(Sort sort) {
            return this.index.compareTo(sort.index);
        }
    }

}
