package app.ludo;

import actions.ActionFactory;
import scene.TouchEvent;
import scene.TouchListener;
import scene.TouchMode;

/**
 * Passes every tap on its Slot to handlePieceTap.
 */
public class PieceTouchHandler extends TouchListener {
    Slot token;
    public PieceTouchHandler(Slot s) {
        token = s;
    }

    /**
     * Re-adding puts the piece on top; after the move starts, every token is disabled so no other
     * piece can be picked mid-move.
     */
    public static void movePiece(final Slot tok){
        // remove the piece and add it back to keep it on top
        tok.remove();
        LudoScreen.boardGroup.addActor(tok);
        LudoScreen.moveTokenSteps(tok);
        
        tok.owner.clearHighlights();
        LudoScreen.disableAllTokens();
    }

    public static void handlePieceTap(final Slot tok) {
        // A piece at -1 leaves its home only on a 6; any other roll leaves it where it is.
        if(tok.position == -1 && LudoScreen.diceValue == 6){
            if(!LudoApp.muted){
                LudoApp.openHomeSound.setVolume(LudoApp.openHomeSound.play(), 0.6f);
            }
            tok.remove();
            LudoScreen.boardGroup.addActor(tok);

            tok.owner.clearHighlights();

            // Set before the animation, so position 1 is the first field in tokenList.
            tok.position = 1;
            // move the piece out of its home onto the first field
            tok.addAction(
                    ActionFactory.moveTo(tok.tokenList.get(0).a - 15.5f + 10.5f,
                            tok.tokenList.get(0).b - 15.5f + 14.5f , 0.3f)
            );
            LudoScreen.disableAllTokens();
            // The 0.8 s wait is longer than the 0.3 s move. After it the dice works again, and a
            // locked owner (the computer) rolls at once.
            LudoScreen.moveActor.addAction(
                    ActionFactory.sequence(ActionFactory.delay(0.8f), ActionFactory.run(new Runnable() {
                        @Override
                        public void run() {
                            // movement is complete, next dice move is available
                            LudoScreen.diceButton.setTouchable(TouchMode.enabled);
                            if(tok.owner.locked){
                                LudoScreen.rollDice();
                                if(!LudoApp.muted) {
                                    LudoApp.rollingSound.setVolume(LudoApp.rollingSound.play(), 0.6f);
                                }
                            }
                        }
                    }))
            );

        }
        else if(tok.position >= 0){
                // remove piece from target slot
                tok.remove();
                // re-add back to keep on top

                LudoScreen.boardGroup.addActor(tok);

                // A piece already on the board moves through movePiece.
                movePiece(tok);
        }

    }

    @Override
    public boolean touchDown(TouchEvent event, float x, float y, int pointer, int button) {
        handlePieceTap(token);
        return false;
    }
}
