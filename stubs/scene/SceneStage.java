package scene;

import view.FixedViewport;

/** Stand-in for the game's engine: the stage; r.h_2 holds the behaviour. */
public class SceneStage extends r.h_2 {
    public SceneStage(FixedViewport viewport) {
        super(viewport);
    }
}
