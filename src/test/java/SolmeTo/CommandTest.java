/*
 * Checks that each of Command's five initializers clears the reset state and stores its own kind
 * number in the private cmd field, which is read here by reflection.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Consumer;
import org.junit.jupiter.api.Test;

class CommandTest {

    @Test
    void initializersRecordTheirKind() throws Exception {
        Field cmd = Command.class.getDeclaredField("cmd");
        cmd.setAccessible(true);
        List<Consumer<Command>> inits = List.of(c -> c.initWithArray("c", "v", ",", new int[] { 1 }),
                c -> c.initWithRange("c", "v", ",", 1, 2), c -> c.initNamed(1, "t"), c -> c.setSecondary("t"),
                c -> c.initTriple("c", "v", ","));
        for (int i = 0; i < inits.size(); i++) {
            Command c = new Command(new DataConnection("jdbc:derby:memory:cmd"));
            assertTrue(c.isReset());
            inits.get(i).accept(c);
            assertFalse(c.isReset());
            // The kind follows list order: initWithArray is 1, initWithRange 2, initNamed 3,
            // setSecondary 4 and initTriple 5.
            assertEquals(i + 1, cmd.get(c));
        }
    }
}
