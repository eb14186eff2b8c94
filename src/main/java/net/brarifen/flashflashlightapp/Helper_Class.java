/*
 * Holds one static SharedPreferences reference that any class in the process can read or set.
 */
package net.brarifen.flashflashlightapp;

import android.content.SharedPreferences;

public class Helper_Class {
    public static SharedPreferences spref;
}
