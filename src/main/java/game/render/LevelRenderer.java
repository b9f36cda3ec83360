/*
 * Keeps a sliding window of integer Y "lines" filled with render nodes: from the eye's Y minus
 * zaSpinoyDist up to the eye's Y plus the draw distance. Each frame it creates lines that enter
 * the window, drops lines that leave it, then draws. Subclasses supply the level-specific work
 * through createAll, createLine, removeLine, newLevelCreated and draw. Each ModelBatch registers
 * itself in allModelsByOne when constructed and stores nodes per line; transparent nodes are also
 * gathered in the shared allTransparent map. A non-null times list collects pairs of a label and a
 * timestamp for profiling.
 */
package game.render;

import android.opengl.GLES20;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Random;

public abstract class LevelRenderer {
	public float girlX;
	public float girlY;
	public float girlZ;


	public ArrayList<ModelBatch> allModelsByOne = new ArrayList<>();
	/**
	 * Draws each batch's opaque nodes, then every transparent node from the highest line key down
	 * to the lowest. When times is given, a statistics entry is added after each batch and after
	 * the transparent pass.
	 */
	public void drawSameModels(ArrayList<Object[]> times) {
		for (ModelBatch batch : allModelsByOne) {
			batch.drawNoTransparent();
			if (times != null) {
				StringBuilder message = new StringBuilder("\n");
				String name = batch.getClass().getSimpleName();
				int triangleCount = 0;
				int nodeCount = 0;
				// The estimate assumes every node in the batch shares the first node's model and
				// frame: 12 nodes of a 100-triangle frame count as 1200 triangles. The size check
				// keeps frame0 a valid index.
				if (batch.noTransparent.size() > 0 && batch.noTransparent.valueAt(0).model3D.frames.size() > batch.noTransparent.valueAt(0).frame0) {
					int currentTrisCount = batch.noTransparent.valueAt(0).model3D.frames.get(batch.noTransparent.valueAt(0).frame0).getTrianglesCount();
					triangleCount += currentTrisCount * batch.noTransparent.size();
					nodeCount += batch.noTransparent.size();
					name = batch.noTransparent.valueAt(0).model3D.getName();
				}
				if (batch.noTransparentArrays.size() > 0 && batch.noTransparentArrays.valueAt(0).size() > 0 && batch.noTransparentArrays.valueAt(0).get(0).model3D.frames.size() > batch.noTransparentArrays.valueAt(0).get(0).frame0) {
					int currentTrisCount = batch.noTransparentArrays.valueAt(0).get(0).model3D.frames.get(batch.noTransparentArrays.valueAt(0).get(0).frame0).getTrianglesCount();
					// This assumes every line holds as many nodes as the first list. With 3 lines,
					// 4 nodes in the first list and 50 triangles, the count is 600.
					triangleCount += currentTrisCount * batch.noTransparentArrays.valueAt(0).size() * batch.noTransparentArrays.size();
					nodeCount += batch.noTransparentArrays.size() * batch.noTransparentArrays.valueAt(0).size();
					name = batch.noTransparentArrays.valueAt(0).get(0).model3D.getName();
				}
				if (triangleCount > 0) {
					if (name == null) name = "";
					times.add(new Object[]{message.append(name).append(":").append(triangleCount).append("triangles, in ").append(nodeCount).append(" nodes").append(" time:"), System.currentTimeMillis()});
				}
			}
		}

		if (allTransparent.size() > 0) {
			for (int i = allTransparent.size() - 1; i >= 0; i--) {
				for (RenderNode transparentNode : allTransparent.valueAt(i)) {
					// The Program extra was attached in addLineTransparent, so each node is drawn
					// with its own batch's program.
					Shaders.ShaderProgram shaderProgram = (Shaders.ShaderProgram)transparentNode.getExtra(RenderNode.ExtraKey.Program);
					shaderProgram.draw(transparentNode);
				}
			}
			if (times != null) {
				StringBuilder message = new StringBuilder("\nAllTransparent:");
				int triangleCount = 0;
				int nodeCount = 0;
				for (int i = 0; i < allTransparent.size(); i++) {
					for (RenderNode groundNode: allTransparent.valueAt(i)) {
						nodeCount++;
						// Counts the first frame's triangles times the number of frames for each
						// node.
						triangleCount += groundNode.model3D.frames.get(0).getTrianglesCount() * groundNode.model3D.frames.size();
					}
				}
				if (triangleCount > 0) times.add(new Object[]{message.append(triangleCount).append("triangles in ").append(nodeCount).append("nodes."), System.currentTimeMillis()});
			}
		}
	}


	protected GameRenderer myRenderer;
	public BaseLevel levelToDraw;
	public Shaders.ShaderProgram programForTransparent;
	
