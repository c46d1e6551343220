package com.bytedance;

/**
 * Stand-in for the code protector's marker annotation: it marks a class and does nothing here.
 */
public @interface JProtect {
}
