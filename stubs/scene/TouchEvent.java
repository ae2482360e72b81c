package scene;

/** Stand-in for the game's engine: an input event; the stage hands listeners an r.f_2. */
public class TouchEvent {
}
