/*
 * Holds one side's four tokens and decides which of them a dice roll may move. The constructor
 * builds the tokens through NodeFactory, adds a PieceTouchHandler to each and places them with
 * layoutSlots. prepareMoves highlights movable tokens through playEffect and passes enabled to j0;
 * clearHighlights stops those effects. A position of -1 keeps a token at its side's fixed start
 * coordinates, and each check on position plus roll caps it at 57. onRoll records rolls so that
 * shouldReroll can report two sixes in a row, and several checks read the static LudoScreen fields
 * diceValue and capturedToken.
 */
package app.ludo;

public class SlotGroup {
    Slot slotFirst;
    Slot slotSecond;
    Slot slotThird;
    Slot slotFourth;
    boolean dirty;
    /**
     * One object shared by every currentPoint call, each of which passes it a coordinate through
     * b.
     */
    o.i_2 positions =new o.i_2();
    int count;
    /**
     * Set by applyToAllSlots; movedInAll is set by applyToOneSlot.
     */
    boolean movedInLast;
    boolean movedInAll;
    boolean locked;
    /**
     * The last two recorded rolls, oldest first. Starting at {0,0} keeps shouldReroll false until
     * two sixes are recorded.
     */
    int[] rollHistory = {0,0};
    /**
     * Only sides 1 to 4 get start coordinates in layoutSlots and currentPoint, and a track list in
     * Slot.
     */
    public final int side;
    public SlotGroup(String name,r.e_2 layer,int side){
        this.side=side;
        String file = "object/"+name+".png";
        // Each token, numbered 1 to 4, starts at position -1.
        slotFirst = NodeFactory.createSlotToken(this,file,0,-100,35,40,1,1,1,-1,true, r.i_2.disabled,layer);
        slotSecond = NodeFactory.createSlotToken(this,file,0,-100,35,40,1,1,2,-1,true, r.i_2.disabled,layer);
        slotThird = NodeFactory.createSlotToken(this,file,0,-100,35,40,1,1,3,-1,true, r.i_2.disabled,layer);
        slotFourth = NodeFactory.createSlotToken(this,file,0,-100,35,40,1,1,4,-1,true, r.i_2.disabled,layer);
        slotFirst.addListener(new PieceTouchHandler(slotFirst));
        slotSecond.addListener(new PieceTouchHandler(slotSecond));
        slotThird.addListener(new PieceTouchHandler(slotThird));
        slotFourth.addListener(new PieceTouchHandler(slotFourth));
        // Runs after all four tokens exist; each still has position -1, so all four are placed.
        layoutSlots();
    }
    public static int countPlaceable(SlotGroup sg) {
        int count = 0;
        // Reads the static LudoScreen.diceValue, not a roll argument. A token at 52 counts for a 5
        // (57) but not a 6 (58), and positions 0 and -1 never count.
        if (sg.slotFirst.position > 0 && sg.slotFirst.position + LudoScreen.diceValue <= 57) count++;
        if (sg.slotSecond.position > 0 && sg.slotSecond.position + LudoScreen.diceValue <= 57) count++;
        if (sg.slotThird.position > 0 && sg.slotThird.position + LudoScreen.diceValue <= 57) count++;
        if (sg.slotFourth.position > 0 && sg.slotFourth.position + LudoScreen.diceValue <= 57) count++;
        return count;
    }
    public static Slot firstPlaceable(SlotGroup sg){
        // Checks the tokens in order 1 to 4 and returns the first that passes, or null if none
        // does.
        if (sg.slotFirst.position > 0&&sg.slotFirst.position + LudoScreen.diceValue <= 57) return sg.slotFirst;
        if (sg.slotSecond.position > 0&&sg.slotSecond.position + LudoScreen.diceValue <= 57) return sg.slotSecond;
        if (sg.slotThird.position > 0&&sg.slotThird.position + LudoScreen.diceValue <= 57) return sg.slotThird;
        if (sg.slotFourth.position > 0&&sg.slotFourth.position + LudoScreen.diceValue <= 57) return sg.slotFourth;
        return null;
    }
    public boolean prepareMoves(int roll) {
        // On a six, every token at -1 is highlighted and enabled first. applyToAllSlots then
        // covers the tokens on the board, and only its result is returned, so with all four tokens
        // at -1 a six enables all four yet returns false.
        if (roll == 6) {
            if(slotFirst.position == -1) {
                slotFirst.playEffect();
                slotFirst.j0(r.i_2.enabled);
            }
            if(slotSecond.position == -1) {
                slotSecond.playEffect();
                slotSecond.j0(r.i_2.enabled);
            }
            if(slotThird.position == -1) {
                slotThird.playEffect();
                slotThird.j0(r.i_2.enabled);
            }
            if(slotFourth.position == -1) {
                slotFourth.playEffect();
                slotFourth.j0(r.i_2.enabled);
            }
          return applyToAllSlots(roll);
        } else return applyToOneSlot(roll);
    }
    public boolean shouldReroll(int side){
        // The side argument is not read. {6,6} gives true; {0,6} or {6,3} gives false.
        return rollHistory[0]==rollHistory[1]&&rollHistory[0]==6;
    }
    public void layoutSlots(){
        // Only tokens still at -1 are moved, so tokens on the board keep their place; a side
        // outside 1 to 4 moves none.
        if(side == 1) {
            if (slotFirst.position==-1)slotFirst.c0(51,249);
            if (slotSecond.position==-1)slotSecond.c0(51,311);
            if (slotThird.position==-1)slotThird.c0(112,311);
            if (slotFourth.position==-1) slotFourth.c0(112,249);
        } else if (side == 2){
            if(slotFirst.position==-1)slotFirst.c0(51,528);
            if(slotSecond.position==-1)slotSecond.c0(51,590);
            if(slotThird.position==-1)slotThird.c0(112,590);
            if(slotFourth.position==-1)slotFourth.c0(112,528);
        }else if(side == 3){

            if(slotFirst.position==-1) slotFirst.c0(390,528);
            if(slotSecond.position==-1) slotSecond.c0(390,590);
            if(slotThird.position==-1)slotThird.c0(330,590);
            if(slotFourth.position==-1)slotFourth.c0(330,528);
        }else if(side == 4){
            if(slotFirst.position==-1) slotFirst.c0(330,248);
            if  (slotSecond.position==-1)slotSecond.c0(330,310);
            if(slotThird.position==-1)slotThird.c0(390,310);
            if (slotFourth.position==-1) slotFourth.c0(390,248);
        }

    }
    /**
     * Chooses the home coordinate by LudoScreen.capturedToken.number; returns null if side or
     * that number is outside 1..4.
     */
    public o.i_2 currentPoint(){
        // LudoScreen.capturedToken must be non-null. For each side and number, these coordinates
        // equal the ones layoutSlots uses.
        if (side==1){
            if(LudoScreen.capturedToken.number==1)
                return  positions.b(51,249);
            else if(LudoScreen.capturedToken.number==2)
                return  positions.b(51,311);
            else if (LudoScreen.capturedToken.number==3)
                return  positions.b(112,311);
            else if (LudoScreen.capturedToken.number==4)
                return positions.b(112,249);
        }else if(side==2){
            if(LudoScreen.capturedToken.number==1)
                return  positions.b(51,528);
            else if(LudoScreen.capturedToken.number==2)
                return  positions.b(51,590);
            else if (LudoScreen.capturedToken.number==3)
                return  positions.b(112,590);
            else if (LudoScreen.capturedToken.number==4)
                return positions.b(112,528);
        }else if(side==3){
            if(LudoScreen.capturedToken.number==1)
                return  positions.b(390,528);
            else if(LudoScreen.capturedToken.number==2)
                return  positions.b(390,590);
            else if (LudoScreen.capturedToken.number==3)
                return  positions.b(330,590);
            else if (LudoScreen.capturedToken.number==4)
                return positions.b(330,528);
        }else if(side==4){
            if(LudoScreen.capturedToken.number==1)
                return  positions.b(330,248);
            else if(LudoScreen.capturedToken.number==2)
                return  positions.b(330,310);
            else if (LudoScreen.capturedToken.number==3)
                return  positions.b(390,310);
            else if (LudoScreen.capturedToken.number==4)
                return positions.b(390,248);
        }
        return null;
    }

