/*
 * Gathers every interface a class implements directly or through its superclasses, without
 * duplicates.
 */
package kuaishou.perf.util.tool;

import java.util.Arrays;
import java.util.HashSet;

public class MethodParameterUtils {
    private MethodParameterUtils() {}


    public static Class<?>[] getAllInterface(Class cls) {
        HashSet<Class<?>> interfaces = new HashSet<>();
        // A HashSet stores an interface declared at several levels once, so the array order
        // follows set iteration, not declaration order.
        getAllInterfaces(cls, interfaces);
        Class<?>[] arr = new Class<?>[interfaces.size()];
        interfaces.toArray(arr);
        return arr;
    }

    // Collects the interfaces of the class and of all its superclasses below Object.
    public static void getAllInterfaces(Class cls, HashSet<Class<?>> interfaces) {
        // Only directly declared interfaces are added; interfaces that they extend are not
        // followed.
        Class<?>[] cs = cls.getInterfaces();
        if (cs.length != 0) {
            interfaces.addAll(Arrays.asList(cs));
        }
        if (cls.getSuperclass() != Object.class) {
            getAllInterfaces(cls.getSuperclass(), interfaces);
        }
    }
}
