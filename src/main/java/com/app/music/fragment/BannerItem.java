package com.app.music.fragment;

import java.util.HashMap;

/**
 * Subclassing keeps the full generic type HashMap<String, Object> readable at runtime for JSON
 * parsing.
 */
public final class BannerItem extends types.TypeHolder<HashMap<String, Object>> {}
