package com.selletro.addons.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of a screen's component, which lives on top of the app's singleton graph.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerScreen {
}
