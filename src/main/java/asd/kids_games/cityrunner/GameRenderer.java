/*
 * Renders a city runner level on top of LevelRenderer. It aims the camera behind the hero, sets
 * one directional light, and draws a backdrop and two ground layers chosen by the level type. It
 * also fills per-line ModelBatch instances with houses, curbs, walls, street lamps and obstacles,
 * which are handed on to the base class. Moving cars, a FINISH text at the level end and the
 * animated hero, built from several stacked models, are drawn separately in draw(). All drawing
 * goes through the shared AllPrograms shader set. createAll() must run before draw(),
 * drawSameModels() or newLevelCreated(), because those dereference decorRenderer and girl without
 * null checks.
 */
package asd.kids_games.cityrunner;

import android.util.SparseArray;

import game.render.Colors;
import game.render.LevelRenderer;
import game.render.Model3D;
import game.render.RenderNode;
import game.render.Shaders;
import game.render.Textures;
import game.render.Vec3;

import java.util.ArrayList;
import java.util.Collections;

import static android.opengl.GLES20.GL_CULL_FACE;
import static android.opengl.GLES20.GL_LINEAR;
import static android.opengl.GLES20.GL_LINEAR_MIPMAP_LINEAR;
import static android.opengl.GLES20.glDisable;
import static android.opengl.GLES20.glEnable;

/**
 * All field initializers and the instance block below run after super(renderer) has returned, in
 * source order, so they only see myRenderer as the base constructor left it.
 */
class GameRenderer extends LevelRenderer {
    /**
     * setPelena receives this value as a primitive when AllPrograms and DecorRenderer are
     * constructed, so changing the field later does not reach programs that are already
     * configured.
     */
    float pelenaDist = 0.99f;
    /**
     * colorDay and colorNight are assigned by reference to node.color fields and to
     * roadColorNight.clearColor, so writing into these arrays changes every holder at once rather
     * than one node.
     */
    private final float[] colorDay = {1,1,1,1};
    private final float[] colorNight = {0.3f,0.3f,0.3f,1};

    /**
     * Holds per-line light lists; the hero's node reads the list for its rounded y through get().
     */
    SpotLights spotLights = new SpotLights();
    /**
     * One-element int arrays select the hero's parts. skinTexture, skirtTexture, topTexture and
     * hair index into GirlToDraw's texture arrays, each of which has one entry, so only 0 is in
     * range. skirtModel and topModel draw their part only while they hold 1.
     */
    private int[] skinTexture = new int[]{0};
    private int[] skirtModel = new int[]{1};
    private int[] skirtTexture = new int[]{0};
    private int[] topTexture = new int[]{0};
    private int[] topModel = new int[]{1};
    private int[] hair = new int[]{0};
    /**
     * roadColorDay keeps its defaults; the instance block points roadColorNight.clearColor at
     * colorNight.
     */
    private ClearSettings roadColorDay = new ClearSettings();
    private ClearSettings roadColorNight = new ClearSettings();
    /**
     * Texture given to the FINISH text node.
     */
    Textures.Texture iskra = myRenderer.textures.new FileTexture(R.drawable.iskra);

    /**
     * Backdrop of three textured models from one asset group, repositioned around the eye and
     * drawn with textured_Colored on every call of draw().
     */
    class Horizont {
        float[] whiteColor = new float[]{1,1,1,1};
        /**
         * Each channel is divided by 256, giving roughly (0.74, 0.35, 0.70); only neboNode takes
         * this tint.
         */
        final float[] neboColor = new float[]{ 189 / 256f, 89 / 256f, 179 / 256f, 1 };
        /**
         * All three models load with the same 1.05 and -1 arguments; unlike Gori's model, none is
         * marked alwaysVisible here.
         */
        Model3D gori = new Model3D(myRenderer.loader, "nebo_gori_oblaka", "gori",1.05f,-1);
        Model3D nebo = new Model3D(myRenderer.loader, "nebo_gori_oblaka", "nebo",1.05f, -1);
        Model3D oblaka = new Model3D(myRenderer.loader, "nebo_gori_oblaka", "oblaka",1.05f, -1);
        Textures.Texture goriTexture = myRenderer.textures.new FileTexture(R.drawable.mount);
        Textures.Texture neboTexture = myRenderer.textures.new FileTexture(R.drawable.sky);
        Textures.Texture oblakaTexture = myRenderer.textures.new FileTexture(R.drawable.oblaka);

        /**
         * draw() sets matrices only for goriNode and oblakaNode; neboNode is constructed from
         * goriNode.modelMatrix instead of a fresh array.
         */
        RenderNode goriNode = new RenderNode(gori, 0,goriTexture, new float[16]);
        RenderNode neboNode = new RenderNode(nebo,0, neboTexture, goriNode.modelMatrix);
        RenderNode oblakaNode = new RenderNode(oblaka,0, oblakaTexture, new float[16]);

        Horizont(){
            // goriNode and oblakaNode receive the same whiteColor array.
            goriNode.color = oblakaNode.color = whiteColor;
            neboNode.color = neboColor;
        }

        void draw() {
            // The mountains and clouds are centred on the eye and scaled by getDrawDistance() * 0.7, so
            // they move with the camera.
            goriNode.setModelMatrix(myRenderer.eyePosition.getX(), myRenderer.eyePosition.getY(), -myRenderer.getDrawDistance() * 0.3f, myRenderer.getDrawDistance() * 0.7f, myRenderer.getDrawDistance() * 0.7f, myRenderer.getDrawDistance() * 0.7f, 0,0,60);
            // goriNode's z is -0.3 times the draw distance without the eye's z added, while the
            // clouds add it. The clouds' last argument follows wall-clock time: (millis % 360000)
            // / 500 runs from 0 to 720 over six minutes, 2 per second. At 90000 ms it is 180.
            // goriNode uses a fixed 60 in that slot.
            oblakaNode.setModelMatrix(myRenderer.eyePosition.getX(), myRenderer.eyePosition.getY(), myRenderer.eyePosition.getZ() - myRenderer.getDrawDistance() * 0.3f, myRenderer.getDrawDistance() * 0.7f, myRenderer.getDrawDistance() * 0.7f, myRenderer.getDrawDistance() * 0.7f, 0, 0, (System.currentTimeMillis() % 360000) / 500f);
            // Culling is switched off so backdrop faces are drawn whichever way they face the
            // camera, and it is re-enabled afterwards so later draws still cull.
            glDisable(GL_CULL_FACE);
            // Draw order is nebo, then oblaka, then gori.
            allPrograms.textured_Colored.draw(neboNode);
            allPrograms.textured_Colored.draw(oblakaNode);
            allPrograms.textured_Colored.draw(goriNode);
            glEnable(GL_CULL_FACE);
        }
    }

    /**
     * Stand-alone variant of the gori backdrop, loaded at 0.95 instead of 1.05 and marked
     * alwaysVisible.
     */
    private class Gori {
        Model3D model3D = new Model3D(myRenderer.loader, "nebo_gori_oblaka", "gori", 0.95f, -1);
        Textures.Texture texture = myRenderer.textures.new FileTexture(R.drawable.mount);
        RenderNode node = new RenderNode(model3D, 0, texture, new float[16]);

        Gori() {
            model3D.alwaysVisible = true;
        }

        void draw() {
            node.color = colorDay;
            // Placed at x 0 and z 0 at the eye's y, scaled uniformly by the full draw distance
            // with no turn, and colored with colorDay on each call.
            node.setModelMatrix(0, myRenderer.eyePosition.getY(), 0, myRenderer.getDrawDistance(), myRenderer.getDrawDistance(), myRenderer.getDrawDistance(), 0, 0, 0);
            allPrograms.textured_Colored.draw(node);
        }
    }

    /**
     * Built during field initialization, before the instance block and before avgLight and
     * deltaLight appear in source order. Those two are final with constant initializers, so Java
     * treats them as compile-time constants and AllPrograms still receives 1.0 and 0.7. Without
     * final, it would read 0. pelenaDist is declared earlier, so it is already set.
     */
    private AllPrograms allPrograms = new AllPrograms();

    /**
     * Creates every shader program once; each is named at construction and then given its features
     * by the setter calls after it. Batches and nodes all share these instances, so changing a
     * setting here changes everything drawn with that program.
     */
    private class AllPrograms {
        /**
         * This program is created in its field initializer and finished in the constructor with
         * light range 3, per-pixel light and pelenaDist.
         */
        Shaders.ShaderProgram texturedXY_SpotLight_Pelena = myRenderer.shaders.new ShaderProgram("texturedXY_SpotLight_Pelena");
        Shaders.ShaderProgram textured_Pelena_SkipTransparent;
        Shaders.ShaderProgram textured_Colored_Pelena_SkipTransparent;
        Shaders.ShaderProgram textured_Pelena_Subframes;
        Shaders.ShaderProgram textured_Ambilight_Pelena;
        Shaders.ShaderProgram textured_SpotLight_Pelena_SkipTransparent;
        Shaders.ShaderProgram textured_Ambilight_Pelena_Subframes;
        Shaders.ShaderProgram textured_Ambilight_Subframes;
        Shaders.ShaderProgram textured_Ambilight_SpotLight_Subframes;
        Shaders.ShaderProgram textured_Ambilight_SpotLight_Pelena_Subframes;
        Shaders.ShaderProgram textured_Ambilight_Subframes_Rotated;
        Shaders.ShaderProgram iskri;
        Shaders.ShaderProgram textured_Colored;
        Shaders.ShaderProgram textured_Pelena_Subframes_Water;

