package com.app.gallery;

public final class R$styleable {}
