package com.app.gallery;

import java.util.HashMap;

import types.TypeHolder;

/**
 * Type token for parsing a JSON object into a string-keyed map.
 */
public final class ShortVideoMapTypeToken extends TypeHolder<HashMap<String, Object>> {
}