        /**
         * Four programs get no setPelena: textured_Ambilight_Subframes,
         * textured_Ambilight_SpotLight_Subframes, iskri and textured_Colored. All others receive
         * pelenaDist.
         */
        AllPrograms(){
            texturedXY_SpotLight_Pelena.setLightRange(3);
            texturedXY_SpotLight_Pelena.perPixelLight();
            texturedXY_SpotLight_Pelena.setPelena(pelenaDist);

            textured_Pelena_SkipTransparent = myRenderer.shaders.new ShaderProgram("textured_Pelena_SkipTransparent");
            textured_Pelena_SkipTransparent.textured();
            textured_Pelena_SkipTransparent.skipTransparent();
            textured_Pelena_SkipTransparent.setPelena(pelenaDist);

            textured_Colored_Pelena_SkipTransparent = myRenderer.shaders.new ShaderProgram("textured_Colored_Pelena_SkipTransparent");
            textured_Colored_Pelena_SkipTransparent.textured();
            textured_Colored_Pelena_SkipTransparent.colored();
            textured_Colored_Pelena_SkipTransparent.skipTransparent();
            textured_Colored_Pelena_SkipTransparent.setPelena(pelenaDist);

            textured_Pelena_Subframes = myRenderer.shaders.new ShaderProgram("textured_Pelena_Subframes");
            textured_Pelena_Subframes.textured();
            textured_Pelena_Subframes.setPelena(pelenaDist);
            textured_Pelena_Subframes.subframes();

            textured_Ambilight_Pelena = myRenderer.shaders.new ShaderProgram("textured_Ambilight_Pelena");
            textured_Ambilight_Pelena.textured();
            // Every setAmbilight call in this constructor passes the same avgLight 1.0 and
            // deltaLight 0.7.
            textured_Ambilight_Pelena.setAmbilight(avgLight, deltaLight);
            textured_Ambilight_Pelena.setPelena(pelenaDist);

            textured_SpotLight_Pelena_SkipTransparent = myRenderer.shaders.new ShaderProgram("textured_SpotLight_Pelena_SkipTransparent");
            textured_SpotLight_Pelena_SkipTransparent.textured();
            textured_SpotLight_Pelena_SkipTransparent.spotLight();
            textured_SpotLight_Pelena_SkipTransparent.setPelena(pelenaDist);
            textured_SpotLight_Pelena_SkipTransparent.skipTransparent();

            textured_Ambilight_Pelena_Subframes = myRenderer.shaders.new ShaderProgram("textured_Ambilight_Pelena_Subframes");
            textured_Ambilight_Pelena_Subframes.textured();
            textured_Ambilight_Pelena_Subframes.setAmbilight(avgLight, deltaLight);
            textured_Ambilight_Pelena_Subframes.setPelena(pelenaDist);
            textured_Ambilight_Pelena_Subframes.subframes();

            textured_Ambilight_Subframes = myRenderer.shaders.new ShaderProgram("textured_Ambilight_Subframes");
            textured_Ambilight_Subframes.textured();
            textured_Ambilight_Subframes.setAmbilight(avgLight, deltaLight);
            textured_Ambilight_Subframes.subframes();

            textured_Ambilight_SpotLight_Subframes = myRenderer.shaders.new ShaderProgram("textured_Ambilight_SpotLight_Subframes");
            textured_Ambilight_SpotLight_Subframes.textured();
            textured_Ambilight_SpotLight_Subframes.setAmbilight(avgLight, deltaLight);
            textured_Ambilight_SpotLight_Subframes.spotLight();
            textured_Ambilight_SpotLight_Subframes.subframes();

            textured_Ambilight_SpotLight_Pelena_Subframes = myRenderer.shaders.new ShaderProgram("textured_Ambilight_SpotLight_Pelena_Subframes");
            textured_Ambilight_SpotLight_Pelena_Subframes.textured();
            textured_Ambilight_SpotLight_Pelena_Subframes.setAmbilight(avgLight, deltaLight);
            textured_Ambilight_SpotLight_Pelena_Subframes.spotLight();
            textured_Ambilight_SpotLight_Pelena_Subframes.setPelena(pelenaDist);
            textured_Ambilight_SpotLight_Pelena_Subframes.subframes();

            textured_Ambilight_Subframes_Rotated = myRenderer.shaders.new ShaderProgram("textured_Ambilight_Subframes_Rotated");
            textured_Ambilight_Subframes_Rotated.textured();
            textured_Ambilight_Subframes_Rotated.setAmbilight(avgLight, deltaLight);
            // textured_Ambilight_Subframes_Rotated is the only program given setRotation, here
            // with 1.0f.
            textured_Ambilight_Subframes_Rotated.setRotation(1.0f);
            textured_Ambilight_Subframes_Rotated.setPelena(pelenaDist);
            textured_Ambilight_Subframes_Rotated.subframes();

            // Configured as billboard with skipTransparent; FINISHText draws through it.
            iskri = myRenderer.shaders.new ShaderProgram("iskri");
            iskri.billboard();
            iskri.skipTransparent();

            // The only program built with the no-argument constructor; the backdrop classes draw
            // with it.
            textured_Colored = myRenderer.shaders.new ShaderProgram();
            textured_Colored.colored();
            textured_Colored.textured();

            // Water program: textured, water, subframes and pelenaDist.
            textured_Pelena_Subframes_Water = myRenderer.shaders.new ShaderProgram("textured_Pelena_Subframes_Water");
            textured_Pelena_Subframes_Water.textured();
            textured_Pelena_Subframes_Water.water();
            textured_Pelena_Subframes_Water.subframes();
            textured_Pelena_Subframes_Water.setPelena(pelenaDist);
        }
    }

    /**
     * Keeps at most one light per integer line in lights, and for each line a list of nearby
     * lights in lightsNear that drawing code fetches by line number. Each light is a float[8] laid
     * out as x, y, z, range, then the four color channels.
     */
    private class SpotLights extends ModelBatch {
        SparseArray<float[]> lights = new SparseArray<>();
        SparseArray<ArrayList<float[]>> lightsNear = new SparseArray<>();

        /**
         * Creates an empty list for a line on first request, so callers always get a non-null
         * list. The hero's node holds this list object, and addLight refills it in place, so the
         * node sees later changes without asking again.
         */
        private ArrayList<float[]> get(int line) {
            if(lightsNear.get(line) == null) lightsNear.put(line, new ArrayList<float[]>());
            return lightsNear.get(line);
        }

        void addLight(float x, int y, float z, float[] color, float range, int distance) {
            float[] light = new float[]{x, y, z, range, color[0], color[1], color[2], color[3]};
            if (lights.get(y) != null) System.arraycopy(light, 0, lights.get(y), 0, light.length);
            else lights.put(y, light);

            ArrayList<float[]> near = new ArrayList<>();
            for (int i = y - 6; i <y + 6; i++) if (lights.get(i) != null) near.add(lights.get(i));

            for (int i = y - distance; i <= y + distance; i++) {
                ArrayList<float[]> nn = lightsNear.get(i);
                if (nn == null) {
                    nn = new ArrayList<>();
                    lightsNear.put(i, nn);
                }
                // Each line gets its own copy because the sort order depends on the line. The
                // shared comparator's targetY has to be set to that line right before each sort.
                ArrayList<float[]> aa = (ArrayList<float[]>) near.clone();
                nearFirstComparator.targetY = i;
                Collections.sort(aa, nearFirstComparator);
                // clear() and addAll() keep the same list object in lightsNear instead of
                // replacing it, which is what lets holders of the list see the refill.
                nn.clear();
                nn.addAll(aa);
            }
        }
        /**
         * Pre-creates the line's list, as get() would on demand.
         */
        @Override public void createLine(int line) {
            if (lightsNear.get(line) == null) lightsNear.put(line, new ArrayList<float[]>());
        }
        /**
         * Drops the light and the near list of this line; lists of other lines may still hold this
         * light's array until addLight rebuilds them.
         */
        @Override public void removeLine(int line) {
            lights.remove(line);
            lightsNear.remove(line);
        }
        @Override public Shaders.ShaderProgram getProgram() {
            return null;
        }

        /**
         * Empties both maps; a node still holding an old list keeps that list's contents.
         */
        @Override public void clear() {
            lightsNear.clear();
            lights.clear();
        }

        private SpotLights() {
        }
    }

    /**
     * Re-rolls the car positions for the new level; decorRenderer must already exist.
     */
    @Override public void newLevelCreated() {
        decorRenderer.cars.setCarPositions();
    }

    /**
     * Each renderer is built only when its field is null, so repeated calls keep the existing
     * instances and their state.
     */
    @Override public void createAll() {
        if (decorRenderer == null) {
            decorRenderer = new DecorRenderer();
        }
        if (pregradiRenderer == null) {
            pregradiRenderer = new PregradiRenderer();
        }
        if (girl == null) {
            girl = new GirlToDraw();
        }
    }

    private DecorRenderer decorRenderer;
    private PregradiRenderer pregradiRenderer;
    private GirlToDraw girl;

    {
        // Sets fog start to 80 and end to 110, resets drawDistance to the base value and sets the
        // sky's ambient to 0 on myRenderer; this runs once per GameRenderer, after the fields
        // declared above it.
        roadColorNight.clearColor = colorNight;
        myRenderer.fogStart = 80.0f;
        myRenderer.fogEnd = 110.0f;
        myRenderer.drawDistance = myRenderer.baseDrawDistance;
        myRenderer.sky.ambient = 0;
    }

    GameRenderer(game.render.GameRenderer renderer) {
        super(renderer);
    }

    /**
     * Used by AllPrograms for every setAmbilight call; see allPrograms for why these must stay
     * final constants.
     */
    final float avgLight = 1.0f;
    final float deltaLight = 0.7f;

    @Override
    public void setLight() {
        // (3, -1, -1) has length √11 ≈ 3.317, so normalizing gives about (0.905, -0.302, -0.302).
        myRenderer.shaders.lightDirection.set(3,-1,-1);
        myRenderer.shaders.lightDirection.normalize();
    }

