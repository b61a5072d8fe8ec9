package com.app.music.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import types.TypeHolder;

/**
 * Type holder for a list of string-keyed maps.
 */
public final class ArrayListMapToken9 extends TypeHolder<ArrayList<HashMap<String, Object>>> {}
