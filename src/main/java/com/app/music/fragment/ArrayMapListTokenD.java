package com.app.music.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import types.TypeHolder;

/**
 * Type holder for a list of string-keyed maps with any values.
 */
public final class ArrayMapListTokenD extends TypeHolder<ArrayList<HashMap<String, Object>>> {}