    @Override
    public void setEye(){
        // The eye sits at z 4 behind the hero's y. When cameraZoom < 1 it is 5 back with a steeper
        // look (0, 5, -2), which normalizes to about (0, 0.928, -0.371). Otherwise it is 7 back
        // looking along (0, 5, -1.5). Example: girlY = 100 and zoom 1 put the eye at (0, 93, 4)
        // with direction about (0, 0.958, -0.287).
        if(myRenderer.cameraZoom < 1) {
            myRenderer.eyePosition.set(0, girlY - 5, 4);
            myRenderer.eyeDirection.set(0, 5, -2);
        } else {
            myRenderer.eyePosition.set(0, girlY - 7, 4);
            myRenderer.eyeDirection.set(0, 5, -1.5f);
        }
        // eyeDirection is set unnormalized and has to be normalized afterwards.
        myRenderer.eyeDirection.normalize();
    }

    @Override
    public void createLine(int line) {
    }

    @Override public void removeLine(int line) {
    }

    /**
     * Draw order is cars, FINISH text, the hero's opaque parts, then the hair. drawTransparent
     * reuses the matrix, frames and color that drawNoTransparent left on the shared node, so these
     * two calls must stay in this order.
     */
    @Override public void draw() {
        decorRenderer.cars.draw();
        decorRenderer.finishText.draw();
        girl.drawNoTransparent();
        girl.drawTransparent();
    }

    /**
     * Before the base class handles the list, draws the backdrop and two ground layers for the
     * level type: a road quad over roadCorners and a grass ground at -0.1 with a per-type texture.
     * Pekin fills the road before setting its color and drawing grass; every other case sets the
     * color, draws grass, then fills the road. A level type with no case draws neither but still
     * reaches super.
     */
    @Override
    public void drawSameModels(ArrayList<Object[]> list) {
        switch (((Level) levelToDraw).levelType) {
            case Pekin:
                decorRenderer.horizont.draw();

                // roadCorners is built once, from the view corners of the first frame that reaches
                // any case, and every level type shares it afterwards. Each corner's x is snapped
                // to -6 when negative and to -2 otherwise, so the road always spans x -6 to -2. A
                // corner at x -4.3 becomes -6, and one at 0 or 3.1 becomes -2. Only y is refreshed
                // on later frames.
                if (decorRenderer.roadCorners == null) {
                    decorRenderer.roadCorners = new Vec3[4];
                    for (int i = 0; i < 4; i++) {
                        decorRenderer.roadCorners[i] = new Vec3(viewCorners.corners[i]);
                        decorRenderer.roadCorners[i].setX(Math.signum(decorRenderer.roadCorners[i].getX()) < 0 ? -6 : -2);
                    }
                }
                // The near corners 1 and 3 take the view's minY and the far corners 0 and 2 its
                // maxY, so the road quad spans the visible length.
                decorRenderer.roadCorners[1].setY(viewCorners.minY);
                decorRenderer.roadCorners[3].setY(viewCorners.minY);
                decorRenderer.roadCorners[0].setY(viewCorners.maxY);
                decorRenderer.roadCorners[2].setY(viewCorners.maxY);

                // Pekin uses asfaltTextures[0] for the road and asfaltTextures[1] for the grass
                // layer.
                decorRenderer.groundRoad.fillGroundQuad(0,decorRenderer.asfaltTextures[0], decorRenderer.roadCorners);
                decorRenderer.groundRoad.groundNode.color = colorDay;
                decorRenderer.groundGrass.drawGround(-0.1f, decorRenderer.asfaltTextures[1]);

                break;
            // Same corner handling as Pekin; grass takes stoneTextures[1] and the road
            // asfaltTextures[3].
            case Bruklin:
                decorRenderer.horizont.draw();

                decorRenderer.groundRoad.groundNode.color = colorDay;
                decorRenderer.groundGrass.drawGround(-0.1f, decorRenderer.stoneTextures[1]);

                if (decorRenderer.roadCorners == null) {
                    decorRenderer.roadCorners = new Vec3[4];
                    for (int i = 0; i < 4; i++) {
                        decorRenderer.roadCorners[i] = new Vec3(viewCorners.corners[i]);
                        decorRenderer.roadCorners[i].setX(Math.signum(decorRenderer.roadCorners[i].getX()) < 0 ? -6 : -2);
                    }
                }
                decorRenderer.roadCorners[1].setY(viewCorners.minY);
                decorRenderer.roadCorners[3].setY(viewCorners.minY);
                decorRenderer.roadCorners[0].setY(viewCorners.maxY);
                decorRenderer.roadCorners[2].setY(viewCorners.maxY);
                decorRenderer.groundRoad.fillGroundQuad(0,decorRenderer.asfaltTextures[3], decorRenderer.roadCorners);
                break;
            // Paris differs from Bruklin only in its grass texture, stoneTextures[3].
            case Paris:
                decorRenderer.horizont.draw();

                decorRenderer.groundRoad.groundNode.color = colorDay;
                decorRenderer.groundGrass.drawGround(-0.1f, decorRenderer.stoneTextures[3]);

                if (decorRenderer.roadCorners == null) {
                    decorRenderer.roadCorners = new Vec3[4];
                    for (int i = 0; i < 4; i++) {
                        decorRenderer.roadCorners[i] = new Vec3(viewCorners.corners[i]);
                        decorRenderer.roadCorners[i].setX(Math.signum(decorRenderer.roadCorners[i].getX()) < 0 ? -6 : -2);
                    }
                }
                decorRenderer.roadCorners[1].setY(viewCorners.minY);
                decorRenderer.roadCorners[3].setY(viewCorners.minY);
                decorRenderer.roadCorners[0].setY(viewCorners.maxY);
                decorRenderer.roadCorners[2].setY(viewCorners.maxY);
                decorRenderer.groundRoad.fillGroundQuad(0,decorRenderer.asfaltTextures[3], decorRenderer.roadCorners);
                break;
            // Arab draws grass with citySandTexture and the road with asfaltTextures[4].
            case Arab:
                decorRenderer.horizont.draw();
                decorRenderer.groundRoad.groundNode.color = colorDay;
                decorRenderer.groundGrass.drawGround(-0.1f, decorRenderer.citySandTexture);

                if (decorRenderer.roadCorners == null) {
                    decorRenderer.roadCorners = new Vec3[4];
                    for (int i = 0; i < 4; i++) {
                        decorRenderer.roadCorners[i] = new Vec3(viewCorners.corners[i]);
                        decorRenderer.roadCorners[i].setX(Math.signum(decorRenderer.roadCorners[i].getX()) < 0 ? -6 : -2);
                    }
                }
                decorRenderer.roadCorners[1].setY(viewCorners.minY);
                decorRenderer.roadCorners[3].setY(viewCorners.minY);
                decorRenderer.roadCorners[0].setY(viewCorners.maxY);
                decorRenderer.roadCorners[2].setY(viewCorners.maxY);
                decorRenderer.groundRoad.fillGroundQuad(0,decorRenderer.asfaltTextures[4], decorRenderer.roadCorners);
                break;
            // Venecia is the only case that fills the road with cityRoadTexture.
            case Venecia:
                decorRenderer.horizont.draw();
                decorRenderer.groundRoad.groundNode.color = colorDay;
                decorRenderer.groundGrass.drawGround(-0.1f, decorRenderer.stoneTextures[2]);

                if (decorRenderer.roadCorners == null) {
                    decorRenderer.roadCorners = new Vec3[4];
                    for (int i = 0; i < 4; i++) {
                        decorRenderer.roadCorners[i] = new Vec3(viewCorners.corners[i]);
                        decorRenderer.roadCorners[i].setX(Math.signum(decorRenderer.roadCorners[i].getX()) < 0 ? -6 : -2);
                    }
                }
                decorRenderer.roadCorners[1].setY(viewCorners.minY);
                decorRenderer.roadCorners[3].setY(viewCorners.minY);
                decorRenderer.roadCorners[0].setY(viewCorners.maxY);
                decorRenderer.roadCorners[2].setY(viewCorners.maxY);
                decorRenderer.groundRoad.fillGroundQuad(0,decorRenderer.cityRoadTexture, decorRenderer.roadCorners);
                break;
            // Night is the only case that gives the road node colorNight; that color stays on
            // groundNode until a later frame in another case assigns colorDay.
            case Night:
                decorRenderer.horizont.draw();
                decorRenderer.groundRoad.groundNode.color = colorNight;

                decorRenderer.groundGrass.drawGround(-0.1f, decorRenderer.stoneTextures[0]);

                if (decorRenderer.roadCorners == null) {
                    decorRenderer.roadCorners = new Vec3[4];
                    for (int i = 0; i < 4; i++) {
                        decorRenderer.roadCorners[i] = new Vec3(viewCorners.corners[i]);
                        decorRenderer.roadCorners[i].setX(Math.signum(decorRenderer.roadCorners[i].getX()) < 0 ? -6 : -2);
                    }
                }
                decorRenderer.roadCorners[1].setY(viewCorners.minY);
                decorRenderer.roadCorners[3].setY(viewCorners.minY);
                decorRenderer.roadCorners[0].setY(viewCorners.maxY);
                decorRenderer.roadCorners[2].setY(viewCorners.maxY);
                decorRenderer.groundRoad.fillGroundQuad(0,decorRenderer.asfaltTextures[3], decorRenderer.roadCorners);
                break;
            // India shares citySandTexture for the grass with Arab and uses asfaltTextures[2] for
            // the road.
            case India:
                decorRenderer.horizont.draw();
                decorRenderer.groundRoad.groundNode.color = colorDay;
                decorRenderer.groundGrass.drawGround(-0.1f, decorRenderer.citySandTexture);

                if (decorRenderer.roadCorners == null) {
                    decorRenderer.roadCorners = new Vec3[4];
                    for (int i = 0; i < 4; i++) {
                        decorRenderer.roadCorners[i] = new Vec3(viewCorners.corners[i]);
                        decorRenderer.roadCorners[i].setX(Math.signum(decorRenderer.roadCorners[i].getX()) < 0 ? -6 : -2);
                    }
                }
                decorRenderer.roadCorners[1].setY(viewCorners.minY);
                decorRenderer.roadCorners[3].setY(viewCorners.minY);
                decorRenderer.roadCorners[0].setY(viewCorners.maxY);
                decorRenderer.roadCorners[2].setY(viewCorners.maxY);
                decorRenderer.groundRoad.fillGroundQuad(0,decorRenderer.asfaltTextures[2], decorRenderer.roadCorners);
                break;
        }

        // Runs after the backdrop and ground in every case, including level types without a case.
        super.drawSameModels(list);
    }

