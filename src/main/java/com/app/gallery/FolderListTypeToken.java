package com.app.gallery;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.JsonType;

/**
 * Type token for parsing the folder entry list into string-keyed maps.
 */
public final class FolderListTypeToken extends JsonType<ArrayList<HashMap<String, Object>>> {
}
