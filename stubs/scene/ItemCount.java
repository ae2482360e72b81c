package scene;

/** Stand-in for the game's engine: the count the game reads off a list of children or actions, as size or b. */
public class ItemCount {
    public final int size, b;

    public ItemCount(int count) {
        size = b = count;
    }
}