    /**
     * Holds the obstacle models and textures plus one ModelBatch per obstacle kind. Each batch's
     * createLine looks up the level's obstacle for the line and adds a node only if it is of that
     * batch's kind. instanceof is false for null, so a line without an obstacle adds nothing. Most
     * nodes sit at the obstacle's x, the line's y and z 0, scaled uniformly by its size.
     */
    private class PregradiRenderer {
        /**
         * Load scale for the fonar model only; the other models pass their own literals.
         */
        float scale = 0.02f;
        Model3D fonar = new Model3D(myRenderer.loader, "pregradi_city", "fonar", scale, -1);
        Model3D fonar1 = new Model3D(myRenderer.loader, "pregradi", "fonar1", 0.4f, -1);
        Textures.Texture fonar1Textures = myRenderer.textures.new FileTexture(R.drawable.fonar_albedo);
        Model3D skameika = new Model3D(myRenderer.loader, "pregradi_city", "skameika", 0.03f, -1);
        Model3D skameika1 = new Model3D(myRenderer.loader, "pregradi", "skameika1", 0.1f, -1);
        Textures.Texture skameika1Textures = myRenderer.textures.new FileTexture(R.drawable.lavka_albedo);
        Model3D lavka1 = new Model3D(myRenderer.loader, "pregradi_city", "lavka1", 0.045f, -1);
        Model3D lavka2 = new Model3D(myRenderer.loader, "pregradi_city", "lavka2", 0.045f, -1);
        Model3D dog = new Model3D(myRenderer.loader, "pregradi_city", "dog", 0.05f, -1);
        Model3D telega = new Model3D(myRenderer.loader, "pregradi_city", "telega", 0.03f, -1);
        Textures.Texture cityPregradaTextures = myRenderer.textures.new FileTexture(R.drawable.city_pregrady);
        Model3D luk = new Model3D(myRenderer.loader, "pregradi", "luk0", 0.3f, -1);
        Textures.Texture lukTextures = myRenderer.textures.new FileTexture(R.drawable.luk_albedo);
        Model3D konus = new Model3D(myRenderer.loader, "pregradi", "road_konus0", 1, -1);
        Textures.Texture konusTextures = myRenderer.textures.new FileTexture(R.drawable.konus_albedo);
        Model3D urna = new Model3D(myRenderer.loader, "pregradi", "urna", 0.5f, -1);
        Textures.Texture urnaTextures = myRenderer.textures.new FileTexture(R.drawable.urn);
        Model3D urna2 = new Model3D(myRenderer.loader, "pregradi", "urna2", 0.6f, -1);
        Textures.Texture urna2Textures = myRenderer.textures.new FileTexture(R.drawable.urna2);
        Model3D busStop = new Model3D(myRenderer.loader, "pregradi", "bus_stop", 0.15f, -1);
        Textures.Texture busStopTextures = myRenderer.textures.new FileTexture(R.drawable.bus_stop);
        Model3D cow = new Model3D(myRenderer.loader, "india", "cow_0", 0.95f, -1);
        Model3D elefant = new Model3D(myRenderer.loader, "india", "elefants_0", 1.2f, -1);
        Model3D tuktuk = new Model3D(myRenderer.loader, "india", "tuk_tuk_0", 0.85f, -1);
        Model3D snake = new Model3D(myRenderer.loader, "india", "snake_0", 1.25f, -1);
        Textures.Texture indTextures = myRenderer.textures.new FileTexture(R.drawable.slon_tuktuk_korova_zmeya512);
        /**
         * Besides one batch per obstacle class, ReklamaSM also rotates banner textures and
         * animates them, and FonarSM adds periodic lamps on lines with no obstacle.
         */
        DogSM dogSM = new DogSM();
        Lavka1SM lavka1SM = new Lavka1SM();
        Lavka2SM lavka2SM = new Lavka2SM();
        TelegaSM telegaSM = new TelegaSM();
        LukSM lukSM = new LukSM();
        KonusSM konusSM = new KonusSM();
        UrnaSM urnaSM = new UrnaSM();
        Urna2SM urna2SM = new Urna2SM();
        BusStopSM busStopSM = new BusStopSM();
        SkameikaSM skameikaSM = new SkameikaSM();
        Skameika1SM skameika1SM = new Skameika1SM();
        CowSM cowSM = new CowSM();
        ElefantSM elefantSM = new ElefantSM();
        TukTukSM tukTukSM = new TukTukSM();
        SnakeSM snakeSM = new SnakeSM();
        ReklamaSM reklamaSM = new ReklamaSM();
        FonarSM fonarSM = new FonarSM();

        /**
         * Only these six obstacle models are marked alwaysVisible here; the house and banner
         * models are marked elsewhere.
         */
        PregradiRenderer() {
            telega.alwaysVisible = true;
            luk.alwaysVisible = true;
            konus.alwaysVisible = true;
            urna.alwaysVisible = true;
            urna2.alwaysVisible = true;
            fonar1.alwaysVisible = true;
        }

