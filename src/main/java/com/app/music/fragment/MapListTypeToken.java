package com.app.music.fragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 保存 ArrayList&lt;HashMap&lt;String, Object&gt;&gt; 的泛型类型信息
*/
public final class MapListTypeToken extends ufef1ufecdu630u643.ufeddu628u640u642_2<ArrayList<HashMap<String, Object>>> {
}
