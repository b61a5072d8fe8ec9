package com.app.gallery;

import java.util.ArrayList;
import java.util.HashMap;

import types.TypeHolder;

/**
 * Type token for parsing JSON into a list of string-keyed maps.
 */
public final class LanzouFolderItemListTypeToken extends TypeHolder<ArrayList<HashMap<String, Object>>> {
}
