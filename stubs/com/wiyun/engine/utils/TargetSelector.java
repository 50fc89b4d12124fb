// Stand-in for the 2D engine: plain Java, no drawing.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Calls a method like "name(float)" on the target by reflection. */
public class TargetSelector {
    private final Object target;
    private final String method;
    private Method resolved;

    /**
     * This stub ignores the args array and find only looks up a method taking one float, so each
     * call passes the frame delta alone; WiEngine's TargetSelector passes the given args to the
     * named method.
     */
    public TargetSelector(Object target, String method, Object[] args) {
        this.target = target;
        this.method = method;
    }

    public void invoke(float dt) {
        if (resolved == null) {
            resolved = find();
        }
        try {
            resolved.invoke(target, dt);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private Method find() {
        int paren = method.indexOf('(');
        String name = paren < 0 ? method : method.substring(0, paren);
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, float.class);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("no method " + method + " on " + target.getClass().getName());
    }

    /** Same target object and same method: scheduling it again replaces the earlier entry. */
    @Override
    public boolean equals(Object o) {
        return o instanceof TargetSelector && ((TargetSelector) o).target == target
                && ((TargetSelector) o).method.equals(method);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(target) * 31 + method.hashCode();
    }
}
