package com.app.music.fragment;

import java.util.HashMap;

import types.TypeHolder;

/**
 * Type holder for a string-keyed map with any values.
 */
public final class SqMoreMapToken extends TypeHolder<HashMap<String, Object>> {}
