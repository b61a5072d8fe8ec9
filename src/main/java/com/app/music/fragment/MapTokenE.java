package com.app.music.fragment;

import java.util.HashMap;

import types.TypeHolder;

/**
 * Type holder for the map parsed from the song detail response.
 */
public final class MapTokenE extends TypeHolder<HashMap<String, Object>> {}
