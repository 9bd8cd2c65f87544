/*
 * Record of a reflective call, holding the Method and its argument list, with toString naming the
 * declaring class, the method and the arguments.
 */
package com.dalnolor.healthcare.womancalendar;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MethodInvocation {
    public final List<?> args;
    public final Method method;

    public MethodInvocation(Method method, ArrayList arrayList) {
        this.method = method;
        // The list is wrapped, not copied, so later changes to the passed ArrayList still show
        // through args.
        this.args = Collections.unmodifiableList(arrayList);
    }

    @Override
    public final String toString() {
        // Example: method bar on com.x.Foo with args [1, a] prints com.x.Foo.bar() [1, a].
        return String.format("%s.%s() %s", new Object[]{this.method.getDeclaringClass().getName(), this.method.getName(), this.args});
    }
}
