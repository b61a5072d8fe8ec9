package com.app.music.fragment;

import java.util.HashMap;

/**
 * Subclassing keeps the full generic type HashMap<String, Object> readable at runtime for JSON
 * parsing.
 */
public final class MapTypeToken6 extends types.TypeHolder<HashMap<String, Object>> {}
