/*
 * Builds and runs one endless-runner stage: the constructor seeds a Random with the level id,
 * picks a city theme from the same id and lays out obstacles at integer distances along the track,
 * so the same level id always yields the same course. Each frame, the Girl hero's step() steers
 * her toward a target lane, moves her forward and tests the obstacle stored at her rounded
 * distance. That test either starts a crash and game over, or she wins once past levelSize.
 * Obstacle subclasses differ in lane, rotation, fall direction and which rule lets the hero pass
 * (jumping, lane separation or either). levelStep updates the obstacles near the hero and then
 * hands over to the base level.
 */
package asd.kids_games.cityrunner;

import game.render.Vec3;
import game.render.App;
import game.render.BaseLevel;
import game.render.GameHero;
import game.render.Sounds;

import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Random;

public class Level extends BaseLevel {

    /**
     * Number of lanes; Pregrada picks its lane as nextInt(RUN_LINES) - 1, giving x of -1, 0 or 1.
     */
    static final int RUN_LINES = 3;
    /**
     * Girl.step switches a jump back to Run when frame reaches jumpFrames - 1, so a default jump
     * spans frames 0 to 23.
     */
    public static int jumpFrames = 24;
    /**
     * A step sound plays when frame % runFrames == 7, so once per 19-frame run cycle by default.
     */
    public static int runFrames = 19;
    /**
     * The hero wins once her y passes this distance; it is also the exclusive upper bound for
     * obstacle placement.
     */
    int levelSize;

    /**
     * Obstacles are keyed by their integer track distance, at most one per distance, and are
     * looked up by the hero's rounded y.
     */
    final SparseArray<Pregrada> allPregradi = new SparseArray();
    private ArrayList<Integer> stepSounds = new ArrayList<Integer>();

    private Random random;

    LevelType levelType;

    Level(int levelId) {

        super(levelId);

        winFramesDelay = 30;
        gameOverFramesDelay = 30;

        Log.e("", "new game" + levelId);

        // Seeding with the level id makes every draw below, including those in obstacle
        // constructors, repeat for the same level; adding, removing or reordering random calls
        // changes every later layout.
        random = new Random(this.levelId);

        // Girl's speed depends on levelId, which super(levelId) has already set.
        gameHero = new Girl();

        bonusesCount = 1;

        levelScore = 1;

        // The theme cycles with the id: with seven types, level 9 gets values()[2], Pekin.
        levelType = LevelType.values()[this.levelId % LevelType.values().length];

        createLevel(this.levelId);

        try
        {
            // A failed load skips the remaining sounds in this block, leaving stepSounds with
            // fewer entries.
            stepSounds.add(Sounds.load(R.raw.step0));
            stepSounds.add(Sounds.load(R.raw.step1));
            stepSounds.add(Sounds.load(R.raw.step2));
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }

        App.getMainActivity().getSound().playSound(R.raw.shosse2);

        }

    private void createLevel(int levelId) {

        // Gaps shrink as levels rise: level 0 gives stepMin 15 and stepMax 40, so gaps of 15 to
        // 39; from level 60 both floors apply, giving gaps of 5 to 9.
        int stepMin = Math.max(5, 15 - (levelId / 3));
        int stepMax = stepMin + Math.max(5, 25 - (levelId / 3));

        // Track length grows 20 per level and caps at 900 from level 30.
        levelSize = Math.min(300 + 20 * levelId, 900);

        // Obstacles start at distance 30, leaving a clear run-up; stepMax - stepMin is at least 5,
        // so nextInt never gets a zero bound.
        for (int i = 30; i < levelSize; i += stepMin + random.nextInt(stepMax - stepMin)){
            Pregrada pregrada = getPregrada(i);
            allPregradi.put(i, pregrada);
        }
    }

    @Override
    public void gameOverASD() {
        super.gameOverASD();
    }