	public LevelRenderer(GameRenderer myRenderer) {
		super();
		this.myRenderer = myRenderer;
	}
	
	public int frame;
	public long frameTimeMs;
	public int startDraw = 0;
	public int endDraw = -1;
	public	Random random = new Random();

	public HeightComparator nearFirstComparator = new HeightComparator();	

	/**
	 * Orders entries by how far entry[1] is from targetY, nearest first. With targetY 5, an entry
	 * with Y 4 (distance 1) comes before one with Y 8 (distance 3); equal distances compare as 0.
	 */
	public class HeightComparator implements Comparator<float[]>
	{
		public int targetY = 0;

		public int compareY(float[] entry1, float[] entry2) {
			float dist1 = Math.abs(targetY - entry1[1]);

			float dist2 = Math.abs(targetY - entry2[1]);
			if (dist1 == dist2) {
				return 0;
			} else {
				return dist1 > dist2 ? 1 : -1;
			}
		}

		@Override
		public int compare(float[] entry1, float[] entry2) {
			return compareY(entry1, entry2);
		}


	}




	/**
	 * Runs one frame in a fixed order: set up, detect a level change, move the hero, light and
	 * eye, recompute the view corners, then diff the line window, create lines, update the batches
	 * and draw.
	 */
	void render(ArrayList<Object[]> times, int frame, long frameTimeMs) {
		this.frame = frame;
		this.frameTimeMs = frameTimeMs;

		GLES20.glEnable(GLES20.GL_CULL_FACE);  //need to enable backface culling
		createAll();
		// On a level switch all per-line data is cleared. The window becomes empty (start 0, end
		// -1), so every line in range is created again.
		if (levelToDraw != App.getMainActivity().getLevel()) {
			levelToDraw = App.getMainActivity().getLevel();
			allTransparent.clear();
			for (ModelBatch sameModelsByOne : allModelsByOne) {
				sameModelsByOne.clear();
			}
			startDraw = 0;
			endDraw = -1;
			newLevelCreated();
		}
		if (levelToDraw != null) {
			rememberPositions();
		}
		setLight();
		setEye();
		myRenderer.updateView();
		if (times != null) times.add(new Object[]{"setEye", System.currentTimeMillis()});

		viewCorners.updateCorners();
		if (times != null) times.add(new Object[]{" viewCorners.update()", System.currentTimeMillis()});

		int mainLine = (int)(myRenderer.eyePosition.getY() - zaSpinoyDist);
		int maxDrawLine = (int)(myRenderer.eyePosition.getY() + myRenderer.getDrawDistance());

		try {
			// Walks the previous frame's window. Lines outside the new window are removed from the
			// subclass, from the shared transparent map and from every batch.
			for (int j = startDraw; j <= endDraw; j++) {//clear
				if (j < mainLine || j > maxDrawLine) {
					removeLine(j);
					allTransparent.remove(j);
					for (ModelBatch sameModelsByOne : allModelsByOne) sameModelsByOne.removeLine(j);
				}
			}
		} catch (Exception e) {
			App.getMainActivity().getMyAnalitics().sendError(e);
		}

		if (times != null) times.add(new Object[]{"Prepare", System.currentTimeMillis()});


		for (int i = mainLine; i <= maxDrawLine; i++) {
			if (i < startDraw || i > endDraw) {
				for (ModelBatch sameModelsByOne : allModelsByOne) {
					try {
						sameModelsByOne.createLine(i);
					} catch (Throwable e) {
						App.getMainActivity().getMyAnalitics().sendError(e, "createLine in " + sameModelsByOne.toString());
					}
				}

				createLine(i);
			}
		}
		if (times != null) times.add(new Object[]{"CreateLine", System.currentTimeMillis()});


		for (ModelBatch sameModelsByOne : allModelsByOne) {
			try {
				sameModelsByOne.update();
			} catch (Throwable e) {
				App.getMainActivity().getMyAnalitics().sendError(e, "update in " + sameModelsByOne.toString());
			}
		}
		if (times != null) times.add(new Object[]{"Update", System.currentTimeMillis()});

		drawSameModels(times);
		if (times != null) times.add(new Object[]{"drawSameModels(times) ends", System.currentTimeMillis()});


		// The window is saved for the next frame's diff.
		startDraw = mainLine;
		endDraw = maxDrawLine;

		draw();
		if (times != null) times.add(new Object[]{"draw() ends", System.currentTimeMillis()});

	}


	public abstract void newLevelCreated();
	public abstract void createAll();
	public abstract void draw();
	/**
	 * Copies the hero's position, which the light and the eye follow; it is called only while a
	 * level is set.
	 */
	public void rememberPositions() {
		girlX = levelToDraw.gameHero.x;
		girlY = levelToDraw.gameHero.y;
		girlZ = levelToDraw.gameHero.z;
	}

