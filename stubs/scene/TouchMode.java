package scene;

/** Stand-in for the game's engine: whether an actor takes touches; the values are r.i_2's. */
public interface TouchMode {
    r.i_2 enabled = r.i_2.enabled;
    r.i_2 disabled = r.i_2.disabled;
}
