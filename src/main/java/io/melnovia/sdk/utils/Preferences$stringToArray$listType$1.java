/*
 * Subclassing TypeToken keeps the generic type ArrayList<Object> available at runtime for Gson.
 */
package io.melnovia.sdk.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class Preferences$stringToArray$listType$1 extends TypeToken<ArrayList<Object>> {
}
