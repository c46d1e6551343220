package ms.bd.c;

/**
 * Stand-in for the native side of the handler registry (a native library that can't be had here).
 * It hands a call to the Java handler registered for its id. A hidden-string request (a byte[]
 * argument) is not decoded: it is answered with its own string argument as it is.
 */
public final class h {
    public static Object a(int id, int eventInt, long eventLong, String eventString, Object extraObject) {
        if (extraObject instanceof byte[]) {
            return eventString;
        }
        return b.b(id, eventInt, eventLong, eventString, extraObject);
    }
}
