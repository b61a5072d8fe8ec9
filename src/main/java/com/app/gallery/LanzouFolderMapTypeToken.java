package com.app.gallery;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Type token for parsing a load-more response into a string-keyed map.
 */
public final class LanzouFolderMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
