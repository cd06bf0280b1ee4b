// Stand-in for the host's Axis: a rotation about the vertical axis as a joml quaternion.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    Axis YP = degrees -> new Quaternionf().rotationY((float) Math.toRadians(degrees));

    Quaternionf rotationDegrees(float degrees);
}