        class SnakeSM extends ModelBatch {
            @Override
            public void createLine(int line) {
                Level.Pregrada pregrada = ((Level) levelToDraw).allPregradi.get(line);
                if (pregrada instanceof Level.Snake) {
                    // The obstacle's turnZ goes into the last argument, the slot other nodes fill
                    // with fixed 90 or -90.
                    addLine(line, new RenderNode(snake, 0, indTextures, pregrada.x, line, 0, pregrada.size, pregrada.size, pregrada.size, 0, 0, pregrada.turnZ));
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class TukTukSM extends ModelBatch {
            @Override
            public void createLine(int line) {
                Level.Pregrada pregrada = ((Level) levelToDraw).allPregradi.get(line);
                if (pregrada instanceof Level.TukTuk) {
                    // Creating the node also sets the obstacle's fallDirection to (0, -1, 0), so
                    // level data changes as a side effect of building this line.
                    pregrada.fallDirection = new Vec3(0, -1, 0);
                    addLine(line, new RenderNode(tuktuk, 0, indTextures, pregrada.x, line, 0, pregrada.size, pregrada.size, pregrada.size, 0, 0, pregrada.turnZ));
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class ElefantSM extends ModelBatch {
            @Override
            public void createLine(int line) {
                Level.Pregrada pregrada = ((Level) levelToDraw).allPregradi.get(line);
                if (pregrada instanceof Level.Elefant) {
                    // Like TukTuk it sets fallDirection, but the last argument is a fixed -90
                    // instead of turnZ.
                    pregrada.fallDirection = new Vec3(0, -1, 0);
                    addLine(line, new RenderNode(elefant, 0, indTextures, pregrada.x, line, 0, pregrada.size, pregrada.size, pregrada.size, 0, 0, -90));
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class CowSM extends ModelBatch {
            @Override
            public void createLine(int line) {
                Level.Pregrada pregrada = ((Level) levelToDraw).allPregradi.get(line);
                if (pregrada instanceof Level.Cow) {
                    // Cow, skameika, skameika1 and bus stop nodes all use a fixed -90 in the last
                    // slot.
                    addLine(line, new RenderNode(cow, 0, indTextures, pregrada.x, line, 0, pregrada.size, pregrada.size, pregrada.size, 0, 0, -90));
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class Skameika1SM extends ModelBatch {
            @Override
            public void createLine(int line) {
                Level.Pregrada pregrada = ((Level) levelToDraw).allPregradi.get(line);
                if (pregrada instanceof Level.Skameika1) {
                    addLine(line, new RenderNode(skameika1, 0, skameika1Textures, pregrada.x, line, 0, pregrada.size, pregrada.size, pregrada.size, 0, 0, -90));
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class SkameikaSM extends ModelBatch {
            @Override
            public void createLine(int line) {
                Level.Pregrada pregrada = ((Level) levelToDraw).allPregradi.get(line);
                if (pregrada instanceof Level.Skameika) {
                    addLine(line, new RenderNode(skameika, 0, cityPregradaTextures, pregrada.x, line, 0, pregrada.size, pregrada.size, pregrada.size, 0, 0, -90));
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class FonarSM extends ModelBatch {
            /**
             * Lamp x position and the spacing in lines between regular lamps.
             */
            final static float FONARI_LEFT_X = -6.5f;
            final static float FONARI_PERIOD = 7;

            @Override
            public void createLine(int line) {
                // A Fonar obstacle gets its own lamp and returns early, so that line gets no
                // regular lamp even when it falls on the period.
                Level.Pregrada pregrada = ((Level) levelToDraw).allPregradi.get(line);
                if (pregrada instanceof Level.Fonar) {
                    addLine(line, new RenderNode(fonar, 0, cityPregradaTextures, pregrada.x, line, 0, pregrada.size, pregrada.size, pregrada.size, 0, 0, 0));
                    return;
                }
                // regular street lamps along the left side of the road
                if (line % FONARI_PERIOD == 0) {
                    Model3D model = ((Level) levelToDraw).levelType == Level.LevelType.Pekin ? fonar1 : fonar;
                    Textures.Texture texture = ((Level) levelToDraw).levelType == Level.LevelType.Pekin ? fonar1Textures : cityPregradaTextures;
                    addLine(line, new RenderNode(model, 0, texture, FONARI_LEFT_X, line, 0, 1, 1, 1, 0, 0, 90));
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class BusStopSM extends ModelBatch {
            @Override
            public void createLine(int line) {
                Level.Pregrada pregrada = ((Level) levelToDraw).allPregradi.get(line);
                if (pregrada instanceof Level.BusStop) {
                    addLine(line, new RenderNode(busStop, 0, busStopTextures, pregrada.x, line, 0, pregrada.size, pregrada.size, pregrada.size, 0, 0, -90));
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class Urna2SM extends ModelBatch {
            @Override
            public void createLine(int line) {
                Level.Pregrada pregrada = ((Level) levelToDraw).allPregradi.get(line);
                if (pregrada instanceof Level.Urna2) {
                    addLine(line, new RenderNode(urna2, 0, urna2Textures, pregrada.x, line, 0, pregrada.size, pregrada.size, pregrada.size, 0, 0, 0));
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class UrnaSM extends ModelBatch {
            @Override
            public void createLine(int line) {
                Level.Pregrada pregrada = ((Level) levelToDraw).allPregradi.get(line);
                if (pregrada instanceof Level.Urna) {
                    addLine(line, new RenderNode(urna, 0, urnaTextures, pregrada.x, line, 0, pregrada.size, pregrada.size, pregrada.size, 0, 0, 0));
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class ReklamaSM extends ModelBatch {
            /**
             * The banner model takes 0 as its last load argument, where most obstacle models pass
             * -1.
             */
            Model3D reklama = new Model3D(myRenderer.loader, "reklama", "ads_", 0.08f, 0);
            Textures.Texture[] reklamaTextures = new Textures.Texture[]{
                    myRenderer.textures.new FileTexture(R.drawable.banner_1),
                    myRenderer.textures.new FileTexture(R.drawable.banner_2)
            };
            int lastTexture = 0;

            @Override
            public void createLine(int line) {
                Level.Pregrada pregrada = ((Level) levelToDraw).allPregradi.get(line);
                if (pregrada instanceof Level.Reklama) {
                    // Set on the shared model whenever a banner is created, and it stays set for
                    // every later line.
                    reklama.alwaysVisible = true;
                    // lastTexture starts at 0 and is advanced before use, so the first banner gets
                    // reklamaTextures[1], the next [0], then [1] again, in creation order rather
                    // than by line.
                    lastTexture = (lastTexture + 1) % reklamaTextures.length;
                    RenderNode banner = new RenderNode(reklama, 0, reklamaTextures[lastTexture], pregrada.x, line, -1, pregrada.size, pregrada.size, pregrada.size, 0, 0, 90);
                    // Each banner blends from frame 0 to frame 1 via progressFrom_0_to_1, drawn
                    // with textured_Pelena_Subframes and placed at z -1.
                    banner.frame0 = 0;
                    banner.frame1 = 1;
                    addLine(line, banner);
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Pelena_Subframes;
            }

            @Override
            public void update() {
                // blend between the two banner frames, each banner shifted in phase by its line
                for (int i = 0; i < noTransparent.size(); i++) {
                    // With t = ((frame + key * 15) % 300) / 300, progress is clamp(|t - 0.5| * 10
                    // - 2, 0, 1). It is 1 for t ≤ 0.2 or t ≥ 0.8, 0 for t between 0.3 and 0.7, and
                    // linear between those. Example: a sum of 75 gives t 0.25 and progress 0.5.
                    // Over 300 frames a banner holds frame 1 for 120, crossfades for 30, holds
                    // frame 0 for 120 and crossfades back.
                    noTransparent.valueAt(i).progressFrom_0_to_1 = Math.min(1, Math.max(0,
                            Math.abs((GameRenderer.this.frame + noTransparent.keyAt(i) * 15) % 300f / 300f - 0.5f) * 10 - 2));
                }
            }
        }

        class KonusSM extends ModelBatch {
            @Override
            public void createLine(int line) {
                Level.Pregrada pregrada = ((Level) levelToDraw).allPregradi.get(line);
                if (pregrada instanceof Level.RoadKonus) {
                    addLine(line, new RenderNode(konus, 0, konusTextures, pregrada.x, line, 0, pregrada.size, pregrada.size, pregrada.size, 0, 0, 0));
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class LukSM extends ModelBatch {
            @Override
            public void createLine(int line) {
                Level.Pregrada pregrada = ((Level) levelToDraw).allPregradi.get(line);
                if (pregrada instanceof Level.Luk) {
                    addLine(line, new RenderNode(luk, 0, lukTextures, pregrada.x, line, 0, pregrada.size, pregrada.size, pregrada.size, 0, 0, 90));
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class TelegaSM extends ModelBatch {
            @Override
            public void createLine(int line) {
                Level.Pregrada pregrada = ((Level) levelToDraw).allPregradi.get(line);
                if (pregrada instanceof Level.Telega) {
                    // random.nextInt(5) * 90 yields 0, 90, 180, 270 or 360, chosen anew each time
                    // this line is created.
                    addLine(line, new RenderNode(telega, 0, cityPregradaTextures, pregrada.x, line, 0, pregrada.size, pregrada.size, pregrada.size, 0, 0, random.nextInt(5) * 90));
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class Lavka2SM extends ModelBatch {
            @Override
            public void createLine(int line) {
                Level.Pregrada pregrada = ((Level) levelToDraw).allPregradi.get(line);
                if (pregrada instanceof Level.Lavka2) {
                    // Benches sit half a line ahead at y = line + 0.5, and are added through the
                    // lavka2SM field rather than through this.
                    RenderNode node = new RenderNode(lavka2, 0, cityPregradaTextures, pregrada.x, 0.5f + line, 0, pregrada.size, pregrada.size, pregrada.size, 0, 0, pregrada.turnZ);
                    lavka2SM.addLine(line, node);
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class Lavka1SM extends ModelBatch {
            @Override
            public void createLine(int line) {
                Level.Pregrada pregrada = ((Level) levelToDraw).allPregradi.get(line);
                if (pregrada instanceof Level.Lavka1) {
                    // Same half-line offset as Lavka2SM, added through the lavka1SM field.
                    RenderNode node = new RenderNode(lavka1, 0, cityPregradaTextures, pregrada.x, 0.5f + line, 0, pregrada.size, pregrada.size, pregrada.size, 0, 0, pregrada.turnZ);
                    lavka1SM.addLine(line, node);
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class DogSM extends ModelBatch {
            @Override
            public void createLine(int line) {
                Level.Pregrada pregrada = ((Level) levelToDraw).allPregradi.get(line);
                if (pregrada instanceof Level.Dog) {
                    addLine(line, new RenderNode(dog, 0, cityPregradaTextures, pregrada.x, line, 0, pregrada.size, pregrada.size, pregrada.size, 0, 0, pregrada.turnZ));
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }
    }

    /**
     * Owns the backdrop, ground layers, cars, FINISH text and the house, curb and wall batches for
     * every city type. House batches come in arrays of five, four for India and seven for Pekin.
     * Each array's length sets how many batch slots and texture variants the houses cycle through.
     */
    class DecorRenderer {
        /**
         * Created lazily by drawSameModels and shared by all level types.
         */
        Vec3[] roadCorners;
        private Horizont horizont = new Horizont();

        /**
         * How many times the constructor calls perPixelLight() on the night road program.
         */
        int perPixelLights = 3;

        /**
         * Both road grounds take roadSize; the grass grounds take 3.
         */
        int roadSize = 5;
        GroundDraw groundRoad = new GroundDraw(roadSize);
        GroundDraw groundGrass = new GroundDraw(3f);

        GroundDraw groundRoadNight = new GroundDraw(roadSize);
        GroundDraw groundGrassNight = new GroundDraw(3f);


        Cars cars = new Cars();
        FINISHText finishText = new FINISHText();
        Model3D bordur = new Model3D(myRenderer.loader, "decor_city", "bordur_0", 1, -1);

        /**
         * Ground and house textures load with GL_LINEAR_MIPMAP_LINEAR and GL_LINEAR filtering;
         * obstacle, car and hero textures use the default constructor.
         */
        Textures.Texture cityRoadTexture = myRenderer.textures.new FileTexture(R.drawable.doroga, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR);
        Textures.Texture cityGrassTexture = myRenderer.textures.new FileTexture(R.drawable.grass_512, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR);
        Textures.Texture citySandTexture = myRenderer.textures.new FileTexture(R.drawable.sand, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR);
        /**
         * drawSameModels uses indices 0 to 4; index 0 also textures the curbs.
         */
        Textures.Texture[] asfaltTextures = new Textures.Texture[]{
                myRenderer.textures.new FileTexture(R.drawable.asfalt_0, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.asfalt_1, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.asfalt_2, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.asfalt_3, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.asfalt_4, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.asphalt_texture_with_decor, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR)
        };

        Textures.Texture[] stoneTextures = new Textures.Texture[]{
                myRenderer.textures.new FileTexture(R.drawable.stone2, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.stone3, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.stone4, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.stone5, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR)
        };

        float bruklinScale = 0.01f;
        Model3D wall = new Model3D(myRenderer.loader, "pregradi","wall1",0.15f,-1);
        Textures.Texture wallTextures = myRenderer.textures.new FileTexture(R.drawable.wall1);

        Model3D bruklinHouses = new Model3D(myRenderer.loader, "bruklin","dom",bruklinScale,1);
        Textures.Texture[] bruklinHouseTextures = new Textures.Texture[]{
                myRenderer.textures.new FileTexture(R.drawable.bruklin1, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.bruklin2, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.bruklin3, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.bruklin4, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.bruklin5, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR)
        };

        float arabScale = 0.025f;
        Model3D arabHouses = new Model3D(myRenderer.loader, "arab","dom",arabScale,1);
        Textures.Texture[] arabHouseTextures = new Textures.Texture[]{
                myRenderer.textures.new FileTexture(R.drawable.a_home_1, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.a_home_2, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.a_home_3, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.a_home_4, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.a_home_5, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR)
        };

        float pekinScale = 0.0125f;
        Model3D pekinHouses = new Model3D(myRenderer.loader, "pekin","dom",pekinScale,1);
        Textures.Texture[] pekinHouseTextures = new Textures.Texture[]{
                myRenderer.textures.new FileTexture(R.drawable.china_home_1, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.china_home_2, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.china_home_3, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.china_home_4, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.china_home_5, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.china_home_6, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.china_home_7, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR)
        };

        /**
         * The scale fields are passed to Model3D at load, and each batch's houseSize scales every
         * node further.
         */
        float veneciaScale = 0.2f;
        Model3D veneciaHouses = new Model3D(myRenderer.loader, "venecia","dom",veneciaScale,1);
        Textures.Texture[] veneciaHouseTextures = new Textures.Texture[]{
                myRenderer.textures.new FileTexture(R.drawable.venecia1_256, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.venecia2_256, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.venecia3_256, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.venecia4_256, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.venecia5_256, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR)
        };

        float nightScale = 0.05f;
        Model3D nightHouses = new Model3D(myRenderer.loader, "night_city","house_",nightScale,1);
        Textures.Texture[] nightHouseTextures = new Textures.Texture[]{
                myRenderer.textures.new FileTexture(R.drawable.city_texture1, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR)
        };

        float parisScale = 0.2f;
        Model3D parisHouses = new Model3D(myRenderer.loader, "paris","paris",parisScale,1);
        Textures.Texture[] parisHouseTextures = new Textures.Texture[]{
                myRenderer.textures.new FileTexture(R.drawable.paris1, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.paris2, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.paris3, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.paris4, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR),
                myRenderer.textures.new FileTexture(R.drawable.paris5, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR)
        };

        float indiaScale = 0.1f;
        Model3D indiaHouses = new Model3D(myRenderer.loader, "india","house",indiaScale,0);
        Textures.Texture indiaHouseTextures = myRenderer.textures.new FileTexture(R.drawable.india_doma512, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR);

        /**
         * Each house batch is built with an id, and the batches of one array are filled through
         * that array by index in createLine.
         */
        WallSM wallSM = new WallSM();
        BordurSM bordurSM = new BordurSM();
        BruklinSM[] bruklinSM = new BruklinSM[]{
                new BruklinSM(0), new BruklinSM(1), new BruklinSM(2), new BruklinSM(3), new BruklinSM(4)
        };
        ParisSM[] parisSM = new ParisSM[]{
                new ParisSM(0), new ParisSM(1), new ParisSM(2), new ParisSM(3), new ParisSM(4)
        };
        ArabSM[] arabSM = new ArabSM[]{
                new ArabSM(0), new ArabSM(1), new ArabSM(2), new ArabSM(3), new ArabSM(4)
        };
        IndiaSM[] indiaSM = new IndiaSM[]{
                new IndiaSM(0), new IndiaSM(1), new IndiaSM(2), new IndiaSM(3)
        };
        PekinSM[] pekinSM = new PekinSM[]{
                new PekinSM(0), new PekinSM(1), new PekinSM(2), new PekinSM(3), new PekinSM(4), new PekinSM(5), new PekinSM(6)
        };

        VeneciaSM[] veneciaSM = new VeneciaSM[]{
                new VeneciaSM(0), new VeneciaSM(1), new VeneciaSM(2), new VeneciaSM(3), new VeneciaSM(4)
        };
        NightSM[] nightSM = new NightSM[]{
                new NightSM(0), new NightSM(1), new NightSM(2), new NightSM(3), new NightSM(4)
        };

        /**
         * Marks the Pekin, Paris and night house models alwaysVisible and applies pelenaDist to
         * the day ground programs. The night road program is also made colored, gets per-pixel
         * light perPixelLights times, and its node takes colorNight.
         */
        DecorRenderer() {
            pekinHouses.alwaysVisible = true;
            parisHouses.alwaysVisible = true;
            nightHouses.alwaysVisible = true;
            groundRoad.groundProgram.setPelena(pelenaDist);
            groundGrass.groundProgram.setPelena(pelenaDist);

            groundRoadNight.groundProgram.setPelena(pelenaDist);
            groundRoadNight.groundProgram.colored();
            for (int i = 0; i < perPixelLights; i++) groundRoadNight.groundProgram.perPixelLight();
            groundRoadNight.groundNode.color = colorNight;
        }

        /**
         * At every cityPeriod-th line, the left house goes into batch id1 = floorMod(line /
         * cityPeriod, length) and the right one into batch (id1 + 2) % length. Both are mirrored
         * at x -8 and 3 with 90 and -90, and id1 and id2 also go into the node's second argument.
         * Every night house uses nightHouseTextures[0].
         */
        class NightSM extends ModelBatch {
            final float[] DOMA_X = {-8, 3};
            int cityPeriod = 10;
            /**
             * 10 / 13f * 10 ≈ 7.69.
             */
            float houseSize = cityPeriod / 13f * 10;

            int id;
            NightSM(int id) {
                this.id = id;
            }
            @Override
            public void createLine(int line) {
                // Returns at once for other level types, so only the current city's houses are
                // built; each house batch below starts the same way.
                if (((Level) levelToDraw).levelType != Level.LevelType.Night) return;
                if (line % cityPeriod == 0) {
                    int id1 = Math.floorMod(line / cityPeriod, nightSM.length);
                    RenderNode left = new RenderNode(nightHouses, id1, nightHouseTextures[0], DOMA_X[0], line, 0, houseSize, houseSize, houseSize,0,0,90);
                    nightSM[id1].addLine(line, left);
                    int id2 = (id1 + 2) % nightSM.length;
                    RenderNode right = new RenderNode(nightHouses, id2, nightHouseTextures[0], DOMA_X[1], line, 0, houseSize, houseSize, houseSize,0,0,-90);
                    nightSM[id2].addLine(line, right);
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }


        class VeneciaSM extends ModelBatch {
            final float[] DOMA_X = {-8, 3};
            int cityPeriod = 11;
            /**
             * 11 / 30f * 14 ≈ 5.13, the smallest house scale after Arab.
             */
            float houseSize = cityPeriod / 30f * 14;

            int id;
            VeneciaSM(int id) {
                this.id = id;
            }
            @Override
            public void createLine(int line) {
                if (((Level) levelToDraw).levelType != Level.LevelType.Venecia) return;
                if (line % cityPeriod == 0) {
                    int id1 = Math.floorMod(line / cityPeriod, veneciaSM.length);
                    RenderNode left = new RenderNode(veneciaHouses, id1, veneciaHouseTextures[id1], DOMA_X[0], line, 0, houseSize, houseSize, houseSize,0,0,90);
                    veneciaSM[id1].addLine(line, left);
                    int id2 = (id1 + 2) % veneciaSM.length;
                    RenderNode right = new RenderNode(veneciaHouses, id2, veneciaHouseTextures[id2], DOMA_X[1], line, 0, houseSize, houseSize, houseSize,0,0,-90);
                    veneciaSM[id2].addLine(line, right);
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class PekinSM extends ModelBatch {
            /**
             * Pekin houses stand one unit further out on the left, at x -9, and houseSize works
             * out to exactly 11.
             */
            final float[] DOMA_X = {-9, 3};
            int cityPeriod = 13;
            float houseSize = cityPeriod / 13f * 11;

            int id;
            PekinSM(int id) {
                this.id = id;
            }
            @Override
            public void createLine(int line) {
                if (((Level) levelToDraw).levelType != Level.LevelType.Pekin) return;
                if (line % cityPeriod == 0) {
                    int id1 = Math.floorMod(line / cityPeriod, pekinSM.length);
                    RenderNode left = new RenderNode(pekinHouses, id1, pekinHouseTextures[id1], DOMA_X[0], line, 0, houseSize, houseSize, houseSize,0,0,90);
                    pekinSM[id1].addLine(line, left);
                    int id2 = (id1 + 2) % pekinSM.length;
                    RenderNode right = new RenderNode(pekinHouses, id2, pekinHouseTextures[id2], DOMA_X[1], line, 0, houseSize, houseSize, houseSize,0,0,-90);
                    pekinSM[id2].addLine(line, right);
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class IndiaSM extends ModelBatch {
            /**
             * India places houses wider apart, at -13 and 8, with houseSize 15 / 20f * 10 = 7.5.
             */
            final float[] DOMA_X = {-13, 8};
            int cityPeriod = 15;
            float houseSize = cityPeriod / 20f * 10;

            int id;
            IndiaSM(int id) {
                this.id = id;
            }
            @Override
            public void createLine(int line) {
                if (((Level) levelToDraw).levelType != Level.LevelType.India) return;
                if (line % cityPeriod == 0) {
                    int id1 = Math.floorMod(line / cityPeriod, indiaSM.length);
                    RenderNode left = new RenderNode(indiaHouses, id1, indiaHouseTextures, DOMA_X[0], line, 0, houseSize, houseSize, houseSize,0,0,90);
                    indiaSM[id1].addLine(line, left);
                    int id2 = (id1 + 2) % indiaSM.length;
                    RenderNode right = new RenderNode(indiaHouses, id2, indiaHouseTextures, DOMA_X[1], line, 0, houseSize, houseSize, houseSize,0,0,-90);
                    indiaSM[id2].addLine(line, right);
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class ArabSM extends ModelBatch {
            final float[] DOMA_X = {-8, 3};
            int cityPeriod = 8;
            /**
             * 8 / 11f * 6 ≈ 4.36, with houses every 8 lines.
             */
            float houseSize = cityPeriod / 11f * 6;

            int id;
            ArabSM(int id) {
                this.id = id;
            }
            @Override
            public void createLine(int line) {
                if (((Level) levelToDraw).levelType != Level.LevelType.Arab) return;
                if (line % cityPeriod == 0) {
                    int id1 = Math.floorMod(line / cityPeriod, arabSM.length);
                    RenderNode left = new RenderNode(arabHouses, id1, arabHouseTextures[id1], DOMA_X[0], line, 0, houseSize, houseSize, houseSize,0,0,90);
                    arabSM[id1].addLine(line, left);
                    int id2 = (id1 + 2) % arabSM.length;
                    RenderNode right = new RenderNode(arabHouses, id2, arabHouseTextures[id2], DOMA_X[1], line, 0, houseSize, houseSize, houseSize,0,0,-90);
                    arabSM[id2].addLine(line, right);
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class ParisSM extends ModelBatch {
            final float[] DOMA_X = {-8, 3};
            int cityPeriod = 11;
            /**
             * Paris and Bruklin both come to houseSize 10 every 11 lines.
             */
            float houseSize = cityPeriod / 11f * 10;

            int id;
            ParisSM(int id) {
                this.id = id;
            }
            @Override
            public void createLine(int line) {
                if (((Level) levelToDraw).levelType != Level.LevelType.Paris) return;
                if (line % cityPeriod == 0) {
                    int id1 = Math.floorMod(line / cityPeriod, parisSM.length);
                    RenderNode left = new RenderNode(parisHouses, id1, parisHouseTextures[id1], DOMA_X[0], line, 0, houseSize, houseSize, houseSize,0,0,90);
                    parisSM[id1].addLine(line, left);
                    int id2 = (id1 + 2) % parisSM.length;
                    RenderNode right = new RenderNode(parisHouses, id2, parisHouseTextures[id2], DOMA_X[1], line, 0, houseSize, houseSize, houseSize,0,0,-90);
                    parisSM[id2].addLine(line, right);
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class BruklinSM extends ModelBatch {
            final float[] DOMA_X = {-8, 3};
            int cityPeriod = 11;
            float houseSize = cityPeriod / 11f * 10;

            int id;
            BruklinSM(int id) {
                this.id = id;
            }
            @Override
            public void createLine(int line) {
                if (((Level) levelToDraw).levelType != Level.LevelType.Bruklin) return;
                if (line % cityPeriod == 0) {
                    int id1 = Math.floorMod(line / cityPeriod, bruklinSM.length);
                    RenderNode left = new RenderNode(bruklinHouses, id1, bruklinHouseTextures[id1], DOMA_X[0], line, 0, houseSize, houseSize, houseSize,0,0,90);
                    bruklinSM[id1].addLine(line, left);
                    int id2 = (id1 + 2) % bruklinSM.length;
                    RenderNode right = new RenderNode(bruklinHouses, id2, bruklinHouseTextures[id2], DOMA_X[1], line, 0, houseSize, houseSize, houseSize,0,0,-90);
                    bruklinSM[id2].addLine(line, right);
                }
            }
            @Override public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class BordurSM extends ModelBatch {
            final static float BORDUR_PERIOD = 7;
            final static float BORDUR_X = -3.7f;

            @Override
            public void createLine(int line) {
                // Curbs are built only for Bruklin, Night and Paris levels.
                if (((Level) levelToDraw).levelType != Level.LevelType.Bruklin &&
                   ((Level) levelToDraw).levelType != Level.LevelType.Night &&
                   ((Level) levelToDraw).levelType != Level.LevelType.Paris) return;
                // Every 7th line, with line widened to float, gets a curb at x -3.7 and z 0.2,
                // scaled 0.65, 1 and 1.2, textured with asfaltTextures[0].
                if (line % BORDUR_PERIOD == 0) {
                    addLine(line, new RenderNode(bordur, 0, asfaltTextures[0], BORDUR_X, line, 0.2f, 0.65f, 1, 1.2f, 0, 0, 0));
                }
            }

            @Override
            public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        class WallSM extends ModelBatch {

            @Override
            public void createLine(int line) {
                if (((Level) levelToDraw).levelType != Level.LevelType.Bruklin) return;
                if (line % 100 == 20) {
                    addLine(line, new RenderNode(wall, 0, wallTextures, -8, line, 0, 1, 1, 1, 0, 0, 90));
                }
            }

            @Override
            public Shaders.ShaderProgram getProgram() {
                return allPrograms.textured_Ambilight_Pelena;
            }
        }

        /**
         * Seven cars recycled endlessly: each frame they move toward lower y, and any that pass
         * startDraw jump back ahead with a new x and color.
         */
        class Cars {
            Model3D bus = new Model3D(myRenderer.loader, "cars", "bus", 0.5f, 0);
            Textures.Texture busTexture = myRenderer.textures.new FileTexture(R.drawable.bus);
            Model3D logan0 = new Model3D(myRenderer.loader, "cars", "logan0", 1.5f, -1);
            Model3D logan1 = new Model3D(myRenderer.loader, "cars", "logan1", 1.5f, -1);
            Textures.Texture logan0Texture = myRenderer.textures.new FileTexture(R.drawable.logan_korpus);
            Textures.Texture logan1Texture = myRenderer.textures.new FileTexture(R.drawable.logan_decor);
            Model3D audi0 = new Model3D(myRenderer.loader, "cars", "audi0", 1, -1);
            Model3D audi1 = new Model3D(myRenderer.loader, "cars", "audi1", 1, -1);
            Textures.Texture audi0Texture = myRenderer.textures.new FileTexture(R.drawable.audi_korpus_256);
            Textures.Texture audi1Texture = myRenderer.textures.new FileTexture(R.drawable.audi_decor128);
            Model3D mitsu0 = new Model3D(myRenderer.loader, "cars", "mitsu0", 1, -1);
            Model3D mitsu1 = new Model3D(myRenderer.loader, "cars", "mitsu1", 1, -1);
            Textures.Texture mitsu0Texture = myRenderer.textures.new FileTexture(R.drawable.mitsu_korpus256);
            Textures.Texture mitsu1Texture = myRenderer.textures.new FileTexture(R.drawable.mitsu_decor128);
            Model3D moskvich0 = new Model3D(myRenderer.loader, "cars", "moskvich0", 0.6f, -1);
            Model3D moskvich1 = new Model3D(myRenderer.loader, "cars", "moskvich1", 0.6f, -1);
            Textures.Texture moskvich0Texture = myRenderer.textures.new FileTexture(R.drawable.moskvich_korpus);
            Textures.Texture moskvich1Texture = myRenderer.textures.new FileTexture(R.drawable.moskvich_decor);
            ArrayList<RenderNode> cars = new ArrayList<>();
            ArrayList<RenderNode> carsDecor = new ArrayList<>();
            /**
             * Distance moved per draw() call, not per unit of time.
             */
            private float carStep = 0.4f;

            {
                bus.alwaysVisible = true;
                // Each detail node is constructed from its body's modelMatrix, and draw() sets
                // matrices only on the bodies in cars. The bus detail reuses the bus model with 1
                // as its second argument.
                RenderNode bus0 = new RenderNode(bus, 0, busTexture, new float[16]);
                RenderNode bus1 = new RenderNode(bus, 1, busTexture, bus0.modelMatrix);
                cars.add(bus0);
                carsDecor.add(bus1);
                RenderNode car0 = new RenderNode(logan0, 0, logan0Texture, new float[16]);
                RenderNode car1 = new RenderNode(logan1, 0, logan1Texture, car0.modelMatrix);
                // iskriSize is what draw() passes as the last setModelMatrix argument: 90 for both
                // logans, -90 for the moskvich, and the node's initial value for the bus, audi and
                // both mitsus.
                car0.iskriSize = 90;
                carsDecor.add(car1);
                cars.add(car0);
                car0 = new RenderNode(audi0, 0, audi0Texture, new float[16]);
                car1 = new RenderNode(audi1, 0, audi1Texture, car0.modelMatrix);
                carsDecor.add(car1);
                cars.add(car0);
                car0 = new RenderNode(mitsu0, 0, mitsu0Texture, new float[16]);
                car1 = new RenderNode(mitsu1, 0, mitsu1Texture, car0.modelMatrix);
                carsDecor.add(car1);
                cars.add(car0);
                car0 = new RenderNode(moskvich0, 0, moskvich0Texture, new float[16]);
                car1 = new RenderNode(moskvich1, 0, moskvich1Texture, car0.modelMatrix);
                car0.iskriSize = -90;
                carsDecor.add(car1);
                cars.add(car0);
                car0 = new RenderNode(logan0, 0, logan0Texture, new float[16]);
                car1 = new RenderNode(logan1, 0, logan1Texture, car0.modelMatrix);
                car0.iskriSize = 90;
                carsDecor.add(car1);
                cars.add(car0);
                car0 = new RenderNode(mitsu0, 0, mitsu0Texture, new float[16]);
                car1 = new RenderNode(mitsu1, 0, mitsu1Texture, car0.modelMatrix);
                carsDecor.add(car1);
                cars.add(car0);

                // Body colors start with random channels in [0, 1) and alpha 1.
                for (RenderNode car : cars)
                    car.color = new float[]{random.nextFloat(), random.nextFloat(), random.nextFloat(), 1};
                setCarPositions();
            }

            void draw() {
                for (RenderNode car : cars) {
                    car.position.setY(car.position.getY() - carStep);
                    // A car below startDraw jumps ahead by the larger of the draw distance and
                    // 140. With draw distance 110, a car at startDraw - 0.2 lands at startDraw +
                    // 139.8 with x in [-5, -3).
                    if (car.position.getY() < startDraw) {
                        car.position.setY(car.position.getY() + Math.max(myRenderer.getDrawDistance(),140));
                        car.position.setX(random.nextFloat() * 2 - 5);
                        car.color = Colors.randomColor();
                    }
                    car.setModelMatrix(car.position.getX(), car.position.getY(), 0, 1, 1, 1, 0, 0, car.iskriSize);

                    allPrograms.textured_Ambilight_Pelena.draw(car);
                }
                // Details are drawn after every body has moved and had its matrix set.
                for (RenderNode carDecor : carsDecor)
                    allPrograms.textured_Ambilight_Pelena.draw(carDecor);
            }

            /**
             * Spaces cars along y with cumulative gaps of nextInt(15) + 10, that is 10 to 24. The
             * first car starts between 10 and 24 and the seventh between 70 and 168, all at x in
             * [-5, -3). Each call gives every car a new position vector.
             */
            void setCarPositions() {
                int carPos = 0;
                for (RenderNode car : cars) {
                    carPos += random.nextInt(15) + 10;
                    car.position = new Vec3(random.nextFloat() * 2 - 5, carPos, 0);
                }
            }
        }

        class FINISHText {
            private Model3D winIscri = new Model3D();
            private WinTextInPosition winTextInPosition;

            FINISHText() {
                // setText runs before the node is created, and iskriSize 200 is set on the node
                // afterwards.
                winIscri.setText("FINISH", 300);
                winTextInPosition = new WinTextInPosition();
                winTextInPosition.iskriSize = 200;
            }

            void draw() {
                // Drawn every frame at x 0 and z 2, with y at the level's levelSize.
                winTextInPosition.setModelMatrix(0, ((Level) levelToDraw).levelSize, 2, 1, 1, 1, 0, 0, 0);
                allPrograms.iskri.draw(winTextInPosition);
            }

            /**
             * Inner class so its constructor can hand winIscri to super; its random color is
             * picked once, at construction.
             */
            class WinTextInPosition extends RenderNode {
                public WinTextInPosition() {
                    super(winIscri, 0, iskra, new float[16]);
                    color = Colors.randomColor();
                }
            }
        }

    }

    /**
     * Draws the hero from several separately loaded models that share one RenderNode and one
     * matrix. setGirlMatrix advances the animation frames and rebuilds girlMatrix, then each part
     * swaps its model and texture into the node and is drawn with the same frames, blend and
     * color.
     */
    private class GirlToDraw {
        /**
         * Last action seen; when the hero's action differs, the blend restarts toward the first
         * frame of the new action.
         */
        private Level.GirlAction girlAction;
        float turnX, turnZ;
        float[] girlMatrix = new float[16];
        float size = 0.015f;
        /**
         * Frames 0 to runFrames - 1 (0 to 6) form the run loop; jump frames start at runFrames +
         * 1, which is 8.
         */
        int runFrames = 7, jumpFrames = 3;
        Model3D skin = new Model3D(myRenderer.loader, "girl_skin","skin_",size,1);
        Model3D skirt01part0 = new Model3D(myRenderer.loader, "girl_skirt","skirt01_part0_",size,1);
        Model3D skirt1part1 = new Model3D(myRenderer.loader, "girl_skirt","skirt1_part1_",size,1);

        Model3D top012part0 = new Model3D(myRenderer.loader, "girl_top","top012_part0_",size,1);
        Model3D hair012part0 = new Model3D(myRenderer.loader, "girl_hair","hair012_part0_",size,1);
        Model3D tufli = new Model3D(myRenderer.loader, "girl_tufli","tufli_",size,1);
        Textures.Texture[] skinTextures = new Textures.Texture[]{
                myRenderer.textures.new FileTexture(R.drawable.girl_elp_texture2)
        };
        Textures.Texture[] dressTextures = new Textures.Texture[]{
                myRenderer.textures.new FileTexture(R.drawable.dress_texture2)
        };

        Textures.Texture tufliTexture = myRenderer.textures.new FileTexture(R.drawable.bonus);
        /**
         * Created with a null model and texture; drawGirlModel fills both before each draw, and
         * girlMatrix is the array the node is built from.
         */
        RenderNode node = new RenderNode(null, 0, null, girlMatrix);

        GirlToDraw() {
        }

        private void setGirlMatrix() {
            node.spotLights = spotLights.get(Math.round(girlY));
            // Frames advance only while play is in progress and the hero has not lost; after a
            // loss they hold, while the turns below keep updating.
            if (levelToDraw.isPlayInProgress() && (!levelToDraw.isGameOver || levelToDraw.isWin)) {
                if (girlAction != ((Level.Girl) levelToDraw.gameHero).girlAction) {
                    // If the previous blend was past halfway, frame0 snaps to frame1 first. The
                    // node then blends from there to frame 0 for Run, or to runFrames + 1 for any
                    // other action.
                    if (node.progressFrom_0_to_1 > 0.5f) node.frame0 = node.frame1;
                    girlAction = ((Level.Girl) levelToDraw.gameHero).girlAction;
                    node.progressFrom_0_to_1 = 0;
                    node.frame1 = (girlAction == Level.GirlAction.Run) ? 0 : runFrames + 1;
                } else {
                    switch (girlAction) {
                        case Run:
                            // Run adds 0.4 per call: 0, 0.4, 0.8, then 1.2 wraps to 0.2 and frame1
                            // steps on, going from 6 back to 0. A new run frame therefore starts
                            // about every 2.5 calls.
                            node.progressFrom_0_to_1 += 0.4f;
                            if (node.progressFrom_0_to_1 > 1) {
                                node.progressFrom_0_to_1 %= 1f;
                                node.frame0 = node.frame1;
                                node.frame1 = (node.frame1 + 1) % runFrames;
                            }
                            break;
                        case Jump:
                            // first half of the jump plays the jump frames forward, second half backward
                            float y = ((Level.Girl) levelToDraw.gameHero).frame * 1f / Level.jumpFrames;
                            if (y < 0.5) {
                                // y is hero frame / Level.jumpFrames. Going up, 8 + 6y is
                                // truncated to frames 8 to 10, and progress is the fraction.
                                // Example: y = 0.25 gives 9.5, so frame 9 at progress 0.5.
                                int fr = (int) (runFrames + 1 + jumpFrames * y * 2f);
                                if (fr != node.frame1) node.frame0 = node.frame1;
                                node.frame1 = fr;
                                node.progressFrom_0_to_1 = runFrames + 1 + y * jumpFrames * 2 - node.frame1;
                            } else {
                                // Coming down, 12.5 - 6y is truncated and progress is one minus
                                // its fraction. Example: y = 0.6 gives 8.9, so frame 8 at progress
                                // 0.1. At y = 1 the value 6.5 lands on run frame 6.
                                int fr = (int) (runFrames + 2 + jumpFrames + 0.5f - y * jumpFrames * 2f);
                                if (fr != node.frame1) node.frame0 = node.frame1;
                                node.frame1 = fr;
                                node.progressFrom_0_to_1 = 1 - (runFrames + 2 + jumpFrames + 0.5f - y * jumpFrames * 2 - node.frame1);
                            }
                            break;
                    }
                }
            }
            // turnZ closes 10% of the gap to the hero's turnZ on each call: a target of 90 from 0
            // gives 9, then 17.1. turnX eases at 20% only after a loss and is reset to 0
            // otherwise.
            turnZ += (((Level.Girl) levelToDraw.gameHero).turnZ - turnZ) * 0.1f;
            if (levelToDraw.isGameOver && !levelToDraw.isWin)
                turnX += (((Level.Girl) levelToDraw.gameHero).turnX - turnX) * 0.2f;
            else turnX = 0;
            // The matrix is rebuilt from identity each call: translate to the hero's position,
            // turn by turnZ, then turnX, then a fixed 180 about z. Rotations do not commute, so
            // reordering these calls changes the pose.
            Shaders.setIdentity(girlMatrix);
            Shaders.translate(girlX, girlY, girlZ, girlMatrix);
            Shaders.rotate(0, 0, turnZ, girlMatrix);
            Shaders.rotate(turnX, 0, 0, girlMatrix);
            Shaders.rotate(0, 0, 180, girlMatrix);

            node.spotLights = spotLights.get(Math.round(girlY));
        }

        /**
         * Skips a part whose model is not ready or has no frames, so the remaining parts are still
         * drawn. Every part uses textured_Ambilight_Subframes with whatever frames, blend and
         * color the node holds.
         */
        void drawGirlModel(Model3D model, Textures.Texture texture) {
            if (!model.ready) return;
            if (model.frames.isEmpty()) return;
            node.model3D = model;
            node.texture = texture;
            allPrograms.textured_Ambilight_Subframes.draw(node);
        }

        /**
         * Returns before touching the node while the loader is not ready. Otherwise it draws skin,
         * then the two skirt pieces and the top when enabled, then tufli, all colored with
         * colorDay.
         */
        public void drawNoTransparent() {
            if(!myRenderer.loader.isReady()) return;
            setGirlMatrix();
            node.spotLights = spotLights.get(Math.round(girlY));
            node.color = colorDay;
            drawGirlModel(skin, skinTextures[skinTexture[0]]);

            if(skirtModel[0] == 1) {
                drawGirlModel(skirt01part0, dressTextures[skirtTexture[0]]);
                drawGirlModel(skirt1part1, dressTextures[skirtTexture[0]]);
            }

            if(topModel[0] == 1) {
                drawGirlModel(top012part0, dressTextures[topTexture[0]]);
            }

            drawGirlModel(tufli, tufliTexture);
        }

        /**
         * Hair is drawn apart from the other parts and last in draw(). It takes skinTextures
         * indexed by hair[0] and relies on the node state drawNoTransparent set in the same frame.
         */
        public void drawTransparent(){
            if(!myRenderer.loader.isReady()) return;
            drawGirlModel(hair012part0, skinTextures[hair[0]]);
        }
    }
}
