/*
 * Gson type token for an ArrayList of String-to-Object HashMaps.
 */
package com.app.music.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MusicListType extends TypeToken<ArrayList<HashMap<String, Object>>> {}
