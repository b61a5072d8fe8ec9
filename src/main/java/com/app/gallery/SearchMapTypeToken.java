package com.app.gallery;

import java.util.HashMap;

import types.TypeHolder;

/**
 * Type token for parsing the search response into a string-keyed map.
 */
public final class SearchMapTypeToken extends TypeHolder<HashMap<String, Object>> {
}
