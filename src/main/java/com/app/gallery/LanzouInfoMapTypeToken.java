package com.app.gallery;

import java.util.HashMap;

import types.TypeHolder;

/**
 * Type token for parsing the refresh response into a string-keyed map.
 */
public final class LanzouInfoMapTypeToken extends TypeHolder<HashMap<String, Object>> {
}
