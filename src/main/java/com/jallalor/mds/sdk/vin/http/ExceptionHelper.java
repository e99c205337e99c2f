package com.jallalor.mds.sdk.vin.http;

public class ExceptionHelper {}