    /**
     * Picks an obstacle uniformly from the theme's own set. Each inner switch covers every value
     * its nextInt can return, so each theme branch returns before reaching the following case.
     */
    Pregrada getPregrada(int y) {

        switch (levelType) {

            case Paris:
                switch (random.nextInt(8)) {

                    case 0:
                        return new RoadKonus(y);

                    case 1:
                        return new Luk(y);

                    case 2:
                        return new Dog(y);

                    case 3:
                        return new Fonar(y);

                    case 4:
                        return new BusStop(y);

                    case 5:
                        return new Skameika(y);

                    case 6:
                        return new Skameika1(y);

                    case 7:
                        return new Reklama(y);
                }

            case Pekin:
                switch (random.nextInt(9)) {
                    case 0:
                        return new Dog(y);

                    case 1:
                        return new Lavka1(y);

                    case 2:
                        return new Lavka2(y);

                    case 3:
                        return new Telega(y);

                    case 4:
                        return new Urna(y);

                    case 5:
                        return new Urna2(y);

                    case 6:
                        return new Skameika(y);

                    case 7:
                        return new Skameika1(y);

                    case 8:
                        return new Reklama(y);
                }

            case Arab:
                switch (random.nextInt(6)) {

                    case 0:
                        return new Dog(y);

                    case 1:
                        return new Lavka1(y);

                    case 2:
                        return new Lavka2(y);

                    case 3:
                        return new Telega(y);

                    case 4:
                        return new Urna(y);

                    case 5:
                        return new Urna2(y);
                }

            case Venecia:

                switch (random.nextInt(9)) {
                    case 0:
                        return new Dog(y);

                    case 1:
                        return new Lavka1(y);

                    case 2:
                        return new Lavka2(y);

                    case 3:
                        return new Telega(y);

                    case 4:
                        return new Urna(y);

                    case 5:
                        return new Urna2(y);

                    case 6:
                        return new Skameika(y);

                    case 7:
                        return new Skameika1(y);

                    case 8:
                        return new Reklama(y);
                }

            case Night:
                switch (random.nextInt(7)) {

                    case 0:
                        return new Dog(y);

                    case 1:
                        return new RoadKonus(y);

                    case 2:
                        return new Fonar(y);

                    case 3:
                        return new Luk(y);

                    case 4:
                        return new BusStop(y);

                    case 5:
                        return new Skameika(y);

                    case 6:
                        return new Skameika1(y);
                }

            case Bruklin:

                switch (random.nextInt(8)) {

                    case 0:
                        return new RoadKonus(y);

                    case 1:
                        return new Luk(y);

                    case 2:
                        return new Dog(y);

                    case 3:
                        return new Fonar(y);

                    case 4:
                        return new BusStop(y);

                    case 5:
                        return new Skameika(y);

                    case 6:
                        return new Skameika1(y);

                    case 7:
                        return new Reklama(y);
                }

            case India:
                switch (random.nextInt(6)) {
                    case 0:
                        return new TukTuk(y);

                    case 1:
                        return new Lavka1(y);

                    case 2:
                        return new Snake(y);

                    case 3:
                        return new Telega(y);

                    case 4:
                        return new Cow(y);

                    case 5:
                        return new Elefant(y);
                }
        }

        return null;
    }


    class Reklama extends Pregrada {

        Reklama(int y) {
            super(y);
            // A fallDirection of (0,-1,0) makes fall() push the crashed hero back toward negative
            // y; most obstacles below use it.
            fallDirection.set(0, -1, 0);
        }

    }

    class Snake extends Pregrada {

        Snake(int y) {
            super(y);
        }

        @Override
        boolean isValidPosition() {
            // Only a jump passes this obstacle, whichever lane the hero is in.
            return ((Girl) gameHero).girlAction == GirlAction.Jump;
        }
    }

    class TukTuk extends Pregrada {

        TukTuk(int y) {
            super(y);
            fallDirection.set(0, -1, 0);
        }
    }


    class Elefant extends Pregrada {

        Elefant(int y) {
            super(y);
            fallDirection.set(0, -1, 0);
        }

    }


    class Cow extends Pregrada {

        Cow(int y) {
            super(y);
            fallDirection.set(0, -1, 0);
        }
    }

    class Fonar extends Pregrada {

        Fonar(int y) {
            super(y);
            // Fixed to the left lane; the base constructor's lane draw still consumes a random
            // value.
            x = -1;
            fallDirection.set(0, -1, 0);
        }

    }

    class Urna2 extends Pregrada {

        Urna2(int y) {
            super(y);
            fallDirection.set(0, -1, 0);
        }
    }

    class Urna extends Pregrada {

        Urna(int y) {
            super(y);
            fallDirection.set(0, -1, 0);
        }
    }

