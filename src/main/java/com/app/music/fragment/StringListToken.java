package com.app.music.fragment;

import java.util.ArrayList;

import types.TypeHolder;

public final class StringListToken extends TypeHolder<ArrayList<String>> {
}