	public abstract void createLine(int line);

	public abstract void removeLine(int line);


	/**
	 * Writes into the shared light direction. The offset is taken from the hero and then
	 * normalized to unit length.
	 */
	public void setLight() {
		Vec3 light = myRenderer.shaders.lightDirection;
		light.set(girlX - 3000, girlY + 1000, 1000);
		light.normalize();
	}



	/**
	 * Lines this far behind the eye's Y stay in the window.
	 */
	public float zaSpinoyDist = 6;
	/**
	 * Places the eye 5 behind the hero in Y and 3 up. The direction (0,5,-3) normalizes to about
	 * (0,0.857,-0.514), and one unnormalized step from the eye reaches (0, girlY, 0).
	 */
	public void setEye() {
		myRenderer.eyePosition.set(0, girlY - 5, 3);
		myRenderer.eyeDirection.set(0,5,-3);
		myRenderer.eyeDirection.normalize();
	}

	/**
	 * Finds the part of the plane z = zLevel that is in view, and its X/Y bounding box, for
	 * culling and for the ground quad.
	 */
	public class ViewCorners {
		public float zLevel = 0;
		public float minX = 0;
		public float maxX = 0;
		public float	minY = 0;
		public float maxY = 0;
		public Vec3 corners[] = new Vec3[4];
		Vec3 cornerSources[] = new Vec3[4];
		/**
		 * Unprojects two pairs of points at x = ±0.51 and meets them with the plane. Corners 1 and
		 * 3 come from y -0.5; corners 0 and 2 come from y -0.4.
		 */
		public void updateCorners() {
			cornerSources[0] = myRenderer.unproject(-0.51f,-0.4f);
			cornerSources[1] = myRenderer.unproject(-0.51f,-0.5f);
			cornerSources[2] = myRenderer.unproject(0.51f,-0.4f);
			cornerSources[3] = myRenderer.unproject(0.51f,-0.5f);

			for (int i = 0; i < 4; i++) {
				corners[i] = myRenderer.intersectPlane(cornerSources[i], zLevel);
			}
			// far corners are pulled to a fixed distance from the near ones
			corners[0].subtract(corners[1]);
			corners[0].normalize();
			// If corner 1 is (0,10) and corner 0 is (0,12), with draw distance 30 the direction is
			// (0,1), and corner 0 becomes (0,40).
			corners[0].scale(myRenderer.drawDistance);
			corners[0].add(corners[1]);

			corners[2].subtract(corners[3]);
			corners[2].normalize();
			corners[2].scale(myRenderer.drawDistance);
			corners[2].add(corners[3]);

			for (int i = 0; i < 4; i++) {//check null, does not work if 0 is null.
				if (corners[i] != null) {
					minX = maxX = corners[i].getX();
					minY = maxY = corners[i].getY();
					break;
				}
			}
			// Widens the box over all four corners.
			for (Vec3 corner : corners) {
				if (corner.getX() > maxX) maxX = corner.getX();
				if (corner.getX() < minX) minX = corner.getX();

				if (corner.getY() > maxY) maxY = corner.getY();
				if (corner.getY() < minY) minY = corner.getY();
			}
		}
	}
	public ViewCorners viewCorners = new ViewCorners();
	public SparseArray<ArrayList<RenderNode>> allTransparent = new SparseArray<>();
	
	/**
	 * Holds per-line nodes for one kind of model. noTransparent keeps one node per line,
	 * noTransparentArrays keeps a list per line, and transparent keeps a list that is also
	 * mirrored into the outer allTransparent. The constructor adds the batch to allModelsByOne, so
	 * the batch is updated and drawn every frame from then on.
	 */
	public abstract class ModelBatch {
		public SparseArray<RenderNode> noTransparent =  new SparseArray();
		public SparseArray<ArrayList<RenderNode>> noTransparentArrays = new SparseArray<>();
		public SparseArray<ArrayList<RenderNode>> transparent =  new SparseArray();

		public abstract void createLine(int line);
		public abstract Shaders.ShaderProgram getProgram();



		/**
		 * Culling is decided by the first node's doubleSided flag for the whole array, and is
		 * turned back on afterwards.
		 */
		public void drawNoTransparent() {
			if (noTransparent.size() > 0) {
				if (noTransparent.valueAt(0).model3D.doubleSided) {
					GLES20.glDisable(GLES20.GL_CULL_FACE);
				}
				getProgram().drawLines(noTransparent);
				if (noTransparent.valueAt(0).model3D.doubleSided) {
					GLES20.glEnable(GLES20.GL_CULL_FACE);  //need to enable backface culling
				}
			}
			if (noTransparentArrays.size() > 0 && !noTransparentArrays.valueAt(0).isEmpty()) {
				if (noTransparentArrays.valueAt(0).get(0).model3D.doubleSided) {
					GLES20.glDisable(GLES20.GL_CULL_FACE);
				}
				getProgram().drawLineArrays(noTransparentArrays);
				if (noTransparentArrays.valueAt(0).get(0).model3D.doubleSided) {
					GLES20.glEnable(GLES20.GL_CULL_FACE);  //need to enable backface culling

				}
			}
		}

