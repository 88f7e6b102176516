/*
 * Builds the Entry activity with native graphics so that its window can be drawn, waits three
 * seconds, then saves target/entry.png and prints the visible view tree.
 */
package starts;

import com.garsario.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the demo screen: mvn -q test -Dtest=EntryStart */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EntryStart {
    @Test
    public void start() throws Exception {
        Entry entry = Robolectric.buildActivity(Entry.class).setup().get();
        Screen.run(3);
        Screen.save(entry, "entry");
    }
}