    class BusStop extends Pregrada {

        BusStop(int y) {
            super(y);
            x = -1;
            fallDirection.set(0, -1, 0);
        }
    }


    class RoadKonus extends Pregrada {

        RoadKonus(int y) {
            super(y);
        }
    }

    class Luk extends Pregrada {

        Luk(int y) {
            super(y);

            // A crash pushes the hero along negative z instead of back along y.
            fallDirection.set(0, 0, -1);
        }

        @Override
        void fall(Girl heroGirl) {
            heroGirl.moveVector.add(fallDirection);
            heroGirl.moveVector.normalize();
            heroGirl.moveVector.scale(heroGirl.stepDist);
        }
    }


    class Telega extends Pregrada {

        Telega(int y) {
            super(y);
        }
    }


    class Skameika1 extends Pregrada {

        Skameika1(int y) {
            super(y);
            // Only the middle or right lane (0 or 1).
            x = random.nextInt(2);
            fallDirection.set(0, -1, 0);
        }
    }

    class Skameika extends Pregrada {

        Skameika(int y) {
            super(y);
            x = random.nextInt(2);
            fallDirection.set(0, -1, 0);
        }
    }


    class Lavka2 extends Pregrada {

        Lavka2(int y) {

            super(y);

            // Only a side lane; turnZ rotates the piece -90 on the right lane and 90 on the left.
            x = random.nextBoolean() ? 1 : -1;

            turnZ = x * -90;


            fallDirection.set(0, -1, 0);
        }

        @Override
        boolean isValidPosition() {
            return Math.abs(x - gameHero.getX()) > (size / 2 + gameHero.size / 2);
        }

    }


    class Lavka1 extends Pregrada {

        Lavka1(int y) {
            super(y);

            x = random.nextBoolean() ? 1 : -1;

            turnZ = x * -90;


            fallDirection.set(0, -1, 0);
        }

        @Override
        boolean isValidPosition() {
            // Same rule as Lavka2: only being in another lane passes.
            return Math.abs(x - gameHero.getX()) > (size / 2 + gameHero.size / 2);
        }

    }


    class Dog extends Pregrada {

        Dog(int y) {
            super(y);
        }

    }

    /**
     * Order matters: levelType indexes values() by levelId modulo the count, so reordering or
     * adding types reassigns themes to levels.
     */
    enum LevelType {
        Bruklin, Arab, Pekin, Venecia, Night, Paris, India,
    }

    abstract class Pregrada {

        /**
         * The direction the hero is pushed after hitting this obstacle; the base value sends her
         * forward along y.
         */
        Vec3 fallDirection = new Vec3(0, 1, 0);
        int y;
        float x;
        float size;
        float turnZ;

        Pregrada(int y) {
            this.y = y;
            x = random.nextInt(RUN_LINES) - 1;
            size = 0.9f;
            turnZ = 0;
        }

        void update() {

        }

        /**
         * Called once per frame after a crash. Each call cuts stepDist by 10% and moves that far
         * along fallDirection, so from 0.3 the moves run 0.27, 0.243 and so on, totalling at most
         * 2.7. turnX tips her 90 for a backward fall and -90 for a forward one.
         */
        void fall(Girl heroGirl) {
            heroGirl.moveVector = new Vec3(fallDirection);
            heroGirl.stepDist = heroGirl.stepDist * 0.9f;
            heroGirl.turnX = fallDirection.getY() * -90;
            heroGirl.moveVector.scale(heroGirl.stepDist);
        }

        boolean isValidPosition() {
            // Passes when jumping, or when the lateral gap exceeds the two half-sizes. With both
            // sizes 0.9 the limit is 0.9, so a full lane apart (1) clears, but a hero at x 0.2
            // still hits an obstacle at 0.
            return ((Girl) gameHero).girlAction == GirlAction.Jump || Math.abs(x - gameHero.getX()) > (size / 2 + gameHero.size / 2);
        }

        /**
         * failedPregrada must be set before gameOverASD, because after a loss Girl.step calls
         * failedPregrada.fall every frame.
         */
        void makeDamage() {
            ((Girl) gameHero).failedPregrada = this;
            ((Girl) gameHero).girlAction = GirlAction.Fall;
            gameOverASD();
        }
    }

