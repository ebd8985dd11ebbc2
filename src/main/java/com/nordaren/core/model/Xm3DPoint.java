/*
 * Mutable holder of three int coordinates with plain getters and setters; the no-argument
 * constructor leaves all three at zero, and any int is accepted.
 */
package com.nordaren.core.model;

/**
 * 云台坐标点（x: 水平, y: 垂直, z: 缩放）
 */
public class Xm3DPoint {
    private int x;
    private int y;
    private int z;

    public Xm3DPoint() {
    }

    public Xm3DPoint(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }
}
