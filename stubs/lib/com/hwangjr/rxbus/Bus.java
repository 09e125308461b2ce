// Stand-in for com.hwangjr:rxbus (not served by any registry here): a synchronous event bus that
// delivers each posted event to the @Subscribe methods of the registered objects.
package com.hwangjr.rxbus;

import com.hwangjr.rxbus.annotation.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Bus {

    private final List<Object> subscribers = new ArrayList<>();

    public Bus() {
    }

    /** Registering an object twice keeps one registration. */
    public synchronized void register(Object object) {
        if (object != null && indexOf(object) < 0) {
            subscribers.add(object);
        }
    }

    /** Unregistering an object that is not registered does nothing. */
    public synchronized void unregister(Object object) {
        int index = indexOf(object);
        if (index >= 0) {
            subscribers.remove(index);
        }
    }

    /**
     * Calls, on the calling thread, every public @Subscribe method with one parameter whose type
     * accepts the event. Works on a copy, so a handler may register or unregister; an object
     * unregistered meanwhile gets no further calls.
     */
    public void post(Object event) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Object target : targets) {
            for (Method method : target.getClass().getMethods()) {
                if (!method.isAnnotationPresent(Subscribe.class) || method.getParameterTypes().length != 1
                        || !method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                synchronized (this) {
                    if (indexOf(target) < 0) {
                        break;
                    }
                }
                try {
                    method.setAccessible(true);
                    method.invoke(target, event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private int indexOf(Object object) {
        for (int i = 0; i < subscribers.size(); i++) {
            if (subscribers.get(i) == object) {
                return i;
            }
        }
        return -1;
    }
}
