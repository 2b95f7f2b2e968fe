package com.garlenor.searchlight.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Common String checks for null or empty strings.
 */
public class StringUtils {

    /**
     * Separator used to pack and unpack Strings.
     */
    private static final String SEPARATOR = ",";

    /**
     * Known deep link hosts.
     */
    private static final String[] DEEP_LINK_HOSTS = {
            "eat.careersdev.example",
            "qa.careersdev.example",
            "patchqa.careersdev.example",
            "uat.careersdev.example",
            "apps.careers.example",
            "apps.nl.careers.example",
            "dryrun.careersdev.example"
    };

    /**
     * Collator used to compare Strings.
     */
    private static Collator COLLATOR = Collator.getInstance();
    static {
        // PRIMARY strength compares base letters only, so case and accent differences are ignored:
        // "resume", "Resume" and "résumé" compare as equal in the default locale.
        COLLATOR.setStrength(Collator.PRIMARY);
    }

    /**
     * Add the item to the packedItems string if it does not already exist.
     *
     * @param packedItems string packed using {@link StringUtils#pack(String[])}.
     * @param item        item to add if it does not already exist
     * @return packed string
     */
    public static String addToPackedString(String packedItems, String item) {

        // Arrays.asList returns a fixed-size list, so the items are copied into an ArrayList
        // before adding. The check uses equals and is case-sensitive. When the item is already
        // present, the input string is returned unchanged.
        List<String> itemList = Arrays.asList(unpack(packedItems));
        if (!itemList.contains(item)) {
            List<String> newItemList = new ArrayList<>(itemList);
            newItemList.add(item);
            packedItems = pack(newItemList.toArray(new String[]{}));
        }
        return packedItems;
    }

    /**
     * Get an ArrayList from an array of String excluding null or empty Strings.
     *
     * @param array original string array
     * @return the list or null if the original string array was null
     */
    public static List<String> asFilteredList(String[] array) {
        if (array == null) {
            return null;
        }
        // Whitespace-only elements are dropped, and kept elements are not trimmed.
        ArrayList<String> list = new ArrayList<>();
        for (String element : array) {
            if (!StringUtils.isNullOrEmpty(element)) {
                list.add(element);
            }
        }
        return list;
    }

    /**
     * Format first and last name in the manner specified by global resource strings.
     * <p>
     * Trim whitespace from first and last name.
     * <ul>
     * <li>Return an empty string if first name and last name are <code>null</code> or empty strings.
     * <li>Return last name if first name is <code>null</code> or an empty string.
     * <li>Return first name if last name is <code>null</code> or an empty string.
     * </ul>
     *
     * @param firstName original first name
     * @param lastName  original last name
     * @param nameFmt   name format resource
     * @return the formatted first and last name or first and/or last name alone if one of them is <code>null</code> or an empty string
     */
    public static String buildDisplayName(String firstName, String lastName, String nameFmt) {
        if (isNullOrEmpty(firstName)) {
            return (isNullOrEmpty(lastName)) ? "" : lastName.trim();
        } else if (isNullOrEmpty(lastName)) {
            return firstName.trim();
        } else {
            // nameFmt receives the trimmed first name and then the trimmed last name as its two
            // arguments. For example, "%1$s %2$s" with " Ann " and "Lee" gives "Ann Lee".
            return String.format(nameFmt, firstName.trim(), lastName.trim());
        }
    }

    /**
     * Combine two String elements.
     * <ul>
     * <li>Return the trimmed second element, or null if it is <code>null</code>, when the first is <code>null</code> or an empty string
     * <li>Return the first element if second is <code>null</code> or an empty string
     * <li>Otherwise concatenation of two elements separated (or not) by correct separator
     * </ul>
     *
     * @param firstElement  original first element
     * @param secondElement original last element
     * @param divider       divider or separator
     * @return the combined elements based on rules above
     */
    public static String combineElements(String firstElement, String secondElement, String divider) {
        if (isNullOrEmpty(firstElement)) {
            // A whitespace-only second element trims to "", so the result may be empty rather than
            // null.
            return (secondElement != null) ? secondElement.trim() : null;
        } else if (isNullOrEmpty(secondElement)) {
            return firstElement.trim();
        } else {
            // The divider is used as given and is not trimmed. For example, ("Paris ", "France",
            // ", ") gives "Paris, France".
            CharSequence result = TextUtils.concat(firstElement.trim(), divider, secondElement.trim());
            return result.toString();
        }
    }

