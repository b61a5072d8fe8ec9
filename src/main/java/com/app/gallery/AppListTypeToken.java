package com.app.gallery;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.JsonType;

/**
 * Type token for parsing JSON into a list of string-keyed maps.
 */
public final class AppListTypeToken extends JsonType<ArrayList<HashMap<String, Object>>> {
}
