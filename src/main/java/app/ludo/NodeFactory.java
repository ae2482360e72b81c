package app.ludo;

import core.Platform;
import gfx.ImageTexture;
import gfx.ImageTexture.TextureFilter;
import render.TextFont;

public class NodeFactory {

    /**
     * Loads a bitmap font with linear filtering and the given scale
     */
    public static TextFont loadFont(String filename, float scale) {
        TextFont font = new TextFont(Platform.files.internal(filename));
        font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        font.getData().setScale(scale, scale);
        return font;
    }

    /**
     * The button is added to layer before it is returned, so callers get an already attached node.
     */
    public static t.b_2 createButton(String filename, float x, float y, float originX, float originY, float scaleX, float scaleY, Boolean enabled, r.i_2 touchable, r.e_2 layer) {
        t.b_2 backBtn = new t.b_2(loadTexture(filename));
        backBtn.c0(x, y);
        backBtn.k0(enabled);
        backBtn.h0(originX, originY);
        backBtn.j0(touchable);
        backBtn.a0(backBtn.H() / 2f, backBtn.x() / 2f);
        backBtn.g0(scaleX, scaleY);
        backBtn.q0(2);
        layer.o0(backBtn);
        return backBtn;
    }

    /**
     * Every texture made here gets Linear for both filter arguments, so all factory sprites and
     * buttons share the same filtering.
     */
    public static ImageTexture loadTexture(String file) {
        ImageTexture texture = new ImageTexture(file);
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        return texture;
    }

    /**
     * Uses the two-argument Slot constructor, so the token has no owner, no effect and position 0.
     */
    public static t.b_2 createToken(String filename, float x, float y, float originX, float originY, float scale, int slotNum, boolean enabled, r.i_2 touchable, r.h_2 group) {
        Slot sprite = new Slot(loadTexture(filename), slotNum);
        sprite.c0(x, y);
        sprite.h0(originX, originY);
        sprite.f0(scale);
        sprite.a0(sprite.H() / 2f, sprite.x() / 2f);
        sprite.k0(enabled);
        sprite.j0(touchable);
        sprite.q0(2);
        group.M(sprite);
        return sprite;

    }

    public static t.b_2 createNamedButton(String name, String filename, float x, float y, float originX, float originY, float scaleX, float scaleY, Boolean enabled, r.i_2 touchable, r.e_2 layer) {
        t.b_2 backBtn = new t.b_2(loadTexture(filename));
        backBtn.c0(x, y);
        backBtn.k0(enabled);
        backBtn.h0(originX, originY);
        backBtn.j0(touchable);
        backBtn.a0(backBtn.H() / 2f, backBtn.x() / 2f);
        backBtn.g0(scaleX, scaleY);
        backBtn.q0(2);
        backBtn.Z(name);
        // This runs after the earlier j0(touchable), so r.i_2.enabled is applied last whatever
        // touchable was passed.
        backBtn.j0(r.i_2.enabled);
        layer.o0(backBtn);
        return backBtn;
    }

    public static t.c_2 createNamedLabel(r.e_2 layer, String name, render.TextFont background, l.b_2 font, float x, float y, float scale, boolean enabled, r.i_2 touchable, boolean multiline, int align) {
        t.c_2 lbl = new t.c_2(name, new t.c_2.a_2(background, font));
        lbl.c0(x, y);
        lbl.h0(scale, scale);
        lbl.a0(lbl.H() / 2f, lbl.x() / 2f);
        lbl.k0(enabled);
        lbl.j0(touchable);
        lbl.v0(multiline);
        lbl.s0(align);
        layer.o0(lbl);
        return lbl;
    }

    public static t.b_2 createPiece(String file, float x, float y, float originX, float originY, float scaleX, float scaleY, int slotNum, Boolean enabled, r.i_2 touchable, r.h_2 group) {
        Slot piece = new Slot(loadTexture(file), slotNum);
        piece.c0(x, y);
        piece.h0(originX, originY);
        piece.k0(enabled);
        piece.j0(touchable);
        piece.a0(piece.H() / 2f, piece.x() / 2f);
        piece.g0(scaleX, scaleY);
        group.M(piece);
        return piece;
    }

    /**
     * SlotGroup passes each token's number, 1 to 4, and the starting position -1.
     */
    public static Slot createSlotToken(SlotGroup owner, String filename, float x, float y, float originX, float originY, float scaleX, float scaleY, int number, int position, boolean enabled, r.i_2 touchable, r.e_2 layer) {
        Slot sprite = new Slot(loadTexture(filename), number, position, owner, layer);
        sprite.c0(x, y);
        sprite.k0(enabled);
        sprite.j0(touchable);
        sprite.h0(originX, originY);
        sprite.a0(sprite.H() / 2f, sprite.x() / 2f);
        sprite.g0(scaleX, scaleY);
        layer.o0(sprite);
        return sprite;
    }


}
