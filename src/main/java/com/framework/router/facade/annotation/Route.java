package com.framework.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 路由注解：标记可通过路径找到的页面或服务，路由表在 com.framework.router.routes 中
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {

    /**
     * 路由路径
     */
    String path();

    /**
     * 分组，为空时取路径第一段
     */
    String group() default "";

    /**
     * 名称
     */
    String name() default "";

    /**
     * 附加标记
     */
    int extras() default Integer.MIN_VALUE;

    /**
     * 优先级
     */
    int priority() default -1;
}
