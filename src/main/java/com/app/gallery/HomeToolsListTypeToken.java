/*
 * Gson type token for JSON arrays of objects, each read into a HashMap.
 */
package com.app.gallery;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class HomeToolsListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>>{}
