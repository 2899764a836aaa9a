package model.loader;

import java.util.HashMap;
import java.util.Map;

import p6.c_2;

public class CustomModelLoader {

    public static final c_2 TAG = new c_2("CustomModelLoader", "");

    /**
     * A raw, shared map, so the compiler checks neither key nor value types.
     */
    public static final Map models = new HashMap<>();
}
