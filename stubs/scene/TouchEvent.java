package scene;

/** Stand-in for the game's engine: the input event that the stage hands to listeners. */
public class TouchEvent {
}
