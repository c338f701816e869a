/*
 * Builds a java.lang.reflect.Type from a raw class plus any number of type arguments, so a generic
 * type can be described at runtime. Start with of, add arguments with addTypeParam calls in order,
 * then call build. With no arguments, build returns the raw class itself.
 */
package c.d.c.f.type;

import com.framework.lib.net.reflect.exception.TypeException;

import com.app.core.http.type.impl.ParameterizedTypeImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TypeBuilder {

    /**
     * 通过此条件判断类型是否可以正式 build
     */
    private final TypeBuilder enclosing;

    /**
     * 当前待构建 type
     */
    private final Class rawType;

    private final List<Type> typeArgs = new ArrayList<>();

    // ----------------------------------------- //

    /**
     * 注意：这个构造器用于实例化 当前类型对象，
     * 而其他外部类型使用 of 方法
     */
    private TypeBuilder(Class rawType, TypeBuilder enclosing) {
        this.rawType = rawType;
        this.enclosing = enclosing;
    }

    public static TypeBuilder of(Class rawType) {
        return new TypeBuilder(rawType, null);
    }

    public TypeBuilder addTypeParam(Class typeClass) {
        return addTypeParam((Type) typeClass);
    }

    /**
     * For of(List.class).addTypeParam(String.class) this yields a ParameterizedTypeImpl for List
     * with the single argument String and a null owner type.
     */
    private Type buildType() {
        return (typeArgs.isEmpty())
                ? rawType
                : new ParameterizedTypeImpl(rawType, typeArgs.toArray(new Type[typeArgs.size()]), null);
    }

    /**
     * 添加类型参数，允许多次添加
     */
    public TypeBuilder addTypeParam(Type type) {
        if (type == null) {
            throw new NullPointerException("addTypeParam expect not null Type");
        }
        typeArgs.add(type);
        return this;
    }

    public Type build() {
        // Builders created through of have a null enclosing builder, so build goes straight to
        // buildType for them.
        if (enclosing != null) {
            throw new TypeException("expect endSubType() before build()");
        }
        return buildType();
    }
}
