/* Stands in for the native diagnostic engine (which this machine lacks): the engine's JNI calls into Java
   (FindClass + NewObject + Call*Method), done here with reflection, so the stand-in needs no app class at compile time. */
package standin.engine;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** Reflection helpers: create app objects by class name and call their members by name with plain Java arguments. */
final class Ref {
    private Ref() {
    }

    /** Thrown when app code called by the engine fails, or a member the engine needs is not there. */
    static final class CallException extends RuntimeException {
        CallException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    static Class<?> type(String className) {
        try {
            return Class.forName(className, true, DiagEngine.loader());
        } catch (ClassNotFoundException | LinkageError e) {
            throw new CallException("class " + className + " not found", e);
        }
    }

    /** new ClassName() through the public no-argument constructor, as the engine's NewObject does. */
    static Object create(String className) {
        try {
            Constructor<?> c = type(className).getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (InvocationTargetException e) {
            throw new CallException("new " + className + "() failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new CallException("new " + className + "() not possible", e);
        }
    }

    /** Whether target has a public method of that name taking that many arguments. */
    static boolean has(Object target, String name, int argCount) {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == argCount) {
                return true;
            }
        }
        return false;
    }

    /** target.name(args) on an object. */
    static Object call(Object target, String name, Object... args) {
        return invoke(target.getClass(), target, name, args);
    }

    /** ClassName.name(args) on a static member. */
    static Object callStatic(String className, String name, Object... args) {
        return invoke(type(className), null, name, args);
    }

    static long callLong(Object target, String name, Object... args) {
        Object r = call(target, name, args);
        return r instanceof Number ? ((Number) r).longValue() : 0L;
    }

    static String callString(Object target, String name, Object... args) {
        Object r = call(target, name, args);
        return r == null ? "" : r.toString();
    }

    static boolean callBoolean(Object target, String name, Object... args) {
        return Boolean.TRUE.equals(call(target, name, args));
    }

    /**
     * Unlike JNI's GetMethodID, which needs the exact name and type signature, this picks a method
     * by name, argument count, static or instance, and the best score() fit. When two overloads
     * score the same, the first one getMethods returns wins, and that order is not specified.
     */
    private static Object invoke(Class<?> cls, Object target, String name, Object[] args) {
        Method best = null;
        int bestScore = -1;
        // getMethods lists only public methods, inherited ones included. JNI's GetMethodID also
        // finds non-public ones, so a member the engine could reach may fail here with "has no
        // member".
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length
                    || (target == null) != Modifier.isStatic(m.getModifiers())) {
                continue;
            }
            int score = score(m.getParameterTypes(), args);
            if (score > bestScore) {
                best = m;
                bestScore = score;
            }
        }
        if (best == null) {
            throw new CallException(cls.getName() + " has no member " + name + " for " + args.length + " argument(s)", null);
        }
        Object[] converted = convert(best.getParameterTypes(), args);
        if (!Modifier.isPublic(best.getDeclaringClass().getModifiers())) {
            best.setAccessible(true); // a public member of a lambda or private class
        }
        try {
            return best.invoke(target, converted);
        } catch (InvocationTargetException e) {
            throw new CallException(cls.getSimpleName() + "." + name + " failed", e.getCause());
        } catch (IllegalAccessException e) {
            throw new CallException(cls.getSimpleName() + "." + name + " not accessible", e);
        }
    }

    /** -1: the arguments do not fit; otherwise higher is closer (2 per exact fit, 1 per widened number or null). */
    private static int score(Class<?>[] params, Object[] args) {
        int total = 0;
        for (int i = 0; i < params.length; i++) {
            Class<?> p = params[i];
            Object a = args[i];
            if (a == null) {
                if (p.isPrimitive()) {
                    return -1;
                }
                total += 1;
            } else if (p.isPrimitive()) {
                Class<?> boxed = box(p);
                if (boxed.isInstance(a)) {
                    total += 2;
                } else if (a instanceof Number && Number.class.isAssignableFrom(boxed)) {
                    total += 1;
                } else {
                    return -1;
                }
            } else if (p.isInstance(a)) {
                total += 2;
            } else {
                return -1;
            }
        }
        return total;
    }

    private static Object[] convert(Class<?>[] params, Object[] args) {
        Object[] out = args.clone();
        for (int i = 0; i < params.length; i++) {
            if (params[i].isPrimitive() && out[i] instanceof Number) {
                Number n = (Number) out[i];
                Class<?> p = params[i];
                if (p == long.class) {
                    out[i] = n.longValue();
                } else if (p == int.class) {
                    out[i] = n.intValue();
                } else if (p == double.class) {
                    out[i] = n.doubleValue();
                } else if (p == float.class) {
                    out[i] = n.floatValue();
                } else if (p == short.class) {
                    out[i] = n.shortValue();
                } else if (p == byte.class) {
                    out[i] = n.byteValue();
                }
            }
        }
        return out;
    }

    private static Class<?> box(Class<?> p) {
        if (p == long.class) return Long.class;
        if (p == int.class) return Integer.class;
        if (p == boolean.class) return Boolean.class;
        if (p == double.class) return Double.class;
        if (p == float.class) return Float.class;
        if (p == byte.class) return Byte.class;
        if (p == short.class) return Short.class;
        return Character.class;
    }
}
