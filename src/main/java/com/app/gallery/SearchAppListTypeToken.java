package com.app.gallery;

import java.util.ArrayList;
import java.util.HashMap;

import types.TypeHolder;

/**
 * Type token for parsing the search results list into string-keyed maps.
 */
public final class SearchAppListTypeToken extends TypeHolder<ArrayList<HashMap<String, Object>>> {
}
