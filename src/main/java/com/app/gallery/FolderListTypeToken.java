package com.app.gallery;

import java.util.ArrayList;
import java.util.HashMap;

import types.TypeHolder;

/**
 * Type token for parsing the folder entry list into string-keyed maps.
 */
public final class FolderListTypeToken extends TypeHolder<ArrayList<HashMap<String, Object>>> {
}
