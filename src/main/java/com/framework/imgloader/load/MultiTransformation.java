/*
 * Chains several transformations into one: each output feeds the next, and the cache key joins the
 * member keys in that same order.
 */
package com.framework.imgloader.load;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 依次应用多个变换
 */
public class MultiTransformation<T> implements Transformation<T> {
    private final List<Transformation<T>> transformations;

    public MultiTransformation(Collection<? extends Transformation<T>> transformations) {
        // Copies the collection, so later changes to the caller's collection do not alter this
        // chain.
        this.transformations = new ArrayList<>(transformations);
    }

    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformations) {
        this(Arrays.asList(transformations));
    }

    @Override
    public T a(T resource, int outWidth, int outHeight) {
        // With an empty list, the input resource is returned unchanged.
        T current = resource;
        for (Transformation<T> transformation : transformations) {
            current = transformation.a(current, outWidth, outHeight);
        }
        return current;
    }

    @Override
    public String key() {
        // Keys "a" then "b" give "multi[a;b;]" and an empty chain gives "multi[]", so reordering
        // the members changes the key.
        StringBuilder sb = new StringBuilder("multi[");
        for (Transformation<T> transformation : transformations) {
            sb.append(transformation.key()).append(';');
        }
        return sb.append(']').toString();
    }
}
