package support;

/** Stand-in for the game's engine: a listener that the game gives keyDown. */
public class KeyListener extends scene.TouchListener {
}
