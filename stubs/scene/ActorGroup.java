package scene;

/** Stand-in for the game's engine: a group of actors; r.e_2 holds the behaviour. */
public class ActorGroup extends r.e_2 {
}