    /**
     * Compare two Strings using a collator.
     *
     * @param source String to compare
     * @param target String to compare
     * @return the value 0 if the argument string is equal to this string;
     * a value less than 0 if this string is less than the string argument;
     * a value greater than 0 if this string is greater than the string argument.
     */
    public static int compare(String source, String target) {
        return COLLATOR.compare(source, target);
    }

    /**
     * Join the non-empty parts of a location with " - ".
     *
     * @param city    city
     * @param state   state
     * @param country country
     * @return the joined location
     */
    public static String formCityStateCountry(String city, String state, String country) {
        // Parts are appended untrimmed, and whitespace-only parts are skipped. For example,
        // ("Austin", "", "US") gives "Austin - US".
        StringBuffer sb = new StringBuffer();
        if (!isNullOrEmpty(city)) {
            sb.append(city);
        }
        if (!isNullOrEmpty(state)) {
            if (sb.length() > 0) {
                sb.append(" - ");
                sb.append(state);
            } else {
                sb.append(state);
            }
        }
        if (!isNullOrEmpty(country)) {
            if (sb.length() > 0) {
                sb.append(" - ");
                sb.append(country);
            } else {
                sb.append(country);
            }
        }
        return sb.toString();
    }

    /**
     * Test to see if a String is null or empty.
     *
     * @param s string to check
     * @return <code>true</code> if the string is null or it is an empty string
     */
    public static boolean isNullOrEmpty(String s) {
        // Whitespace-only strings count as empty.
        return (s == null) ? true : s.trim().isEmpty();
    }

    /**
     * Return true if the provided URL belongs to one of the known deep link hosts.
     *
     * @param url input url
     */
    public static boolean isUrlFromDeepLinkUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            host = Uri.parse("http://" + url).getHost();
        }
        if (host == null) {
            return false;
        }
        // Locale.ROOT keeps the lowercasing independent of the device locale.
        host = host.toLowerCase(Locale.ROOT);
        for (String deepLinkHost : DEEP_LINK_HOSTS) {
            // The host matches either exactly or as a subdomain. "x.apps.careers.example" matches,
            // but "myapps.careers.example" does not, because the suffix must start at a dot.
            if (host.equals(deepLinkHost) || host.endsWith("." + deepLinkHost)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pack an array of strings into a single String.
     *
     * @param items to pack into a String
     * @return packed items
     */
    public static String pack(String[] items) {
        if (items == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String s : items) {
            if (builder.length() > 0) {
                // Items must not contain the separator, or unpack will split them into several
                // items.
                builder.append(SEPARATOR);
            }
            builder.append(s);
        }
        return builder.toString();
    }

    /**
     * Determines whether the item is contained within packed items.
     * <p>
     * As we are using String.contains, it is possible to get a match on something that is just a substring of an item.
     *
     * @param packedItems string packed using {@link StringUtils#pack(String[])}.
     * @param item        item to search for
     * @return true if item is in the packed string
     */
    public static boolean packedStringContains(String packedItems, String item) {
        if (item == null) {
            return false;
        }
        // This is a plain substring search, so "12" is found in "3,123".
        return packedItems.contains(item);
    }

    /**
     * Remove the item from packed items.
     *
     * @param packedItems string packed using {@link StringUtils#pack(String[])}.
     * @param item        item to remove
     * @return the packed items
     */
    public static String removeFromPackedString(String packedItems, String item) {
        List<String> itemList = Arrays.asList(unpack(packedItems));
        if (itemList.contains(item)) {
            List<String> newItemList = new ArrayList<>(itemList);
            // Only the first equal occurrence is removed.
            newItemList.remove(item);
            packedItems = pack(newItemList.toArray(new String[]{}));
        }
        return packedItems;
    }

    /**
     * Try to parse an integer from a String or return a default value.
     *
     * @param value        string value to parse
     * @param defaultValue default value if string cannot be parsed
     * @return integer
     */
    public static int tryParse(String value, int defaultValue) {
        if (isNullOrEmpty(value)) {
            return defaultValue;
        }
        try {
            // parseInt does not trim, so " 12" returns the default. Values outside the int range
            // also return the default.
            return Integer.parseInt(value);
        } catch (NumberFormatException nfe) {
            return defaultValue;
        }
    }

    /**
     * Unpack a string packed using {@link StringUtils#pack(String[])}. Method will return
     * an empty array if packedItems is null.
     *
     * @param packedItems string packed using {@link StringUtils#pack(String[])}.
     * @return unpacked strings
     */
    public static String[] unpack(String packedItems) {
        if (packedItems == null) {
            return new String[0];
        }
        // split drops trailing empty strings, so "a,b," unpacks to two items.
        return packedItems.split(SEPARATOR);
    }
}
