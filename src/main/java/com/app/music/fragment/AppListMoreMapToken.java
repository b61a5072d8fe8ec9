/*
 * Carries the HashMap<String, Object> type so Gson can deserialize into it.
 */
package com.app.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class AppListMoreMapToken extends TypeToken<HashMap<String, Object>> {}
