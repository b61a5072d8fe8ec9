/*
 * Gives Gson the runtime type for a String-to-Object HashMap.
 */
package com.app.gallery;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ConfigMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