		/**
		 * put replaces any node already stored for that line.
		 */
		public void addLine(int line, RenderNode node) {
			noTransparent.put(line, node);
		}
		public void addLineArray(int line, ArrayList<RenderNode> nodeList) {
			noTransparentArrays.put(line, nodeList);
		}
		/**
		 * Only this batch's maps are cleared; render removes the line from allTransparent
		 * separately.
		 */
		public void removeLine(int line) {
			transparent.remove(line);
			noTransparent.remove(line);
			noTransparentArrays.remove(line);
		}
		public void clear() {
			noTransparent.clear();
			noTransparentArrays.clear();
			transparent.clear();
		}

		/**
		 * The node goes into both this batch's list and the shared list. It is tagged with this
		 * batch's program so drawSameModels can draw it without knowing the batch.
		 */
		public void addLineTransparent(int line, RenderNode node) {
			ArrayList<RenderNode> toAdd = transparent.get(line);
			if (toAdd == null) {
				toAdd = new ArrayList<>();
				transparent.put(line, toAdd);
			}
			toAdd.add(node);

			ArrayList<RenderNode> toAddToGlobal = allTransparent.get(line);
			if (toAddToGlobal == null) {
				toAddToGlobal = new ArrayList<>();
				allTransparent.put(line, toAddToGlobal);
			}
			toAddToGlobal.add(node);
			node.putExtra(RenderNode.ExtraKey.Program, getProgram());
		}
		public void update() {

		}
		@Override
		public String toString() {
			StringBuilder result = new StringBuilder("SameModelsByOne.");

			if (getProgram() != null) result.append("\nprogram=").append(getProgram().name);
			if (transparent.size() > 0) result.append("\nallTransparent=").append(transparent.valueAt(0).toString());
			if (noTransparent.size() > 0) result.append("\nnoTransparent=").append(noTransparent.valueAt(0).toString());

			return result.toString();
		}

		public ModelBatch() {
			allModelsByOne.add(this);
		}
	}

	public  class ClearSettings
	{
		public float clearColor[] = new float[]{1, 1, 1, 0};
		SparseArray<float[]> bufferByIndex = new SparseArray<float[]>();

	}

	/**
	 * Draws one textured quad on the plane z = zGround, covering the view corners, with its own
	 * program and node.
	 */
	public class GroundDraw {
		public RenderNode groundNode = new RenderNode(myRenderer.planeModel, 0, null, new float[16]);
		public Shaders.ShaderProgram groundProgram = myRenderer.shaders.new ShaderProgram("groundProgram");

		public GroundDraw(float zGround) {
			groundProgram.setHeight(zGround);
			Shaders.setIdentity(groundNode.modelMatrix);
			groundNode.model3D.doubleSided = true;
		}
		public void drawGround(float zGround, Textures.Texture groundText) {

			fillGroundQuad(zGround, groundText, viewCorners.corners);

		}

		/**
		 * Writes two triangles, corners (0,1,2) and (3,2,1), as 18 floats of x,y,z. X and Y come
		 * from the corners and Z is set to zGround. It needs four non-null corners and room for 18
		 * vertex floats.
		 */
		public void fillGroundQuad(float zGround, Textures.Texture groundText, Vec3[] corners) {
			
			System.arraycopy(corners[0].getValues(), 0, groundProgram.mesh.vertices, 0, 2);
			groundProgram.mesh.vertices[2] = zGround;
			
			System.arraycopy(corners[1].getValues(), 0, groundProgram.mesh.vertices, 3, 2);
			groundProgram.mesh.vertices[5] = zGround;
			
			System.arraycopy(corners[2].getValues(), 0, groundProgram.mesh.vertices, 6, 2);
			groundProgram.mesh.vertices[8] = zGround;
			
			System.arraycopy(corners[3].getValues(), 0, groundProgram.mesh.vertices, 9, 2);
			groundProgram.mesh.vertices[11] = zGround;
			
			System.arraycopy(corners[2].getValues(), 0, groundProgram.mesh.vertices, 12, 2);
			groundProgram.mesh.vertices[14] = zGround;
			
			System.arraycopy(corners[1].getValues(), 0, groundProgram.mesh.vertices, 15, 2);
			groundProgram.mesh.vertices[17] = zGround;
			
			groundProgram.uploadVertices();
			
			groundNode.texture = groundText;

			groundProgram.draw(groundNode);
		}
	}
}
