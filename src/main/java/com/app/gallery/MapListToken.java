package com.app.gallery;

import java.util.ArrayList;
import java.util.HashMap;

import types.TypeHolder;

public final class MapListToken extends TypeHolder<ArrayList<HashMap<String, Object>>>{}
