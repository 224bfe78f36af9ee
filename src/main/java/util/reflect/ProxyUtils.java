/*
 * Builds java.lang.reflect proxies that forward interface calls to a target object, and provides
 * build-type flag helpers. createHandler wraps the target in DelegatingHandler, and createProxy
 * turns that handler into an instance of the interface. Both return null on null input, so they
 * can be chained without checks.
 */
package util.reflect;

import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;

public class ProxyUtils {

    /**
     * The interface must be visible from ProxyUtils' own class loader, which defines the proxy
     * class.
     */
    public static <T> T createProxy(Class<T> iface, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return iface.cast(
            Proxy.newProxyInstance(
                ProxyUtils.class.getClassLoader(),
                new Class[]{iface},
                handler
            )
        );
    }

    // Entries suffixed with ":dev" also count on eng and userdebug builds.
    public static boolean isFlagEnabled(Collection<String> flags, String packageFlag) {
        // With flags holding only "x:dev", asking for "x" gives true on userdebug or eng builds
        // and false on user builds.
        return flags.contains(packageFlag) || (isDebugBuild() && flags.contains(packageFlag + ":dev"));
    }

    public static InvocationHandler createHandler(Object obj) {
        if (obj == null) {
            return null;
        }
        return new DelegatingHandler(obj);
    }

    public static class DelegatingHandler implements InvocationHandler {
        public final Object target;

        public DelegatingHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            ClassLoader targetLoader = target.getClass().getClassLoader();
            try {
                Method targetMethod = resolveMethod(method, targetLoader);
                return targetMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Unwraps the exception so callers see the target's own exception rather than the
                // reflection wrapper.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }

    // Looks up the same method on the class of that name loaded by the given class loader.
    public static Method resolveMethod(Method method, ClassLoader classLoader) throws ClassNotFoundException, NoSuchMethodException {
        Class<?> targetClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
        Class<?>[] paramTypes = method.getParameterTypes();
        // The parameter classes come from the proxy side, so the lookup matches only when the
        // target class uses those same Class objects.
        return targetClass.getDeclaredMethod(method.getName(), paramTypes);
    }

    public static boolean isDebugBuild() {
        return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
    }

}