    class Girl extends GameHero {

        Pregrada failedPregrada;

        public int frame;
        public Vec3 moveVector = new Vec3(0, 1, 0);
        /**
         * Written by the swipe handlers in MyTouchControl as well as by step().
         */
        volatile GirlAction girlAction = GirlAction.Stay;
        /**
         * The lane the hero steers toward; the swipe handlers keep it within -1..1.
         */
        int targetX = 0;
        int fallFrame = 7;

        private float stepDist;

        Girl() {
            size = 0.9f;

            x = 0;
            z = 0;
            y=0;

            // Speed grows with the level: level 20 moves 0.4 per frame.
            stepDist = 0.3f + 0.005f * levelId;
        }

        private void checkStep() {

            // Rounding tests each obstacle on every frame the hero is within half a unit of it,
            // about three frames at 0.3 per frame; while stepDist stays below 1, no integer
            // distance is skipped.
            Pregrada pregrada = allPregradi.get(Math.round(y));

            if (pregrada == null)
                return;

            if (!pregrada.isValidPosition())
                pregrada.makeDamage();

        }


        /**
         * Leans the hero 30 per unit of lane gap still to cover (x 0, target 1 gives -30), then
         * applies moveVector.
         */
        private void move() {

            // movement
            turnZ = (x - targetX) * 30;
            x += moveVector.getX();
            y += moveVector.getY();
            z += moveVector.getZ();
        }

        @Override
        public void step() {

           // After game over, a win keeps her running straight and animating, while a loss replays
           // the crash obstacle's fall each frame.
           if (isGameOver) {
                if (isWin) {
                     moveVector.set(0, stepDist, 0);
                    frame++;
                } else {
                    failedPregrada.fall(this);
                }

            } else {

                // Checked both before and after moving, so the obstacle is tested at the old and
                // the new position.
                checkStep();

               if (girlAction == GirlAction.Jump) {
                    if (frame == jumpFrames - 1) {
                        girlAction = GirlAction.Run;
                        frame = 0;
                    }
                }

                frame++;

               // Picks a random step sound at a volume between 0.1 and 0.3.
               if (isPlayInProgress() && girlAction == GirlAction.Run && frame % runFrames == 7) {
                    // sound
                    App.getMainActivity().getSound().playSound(stepSounds.get((int) (stepSounds.size() * Math.random())), (float) Math.random() * 0.2f + 0.1f, 1);
                }



                 if (isPlayInProgress() && girlAction != GirlAction.Stay) {
                     // Steers 30% of the remaining lane gap per unit forward, scaled by stepDist:
                     // from x 0 toward 1 at stepDist 0.3, the first frame moves 0.09 sideways and
                     // 0.3 forward.
                     moveVector.set((targetX - x) * 0.3f, 1, 0);
                     moveVector.scale(stepDist);
                } else {
                    moveVector.set(0, 0, 0);
                }
            }

            // Runs in every state, so win runs and crash falls also move the hero.
            move();



            if (isPlayInProgress() || girlAction == GirlAction.Stay) {

                // The first frame of play turns Stay into Run.
                if (girlAction == GirlAction.Stay && isPlayInProgress())
                        girlAction = GirlAction.Run;


                if (!isGameOver) {

                    checkStep();


                   // Wins once past levelSize; the isGameOver test skips this when the checkStep
                   // just above has ended the game.
                   if (y > levelSize && !isGameOver) {
                        winASD();
                    }

                }

            }
        }
    }

    enum GirlAction {
        Run, Stay, Jump, Fall
    }

    @Override
    public boolean levelStep() {

        if (!isGameOver) {

            // Updates obstacles from three units behind the hero up to the renderer's draw
            // distance ahead.
            int y1 = (int)(gameHero.y - 3);
            int y2 = (int)(gameHero.y + App.getMainActivity().getGlesView().renderer.getDrawDistance());

            for (int i = y1; i <= y2; i++){
                Pregrada pregrada = allPregradi.get(i);
                if (pregrada != null)
                    pregrada.update();
            }
        }

        return super.levelStep();
    }

    @Override
    public void winASD() {
        // Plays the win sound before the base win handling.
        App.getMainActivity().getSound().playSound(GameActivity.WIN, 0.5f, 10);
        super.winASD();
    }
}
