package com.app.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 保存 ArrayList&lt;HashMap&lt;String, Object&gt;&gt; 的泛型类型信息
*/
public final class MapListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
