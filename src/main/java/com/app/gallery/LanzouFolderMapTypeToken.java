package com.app.gallery;

import java.util.HashMap;

import reflect.JsonType;

/**
 * Type token for parsing a load-more response into a string-keyed map.
 */
public final class LanzouFolderMapTypeToken extends JsonType<HashMap<String, Object>> {
}
