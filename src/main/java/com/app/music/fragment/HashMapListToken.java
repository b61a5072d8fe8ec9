package com.app.music.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import types.TypeHolder;

public final class HashMapListToken extends TypeHolder<ArrayList<HashMap<String, Object>>> {
}
