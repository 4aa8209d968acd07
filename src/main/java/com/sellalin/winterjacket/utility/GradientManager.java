/*
 * Builds shaders of two to four random opaque colours that span a size fixed at construction, all
 * from one shared Random: a linear gradient along the diagonal, a radial one from the centre and a
 * sweep around it.
 */
package com.sellalin.winterjacket.utility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Random;

// Shaders of random colours spanning the given size, for the text's colour effect
public class GradientManager {

    private Point size;
    private Random random = new Random();

    public GradientManager(Context context, Point size) {
        this.size = size;
    }

    private int[] getRandomColors() {
        // nextInt(3) gives 0 to 2, so each gradient gets 2, 3 or 4 colours, spread evenly because
        // the positions passed are null.
        int[] colors = new int[2 + random.nextInt(3)];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        return colors;
    }

    public Shader getRandomLinearGradient() {
        return new LinearGradient(0, 0, size.x, size.y, getRandomColors(), null, Shader.TileMode.MIRROR);
    }

    public Shader getRandomRadialGradient() {
        return new RadialGradient(size.x / 2f, size.y / 2f, Math.max(size.x, size.y) / 2f,
                getRandomColors(), null, Shader.TileMode.MIRROR);
    }

    public Shader getRandomSweepGradient() {
        return new SweepGradient(size.x / 2f, size.y / 2f, getRandomColors(), null);
    }
}
