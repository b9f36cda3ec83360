/*
 * Mutable three-float vector. Most operations change it in place, while cross returns a new
 * vector. getValues returns the backing array itself, so writes to it change the vector.
 */
package game.render;

public class Vec3 {
	float values[] = new float[3];

	public Vec3(float x, float y, float z) {
		values[0] = x;
		values[1] = y;
		values[2] = z;
	}
	
	public Vec3(Vec3 what) {
		values[0] = what.values[0];
		values[1] = what.values[1];
		values[2] = what.values[2];
	}

	public Vec3() {
	}
	public void scale(float what) {
		values[0] *= what;
		values[1] *= what;
		values[2] *= what;
	}

	public void set(float x, float y, float z) {
		values[0] = x;
		values[1] = y;
		values[2] = z;
	}


	public void add(Vec3 what) {
		values[0] += what.values[0];
		values[1] += what.values[1];
		values[2] += what.values[2];
	}


	public float[] getValues() {
		return values;
	}

	/**
	 * The norm is computed in double. A zero vector is left unchanged instead of being divided by
	 * zero.
	 */
	public void normalize() {
		double norm = Math.sqrt(values[0]*values[0]+values[1]*values[1]+values[2]*values[2]);
		if (norm == 0) return;
		values[0] /= norm;
		values[1] /= norm;
		values[2] /= norm;
	}

	public void setX(float x) {
		values[0] = x;
	}

	public void subtract(Vec3 what) {
		values[0] -= what.values[0];
		values[1] -= what.values[1];
		values[2] -= what.values[2];
	}

	public float getX() {
		return values[0];
	}

	/**
	 * Returns what × this: for this = (1,0,0) and what = (0,1,0) the result is (0,0,-1).
	 */
	public Vec3 cross(Vec3 what) {
		return new Vec3(what.getY()*getZ() - what.getZ()*getY(), what.getZ()*getX() - what.getX()*getZ(),what.getX()*getY() - what.getY()*getX());
	}

	public void setY(float y) {
		values[1] = y;
	}

	public float getY() {
		return values[1];
	}

	public float getZ() {
		return values[2];
	}

	@Override
	public boolean equals(Object inObj) {
		if (!(inObj instanceof Vec3)) return false;
		Vec3 inVec3 = (Vec3) inObj;
		// Plain float comparison: -0 equals 0, and a NaN component never matches.
		return  getX() == inVec3.getX() &&  getY() == inVec3.getY() && getZ() == inVec3.getZ();
	}

	@Override
	public int hashCode() {
		// Adding 0 turns -0 into 0, which equals() treats as the same component.
		int hash = 0;
		for (float value : values) hash = 31 * hash + Float.floatToIntBits(value + 0f);
		return hash;
	}

	public float length() {
		return (float) Math.sqrt(values[0]*values[0]+values[1]*values[1]+values[2]*values[2]);
	}

	@Override
	public String toString() {
		return "X:" + values[0] + " Y:" + values[1] + " Z:" + values[2];
	}
}
