package core;

/** Stand-in for the game's engine: the services the game reaches by static field. */
public class Platform {
    public static AndroidHost app;
    public static Files files;
    public static Audio audio;
    public static GameView graphics;
    public static Input input;
    public static AndroidHost net;
    public static Gl gl;
}
