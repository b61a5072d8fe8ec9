/*
 * Gives Gson the runtime type for a list of string-keyed maps.
 */
package com.app.gallery;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class FourItemListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
