package r;

/** Stand-in for the game's engine: whether an actor takes touches. */
public enum i_2 implements scene.TouchMode {
    enabled, disabled
}
