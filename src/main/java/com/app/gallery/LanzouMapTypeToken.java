package com.app.gallery;

import java.util.HashMap;

import reflect.JsonType;

/**
 * Type token for parsing a JSON object into a string-keyed map.
 */
public final class LanzouMapTypeToken extends JsonType<HashMap<String, Object>> {
}
