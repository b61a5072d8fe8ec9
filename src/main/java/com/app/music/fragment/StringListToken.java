package com.app.music.fragment;

import java.util.ArrayList;

import reflect.GenericType;

public final class StringListToken extends GenericType<ArrayList<String>> {
}
