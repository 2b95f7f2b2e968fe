/*
 * Implements LocalStorage over the SharedPreferences file named after the app's package, opened in
 * private mode on every call. Single-value writes use commit, which blocks until the value is
 * saved. The set helpers use apply, which returns before the write reaches disk.
 */
package com.garlenor.searchlight.data.localstoarge

import android.content.Context

class LocalStorageImpl(private val context: Context) : LocalStorage {

    override fun putString2(key: String, value: String?) {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .commit()
    }

    override fun putInt2(key: String, value: Int) {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                .edit()
                .putInt(key, value)
                .commit()
    }

    /**
     * A null value writes nothing, leaving any earlier boolean under the key unchanged.
     */
    override fun putBoolean2(key: String, value: Boolean?) {
        val pref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        if (value != null) {
            pref.edit().putBoolean(key, value).commit()
        }
    }

    /**
     * Falls back to an empty HashSet both when the key is missing and when the platform returns
     * null, so callers never see null.
     */
    override fun getStringSet2(key: String): Set<String> {
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                .getStringSet(key, HashSet<String>()) ?: HashSet<String>()
    }

    override fun getString(key: String, value: String?): String? {
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                .getString(key, value)
    }

    override fun getInt2(key: String, value: Int): Int {
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                .getInt(key, value)
    }

    override fun getBoolean2(key: String, value: Boolean): Boolean? {
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                .getBoolean(key, value)
    }

    override fun remove2(key: String) {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                .edit()
                .remove(key)
                .commit()
    }

    /**
     * Copies the stored set before adding, since SharedPreferences forbids editing the instance it
     * returns. Returns the new size, and a duplicate leaves it unchanged: adding "b" to {"a","b"}
     * returns 2.
     */
    override fun addToStringSet(key: String, message: String): Int {
        val pref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val currentSet = getStringSet2(key)
        val newSet = HashSet<String>(currentSet)
        newSet.add(message)
        pref.edit()
                .putStringSet(key, newSet)
                .apply()
        return newSet.size
    }

    override fun popLastValue(key: String): String? {
        val pref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val currentSet = getStringSet2(key)
        val newSet = HashSet<String>(currentSet)

        // Clear the stored set
        pref.edit().remove(key).apply()

        // Fetch last value
        return if(newSet.isNotEmpty()) {
            // "Last" means last in HashSet iteration order, not insertion order, so for
            // {"a","b","c"} the result depends on hashing. The whole set is removed either way.
            newSet.toTypedArray()[newSet.size - 1]
        } else null
    }

}