    /**
     * Reads only the tokens of the sg argument, not this group's, and uses canFit, so tokens at 0
     * or -1 are never picked.
     */
    public Slot pickSlot(SlotGroup sg,int roll) {
        boolean firstPossible = canFit(sg.slotFirst, roll);
        boolean secondPossible = canFit(sg.slotSecond, roll);
        boolean thirdPossible = canFit(sg.slotThird, roll);
        boolean fourthPossible = canFit(sg.slotFourth, roll);
        // Each branch wins if its token is the only fitting one, or if it is at least as far as
        // any one other fitting token; the branches are checked from first to fourth. With roll 3
        // and positions 10, 20, 5, -1, the first token beats the third (10 >= 5) and is returned
        // even though the second is at 20. Equal positions go to the lower-numbered token.
        if ((firstPossible&&!secondPossible&& !thirdPossible && !fourthPossible) ||
                (firstPossible&&secondPossible&&sg.slotFirst.position>=sg.slotSecond.position)||
                (firstPossible&&thirdPossible&&sg.slotFirst.position>=sg.slotThird.position)||
                (firstPossible&&fourthPossible&&sg.slotFirst.position>=sg.slotFourth.position)) return sg.slotFirst;
        else if ((secondPossible&&!firstPossible&& !thirdPossible && !fourthPossible)||
                (firstPossible&&secondPossible&&sg.slotSecond.position>=sg.slotFirst.position)||
                (secondPossible&&thirdPossible&&sg.slotSecond.position>=sg.slotThird.position)||
                (secondPossible&&fourthPossible&&sg.slotSecond.position>=sg.slotFourth.position)) return sg.slotSecond;
        else if ((thirdPossible&&!firstPossible&& !secondPossible && !fourthPossible)||
                (thirdPossible&&firstPossible&&sg.slotThird.position>=sg.slotFirst.position)||
                (secondPossible&&thirdPossible&&sg.slotThird.position>=sg.slotSecond.position)||
                (thirdPossible&&fourthPossible&&sg.slotThird.position>=sg.slotFourth.position)) return sg.slotThird;
        else if ((fourthPossible&&!firstPossible&& !secondPossible && !thirdPossible)||
                (fourthPossible&&firstPossible&&sg.slotFourth.position>=sg.slotFirst.position)||
                (secondPossible&&fourthPossible&&sg.slotFourth.position>=sg.slotSecond.position)||
                (thirdPossible&&fourthPossible&&sg.slotFourth.position>=sg.slotThird.position)) return sg.slotFourth;
        else return null;
    }

