package com.app.gallery;

import java.util.ArrayList;
import java.util.HashMap;

import types.TypeHolder;

public final class MapListTokenB extends TypeHolder<ArrayList<HashMap<String, Object>>>{}
