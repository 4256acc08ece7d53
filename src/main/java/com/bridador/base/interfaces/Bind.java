/*
 * Runtime-retained class annotation, inherited by subclasses, holding a layout resource id and a
 * flag for ButterKnife binding.
 */
package com.bridador.base.interfaces;

import android.support.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description:标注是否有要绑定的layout资源以及是否绑定到ButterKnife
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Bind {

    boolean bindToButterKnife() default true;

    // Has no default, so every use must supply a layout id.
    @LayoutRes int layoutId();

}
