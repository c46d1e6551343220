/*
 * Provides a static id-to-handler registry with two call paths. The a(...) overloads pass an id
 * and event data straight to h.a, filling omitted arguments with 0 or null. b(...) looks up the
 * handler registered for the id and calls it.
 */
package ms.bd.c;

import android.support.annotation.Keep;
import android.util.SparseArray;

import com.bytedance.JProtect;

@JProtect
@Keep
public final class b {
    /**
     * Shared by all callers; each id holds at most one handler for the life of the process.
     */
    private static SparseArray<a> a = new SparseArray<>();

    public static Object a(int id, int eventInt, long eventLong, String eventString, Object extraObject) {
        return h.a(id, eventInt, eventLong, eventString, extraObject);
    }

    public static Object a(int id, long eventLong) {
        return h.a(id, 0, eventLong, null, null);
    }

    public static Object a(int id, String eventString) {
        return h.a(id, 0, 0L, eventString, null);
    }

    /**
     * This overload passes 0, 0L, null and null for the omitted event arguments.
     */
    public static Object a(int id) {
        return h.a(id, 0, 0L, null, null);
    }

    // Registers a handler for the id; an id may only be registered once.
    public static void a(int id, a handler) {
        // Registering an id a second time throws, and the handler stored first is kept.
        a existing = a.get(id);
        if (existing != null) {
            throw new RuntimeException(String.format((String)h.a(16777217, 0, 0L, "", new byte[0]), existing.toString()));
        } else {
            a.put(id, handler);
        }
    }

    // Forwards the call to the handler registered for the id.
    public static Object b(int id, int eventInt, long eventLong, String eventString, Object extraObject) {
        a handler = a.get(id);
        if (handler != null) {
            try {
                // Any Throwable from the handler, checked ones included, is rethrown wrapped in a
                // RuntimeException.
                return handler.a(id, eventInt, eventLong, eventString, extraObject);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        } else {
            throw new RuntimeException(String.format((String)h.a(16777217, 0, 0L, "", new byte[0]), id));
        }
    }

    public abstract static class a {
        /**
         * This entry drops eventType and delegates to the four-argument hook. That hook returns
         * null unless a subclass overrides it.
         */
        public Object a(int eventType, int eventInt, long eventLong, String eventString, Object extraObject) throws Throwable {
            return this.a(eventInt, eventLong, eventString, extraObject);
        }

        protected Object a(int eventInt, long eventLong, String eventString, Object extraObject) throws Throwable {
            return null;
        }
    }
}
