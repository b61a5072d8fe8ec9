package com.app.gallery;

import java.util.HashMap;

import reflect.JsonType;

/**
 * Type token for parsing the refresh response into a string-keyed map.
 */
public final class LanzouInfoMapTypeToken extends JsonType<HashMap<String, Object>> {
}
