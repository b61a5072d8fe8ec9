package com.app.music.fragment;

import java.util.ArrayList;

import types.TypeHolder;

/**
 * Type holder for the string list read into the song subtitle.
 */
public final class StringListToken extends TypeHolder<ArrayList<String>> {}