    public boolean applyToOneSlot(int roll) {
         movedInAll = false;
        // Unlike canFit, this accepts position 0. A token at 54 is enabled for a 3 (57) but not
        // for a 4 (58), and tokens at -1 are skipped.
        if (slotFirst.position >= 0 && slotFirst.position + roll <= 57) {
            slotFirst.playEffect();
            slotFirst.j0(r.i_2.enabled);
            movedInAll = true;
        }
        if (slotSecond.position >= 0 && slotSecond.position + roll <= 57) {
            slotSecond.playEffect();
            slotSecond.j0(r.i_2.enabled);
            movedInAll = true;
        }
        if (slotThird.position >= 0 && slotThird.position + roll <= 57) {
            slotThird.playEffect();
            slotThird.j0(r.i_2.enabled);
            movedInAll = true;
        }
        if (slotFourth.position >= 0 && slotFourth.position + roll <= 57) {
            slotFourth.playEffect();
            slotFourth.j0(r.i_2.enabled);
            movedInAll = true;
        }
        // True when at least one token passed the test above.
        return movedInAll;

    }
    /**
     * Shifts the two-roll window: {3,6} followed by onRoll(6) gives {6,6}.
     */
    public void onRoll(int roll){
        rollHistory[0]=rollHistory[1];
        rollHistory[1]=roll;
    }
    public boolean canFit(Slot slot,int roll) {
        // Position must be above 0, so 0 and -1 both fail; 50 with a roll of 7 gives 57 and fits.
        return slot.position > 0 && slot.position + roll <= 57;
    }

    public void clearHighlights(){
        // Only stopEffect is called and nothing is passed to j0, so the values set by prepareMoves
        // stay.
        slotFirst.stopEffect();
        slotSecond.stopEffect();
        slotThird.stopEffect();
        slotFourth.stopEffect();
    }
    public boolean applyToAllSlots(int roll) {
       // Uses the same test as applyToOneSlot, position 0 included, but records into movedInLast.
       // prepareMoves calls it on a six after handling the tokens at -1.
       movedInLast = false;
        if (slotFirst.position >= 0 && slotFirst.position + roll <= 57) {
            slotFirst.playEffect();
            slotFirst.j0(r.i_2.enabled);
           movedInLast = true;
        }
        if (slotSecond.position >= 0 && slotSecond.position + roll <= 57) {
            slotSecond.playEffect();
            slotSecond.j0(r.i_2.enabled);
           movedInLast =  true;
        }
        if (slotThird.position >= 0 && slotThird.position + roll <= 57) {
            slotThird.playEffect();
            slotThird.j0(r.i_2.enabled);
            movedInLast = true;
        }
        if (slotFourth.position >= 0 && slotFourth.position + roll <= 57) {
            slotFourth.playEffect();
            slotFourth.j0(r.i_2.enabled);
            movedInLast = true;
        }
        return movedInLast;
    }
}
