package com.qd.jggl_app.util;

import java.util.ArrayList;

/**
 * List factory.
 */
public class Lists {

    private Lists() {
    }

    /**
     * A new empty, mutable ArrayList.
     */
    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<>();
    }
}
