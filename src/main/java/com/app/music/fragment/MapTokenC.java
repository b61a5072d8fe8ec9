package com.app.music.fragment;

import java.util.HashMap;

import types.TypeHolder;

/**
 * Type holder for the map parsed from the load-more response.
 */
public final class MapTokenC extends TypeHolder<HashMap<String, Object>> {}
