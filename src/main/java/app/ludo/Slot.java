/*
 * A token image that carries a number, a track position and an optional effect node that follows
 * it. The five-argument constructor creates the effect and picks the track list for the owner's
 * side from LudoScreen. playEffect and stopEffect need that constructor, because the two-argument
 * one leaves effect null.
 */
package app.ludo;

import java.util.ArrayList;

import gfx.ImageTexture;

public class Slot extends t.b_2 {
    public int number;
    public int position;
    /**
     * Refers to the LudoScreen track list for owner.side itself; nothing is copied.
     */
    ArrayList<o.i_2> tokenList;
    public t.b_2 effect;
    public SlotGroup owner = null;
    public Slot(ImageTexture tex, int number) {
        super(tex);
        this.number = number;
    }

    public Slot(ImageTexture tex, int number, int position, SlotGroup owner, r.e_2 layer) {
        super(tex);
        this.owner = owner;
        this.number = number;
        this.position = position;
        effect =  NodeFactory.createButton("object/efect.png",0,-100,32,32,1,1,false, r.i_2.disabled,layer);
        ArrayList<o.i_2> trackList;
        switch (owner.side){
            // A side outside 1 to 4 returns here with tokenList null, although effect is already
            // built.
            default: return;
            case 1: trackList = LudoScreen.track1; break;
            case 3: trackList = LudoScreen.track3; break;
            case 2: trackList = LudoScreen.track2; break;
            case 4: trackList = LudoScreen.track4; break;
        }
        tokenList = trackList;
    }
    @Override
    public void act(float dt){
        super.act(dt);
        if (effect!=null){
            // Runs after super.act each frame, keeping the effect offset by +1 and -3 from this
            // token.
            effect.c0(I()+1,K()-3);
        }
    }
    public void playEffect(){
        effect.j(s.a_2.d(s.a_2.l(s.a_2.i(0.15f, 0.15f, 0.3f),s.a_2.i(1f, 1f, 0.3f))));
        effect.k0(true);
    }
    public void stopEffect(){
        effect.m();
        effect.e0(0f);
        effect.k0(false);
    }
}
