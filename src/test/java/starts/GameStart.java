/*
 * Launches the MID activity on an 800 by 480 dp landscape mdpi screen with native graphics, lets
 * three seconds pass, then saves target/game.png and prints the visible views.
 */
package starts;

import com.eldetro.DieXueJingYingChinaEnglishGuangGao.MID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the game: mvn -q test -Dtest=GameStart */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameStart {
    @Test
    public void start() throws Exception {
        MID mid = Robolectric.buildActivity(MID.class).setup().get();
        Screen.run(3);
        Screen.save(mid, "game");
    }
}
