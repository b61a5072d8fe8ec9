/*
 * Gson type token for a HashMap from String keys to Object values.
 */
package com.app.music.fragment;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapTokenF extends TypeToken<HashMap<String, Object>> {}
