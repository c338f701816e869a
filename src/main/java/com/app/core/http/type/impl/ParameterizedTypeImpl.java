/*
 * Holds a raw class, its type arguments and an optional owner, and reports them through the
 * ParameterizedType interface. Reflection-based code, Gson included, can then treat it like a
 * generic type the compiler produced.
 */
package com.app.core.http.type.impl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

/**
 * A parameterized type built at run time, such as IResponse&lt;UserInfo&gt;, for parsing responses
 * with Gson. Equal to any other ParameterizedType with the same raw type, arguments and owner.
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class raw;
    private final Type[] args;
    private final Type owner;

    public ParameterizedTypeImpl(Class raw, Type[] args, Type owner) {
        this.raw = raw;
        // Null arguments become an empty array so no other method has to check for null; raw must
        // be non-null, or equals, hashCode and toString throw.
        this.args = args != null ? args : new Type[0];
        this.owner = owner;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns a copy, so callers cannot change the stored arguments.
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return owner;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType that = (ParameterizedType) other;
        // Compares against any ParameterizedType, not just this class, so it can match generic
        // types obtained through reflection.
        return raw.equals(that.getRawType())
                && Objects.equals(owner, that.getOwnerType())
                && Arrays.equals(args, that.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        // Combines the same three parts that equals compares, so equal objects always give equal
        // hashes.
        return Arrays.hashCode(args) ^ raw.hashCode() ^ Objects.hashCode(owner);
    }

    @Override
    public String toString() {
        // The owner is not printed: List with argument String gives
        // java.util.List<java.lang.String>, and no arguments gives the bare class name.
        StringBuilder sb = new StringBuilder(raw.getName());
        if (args.length > 0) {
            sb.append('<');
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(args[i].getTypeName());
            }
            sb.append('>');
        }
        return sb.toString();
    }
}
