package com.app.gallery;

import java.util.HashMap;

import reflect.JsonType;

/**
 * Type token for parsing a JSON object into a string-keyed map.
 */
public final class MapTypeToken extends JsonType<HashMap<String, Object>> {
}
