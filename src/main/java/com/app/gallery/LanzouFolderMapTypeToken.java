package com.app.gallery;

import java.util.HashMap;

import types.TypeHolder;

/**
 * Type token for parsing a load-more response into a string-keyed map.
 */
public final class LanzouFolderMapTypeToken extends TypeHolder<HashMap<String, Object>> {
}
