// Stand-in for com.hwangjr:rxbus (not served by any registry here): marks a public one-argument
// method that Bus.post calls with each posted event its parameter type accepts.
package com.hwangjr.rxbus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
}
