/*
 * Gson type token for reading JSON as an ArrayList of String-keyed maps.
 */
package com.app.music.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class HashMapListToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
