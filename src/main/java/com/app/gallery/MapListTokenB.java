package com.app.gallery;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapListTokenB extends TypeToken<ArrayList<HashMap<String, Object>>>{}
