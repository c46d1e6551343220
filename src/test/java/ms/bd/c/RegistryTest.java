/*
 * Tests, under Robolectric, calls routed by int id to a registered handler: the handler answers,
 * registering the same id again throws, and an id with no handler throws.
 */
package ms.bd.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegistryTest {

    @Test
    public void registeredHandlerAnswersCallsToItsIdAndKeepsItOnce() {
        b.a(101, new b.a() {
            @Override
            protected Object a(int eventInt, long eventLong, String eventString, Object extraObject) {
                return eventString + eventInt + eventLong;
            }
        });
        assertEquals("x12", b.a(101, 1, 2L, "x", null));
        assertThrows(RuntimeException.class, () -> b.a(101, new b.a() {
        }));
        // The first handler must still answer after the failed second registration; the omitted
        // int and long are expected to arrive as 0, so "y" + 0 + 0 gives "y00".
        assertEquals("y00", b.a(101, "y"));
    }

    @Test
    public void callToAnIdWithoutHandlerThrows() {
        assertThrows(RuntimeException.class, () -> b.a(102));
    }
}
