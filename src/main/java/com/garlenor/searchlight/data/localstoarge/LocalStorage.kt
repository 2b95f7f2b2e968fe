/*
 * Contract for typed reads and writes of string, string-set, integer and boolean values by key,
 * plus helpers that append to and pop from a string set.
 */
package com.garlenor.searchlight.data.localstoarge

interface LocalStorage {
    fun putString2(key: String, value: String?)
    fun putInt2(key: String, value: Int)
    fun putBoolean2(key: String, value: Boolean?)
    fun getString(key: String, value: String?): String?
    fun getStringSet2(key : String) : Set<String>
    fun getInt2(key: String, value: Int): Int
    fun getBoolean2(key: String, value: Boolean): Boolean?
    fun remove2(key: String)
    fun addToStringSet(key: String, message: String): Int
    fun popLastValue(key: String): String?
}
