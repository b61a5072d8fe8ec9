/*
 * Keeps the full generic type so Gson can rebuild the entry list as maps.
 */
package com.app.gallery;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppDetailsListType extends TypeToken<ArrayList<HashMap<String, Object>>> {

}
