/*
 * Carries the ArrayList<HashMap<String, Object>> type so Gson can deserialize into it.
 */
package com.app.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class ArrayListMapTypeToken1 extends TypeToken<ArrayList<HashMap<String, Object>>> {}
