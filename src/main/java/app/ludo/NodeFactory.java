/*
 * Static builders that load an image or font and return a configured node that has already been
 * added to a layer or stage. Each image builder loads through loadTexture and passes position,
 * size, visibility and touch setting to the node. It then passes half of H() and half of x() to
 * a0. createSlotToken is the builder SlotGroup uses.
 */
package app.ludo;

import core.Platform;
import gfx.ImageTexture;
import gfx.ImageTexture.TextureFilter;
import render.TextFont;
import widgets.Label;

public class NodeFactory {

    /**
     * Loads a bitmap font with linear filtering and the given scale
     */
    public static TextFont loadFont(String filename, float scale) {
        TextFont font = new TextFont(Platform.files.internal(filename));
        font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // The same scale goes to both axes, so a scale of 0.5 halves glyphs in width and height
        // alike.
        font.getData().setScale(scale, scale);
        return font;
    }

    public static t.b_2 createButton(String filename, float x, float y, float width, float height, float scaleX, float scaleY, Boolean visible, r.i_2 touchable, r.e_2 layer) {
        t.b_2 backBtn = new t.b_2(loadTexture(filename));
        backBtn.c0(x, y);
        backBtn.k0(visible);
        backBtn.h0(width, height);
        backBtn.j0(touchable);
        // These values are read after h0 has been called: with H() at 64 and x() at 32, a0 gets 32
        // and 16.
        backBtn.a0(backBtn.H() / 2f, backBtn.x() / 2f);
        backBtn.g0(scaleX, scaleY);
        backBtn.q0(2);
        layer.o0(backBtn);
        return backBtn;
    }

    /**
     * Both filter arguments are Linear, and every image-based builder here gets its texture
     * through this method.
     */
    public static ImageTexture loadTexture(String file) {
        ImageTexture texture = new ImageTexture(file);
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        return texture;
    }

    /**
     * One scale value goes to f0 and the node goes to stage.M. The two-argument Slot constructor
     * leaves owner, effect and tokenList unset.
     */
    public static t.b_2 createToken(String filename, float x, float y, float width, float height, float scale, int slotNum, boolean visible, r.i_2 touchable, r.h_2 stage) {
        Slot sprite = new Slot(loadTexture(filename), slotNum);
        sprite.c0(x, y);
        sprite.h0(width, height);
        sprite.f0(scale);
        sprite.a0(sprite.H() / 2f, sprite.x() / 2f);
        sprite.k0(visible);
        sprite.j0(touchable);
        sprite.q0(2);
        stage.M(sprite);
        return sprite;

    }

    public static t.b_2 createNamedButton(String name, String filename, float x, float y, float width, float height, float scaleX, float scaleY, Boolean visible, r.i_2 touchable, r.e_2 layer) {
        t.b_2 backBtn = new t.b_2(loadTexture(filename));
        backBtn.c0(x, y);
        backBtn.k0(visible);
        backBtn.h0(width, height);
        backBtn.j0(touchable);
        backBtn.a0(backBtn.H() / 2f, backBtn.x() / 2f);
        backBtn.g0(scaleX, scaleY);
        backBtn.q0(2);
        backBtn.Z(name);
        // j0 is called a second time here with r.i_2.enabled, after the touchable argument was
        // already passed.
        backBtn.j0(r.i_2.enabled);
        layer.o0(backBtn);
        return backBtn;
    }

    public static Label createNamedLabel(r.e_2 layer, String text, TextFont font, l.b_2 color, float x, float y, float size, boolean visible, r.i_2 touchable, boolean wrap, int align) {
        Label lbl = new Label(text, new Label.LabelStyle(font, color));
        lbl.c0(x, y);
        // The size goes to h0 for both dimensions.
        lbl.h0(size, size);
        lbl.a0(lbl.H() / 2f, lbl.x() / 2f);
        lbl.k0(visible);
        lbl.j0(touchable);
        lbl.setWrap(wrap);
        lbl.setAlignment(align);
        layer.o0(lbl);
        return lbl;
    }

    public static t.b_2 createPiece(String file, float x, float y, float width, float height, float scaleX, float scaleY, int slotNum, Boolean visible, r.i_2 touchable, r.h_2 stage) {
        Slot piece = new Slot(loadTexture(file), slotNum);
        piece.c0(x, y);
        piece.h0(width, height);
        piece.k0(visible);
        piece.j0(touchable);
        piece.a0(piece.H() / 2f, piece.x() / 2f);
        piece.g0(scaleX, scaleY);
        stage.M(piece);
        return piece;
    }

    /**
     * SlotGroup passes each token's number, 1 to 4, and the starting position -1.
     */
    public static Slot createSlotToken(SlotGroup owner, String filename, float x, float y, float width, float height, float scaleX, float scaleY, int number, int position, boolean visible, r.i_2 touchable, r.e_2 layer) {
        // This constructor builds the effect node and adds it to layer before this token's own o0
        // call below. owner must be non-null because the constructor reads owner.side.
        Slot sprite = new Slot(loadTexture(filename), number, position, owner, layer);
        sprite.c0(x, y);
        sprite.k0(visible);
        sprite.j0(touchable);
        sprite.h0(width, height);
        sprite.a0(sprite.H() / 2f, sprite.x() / 2f);
        sprite.g0(scaleX, scaleY);
        layer.o0(sprite);
        return sprite;
    }


}
