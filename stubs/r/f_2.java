package r;

/** Stand-in for the game's engine: the input event that the stage hands to listeners. */
public class f_2 extends scene.TouchEvent {
}
