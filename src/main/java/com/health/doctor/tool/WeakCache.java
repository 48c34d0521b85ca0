/*
 * Keeps a process-wide bitmap cache keyed by strings, holding values only weakly so the garbage
 * collector can reclaim any bitmap not referenced elsewhere. getInstance creates the single
 * instance on first use. close empties the map and drops the instance, so the next getInstance
 * starts with a new, empty cache.
 */
package com.health.doctor.tool;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class WeakCache {
    private static WeakCache cache = null;
    public WeakReferenceMap<String, Bitmap> imageCache = new WeakReferenceMap<String, Bitmap>();

    private WeakCache() {

    }

    public static WeakCache getInstance() {
        if (cache == null) {
            cache = new WeakCache();
        }
        return cache;
    }

    //关闭
    public void close() {
        if(cache!=null){
            imageCache.clearCache();
            cache = null;
        }
    }

    /**
     * Entries live in temp, not in the inherited HashMap storage, so only the overridden methods
     * see them.
     */
    public class WeakReferenceMap<K, V> extends HashMap<K, V> {

        private static final long serialVersionUID = 1L;
        private HashMap<K, WeakValue<K, V>> temp = new HashMap<K, WeakValue<K, V>>();
        /**
         * The WeakValue of each collected value is queued here; clearMap drains the queue before
         * lookups.
         */
        private ReferenceQueue<V> queue = new ReferenceQueue<V>();

        public boolean containsKey(Object key) {
            clearMap();
            return temp.containsKey(key);
        }


        public V get(Object key) {
            clearMap();
            WeakValue<K, V> v = temp.get(key);
            return v != null ? v.get() : null;
        }

        /**
         * Always returns null rather than the value it replaces.
         */
        public V put(K key, V value) {
            WeakReference<V> weakReference = new WeakValue<K, V>(key, value, queue);
            temp.put(key, (WeakValue<K, V>) weakReference);
            return null;
        }

        // 移除已被回收的值对应的键
        private void clearMap() {
            WeakValue<K, V> valueClass = (WeakValue<K, V>) queue.poll();
            while (valueClass != null) {
                temp.remove(valueClass.key);
                valueClass = (WeakValue<K, V>) queue.poll();
            }
        }

        //清理
        public void clearCache() {
            clearMap();
            temp.clear();
            // Requests collection and finalization right after dropping every reference the cache
            // held.
            System.gc();
            System.runFinalization();
        }

        private class WeakValue<K, V> extends WeakReference<V> {
            /**
             * Kept so clearMap can tell which key to remove once its value has been collected.
             */
            private K key;

            public WeakValue(K k, V v, ReferenceQueue<? super V> q) {
                super(v, q);
                key = k;
            }
        }
    }
}
