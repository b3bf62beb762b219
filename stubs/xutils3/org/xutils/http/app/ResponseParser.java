/*
 * Replacement for xUtils3 (org.xutils:xutils): turns the answer text into a result type named
 * by @HttpResponse(parser = ...) on that type.
 */
package org.xutils.http.app;

import java.lang.reflect.Type;

public interface ResponseParser {
    Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable;
}
