package com.app.gallery;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.JsonType;

/**
 * Type token for parsing the search results list into string-keyed maps.
 */
public final class SearchAppListTypeToken extends JsonType<ArrayList<HashMap<String, Object>>> {
}
