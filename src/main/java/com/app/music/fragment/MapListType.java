package com.app.music.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Type holder for a list of string-keyed maps.
 */
public final class MapListType extends TypeToken<ArrayList<HashMap<String, Object>>> {}
