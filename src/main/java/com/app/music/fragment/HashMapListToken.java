package com.app.music.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.GenericType;

public final class HashMapListToken extends GenericType<ArrayList<HashMap<String, Object>>> {
}
