package com.app.gallery;

import java.util.HashMap;

import reflect.JsonType;

/**
 * Type token for parsing the search response into a string-keyed map.
 */
public final class SearchMapTypeToken extends JsonType<HashMap<String, Object>> {
}
