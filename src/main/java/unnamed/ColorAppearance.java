/*
 * Computes CAM16 appearance values for an sRGB color and maps such values back to ARGB. fromColor
 * runs the forward model: linearize, convert to XYZ, then to CAM16 RGB, adapt, compress, and
 * derive hue, lightness and chroma. fromJch fills the same record straight from lightness, chroma
 * and hue, and toArgb runs the model backwards with whatever conditions it is given. Both factory
 * methods read the shared ViewingConditions.k, so a round trip through toArgb reproduces the color
 * only when it is passed those same conditions.
 */
package unnamed;

import android.graphics.Color;

// CAM16 appearance values of a color: hue, chroma, J, J*, a* and b*.
public final class ColorAppearance {

    public final float aStar;

    public final float bStar;

    public final float chroma;

    public final float hue;

    /**
     * Both factory methods set this from lightness J as 1.7J/(1 + 0.007J); for example J = 50
     * gives 85/1.35, about 62.96.
     */
    public final float jStar;

    public final float lightness;

    public ColorAppearance(float hue, float chroma, float lightness, float jStar, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.jStar = jStar;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    /**
     * The alpha channel of color is never read; only red, green and blue enter the model.
     */
    public static ColorAppearance fromColor(int color) {
        ViewingConditions viewingConditions = ViewingConditions.k;
        // Each 0 to 255 channel is linearized before the matrix products, so both matrices work on
        // linear values.
        float red = ColorMatrices.linearized(Color.red(color));
        float green = ColorMatrices.linearized(Color.green(color));
        float blue = ColorMatrices.linearized(Color.blue(color));
        float[][] srgbToXyz = ColorMatrices.srgbToXyz;
        float x = srgbToXyz[0][0] * red + srgbToXyz[0][1] * green + srgbToXyz[0][2] * blue;
        float y = srgbToXyz[1][0] * red + srgbToXyz[1][1] * green + srgbToXyz[1][2] * blue;
        float z = red * srgbToXyz[2][0] + green * srgbToXyz[2][1] + blue * srgbToXyz[2][2];
        float[][] xyzToCam16Rgb = ColorMatrices.xyzToCam16Rgb;
        float r = xyzToCam16Rgb[0][0] * x + xyzToCam16Rgb[0][1] * y + xyzToCam16Rgb[0][2] * z;
        float g = xyzToCam16Rgb[1][0] * x + xyzToCam16Rgb[1][1] * y + xyzToCam16Rgb[1][2] * z;
        float b = x * xyzToCam16Rgb[2][0] + y * xyzToCam16Rgb[2][1] + z * xyzToCam16Rgb[2][2];
        float[] rgbD = viewingConditions.g;
        float flRoot = viewingConditions.i;
        float surround = viewingConditions.d;
        float aw = viewingConditions.a;
        float rD = rgbD[0] * r;
        float gD = rgbD[1] * g;
        float bD = rgbD[2] * b;
        float fl = viewingConditions.h;
        // Each channel is compressed as 400x/(x + 27.13) with x = (|c|·fl/100)^0.42, and the sign
        // of c is restored so negative adapted values stay negative.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        float redGreen = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0F;
        float yellowBlue = (float) (rA + gA - bA * 2.0) / 9.0F;
        float gA20 = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
        float achromatic = (rA * 40.0F + gA20 + bA) / 20.0F;
        // atan2 yields degrees in [-180, 180], so a negative hue is shifted up by a full turn; -90
        // becomes 270.
        float hueDegrees = (float) Math.atan2(yellowBlue, redGreen) * 180.0F / (float) Math.PI;
        if (hueDegrees < 0.0F) {
            hueDegrees += 360.0F;
        } else if (hueDegrees >= 360.0F) {
            hueDegrees -= 360.0F;
        }
        float hueRadians = (float) Math.PI * hueDegrees / 180.0F;
        // toArgb undoes this power with the reciprocal of the same exponent.
        float lightness = (float) Math.pow(achromatic * viewingConditions.b / aw, viewingConditions.j * surround) * 100.0F;
        // t takes the length of the (redGreen, yellowBlue) vector, weights it by the hue factor
        // (cos(h + 2) + 3.8)/4 and divides by u + 0.305.
        float t = (float) (Math.cos((hueDegrees < 20.14 ? 360.0F + hueDegrees : hueDegrees) * Math.PI / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * viewingConditions.e * viewingConditions.c
                * (float) Math.sqrt(yellowBlue * yellowBlue + redGreen * redGreen) / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.f), 0.73) * (float) Math.pow(t, 0.9);
        // Zero lightness gives zero chroma whatever t is.
        float chroma = alpha * (float) Math.sqrt(lightness / 100.0);
        // M* = ln(1 + 0.0228·flRoot·C)·43.86; C = 0 gives M* = 0 and so a* = b* = 0.
        float mStar = (float) Math.log(flRoot * chroma * 0.0228F + 1.0F) * 43.85965F;
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);
        return new ColorAppearance(hueDegrees, chroma, lightness,
                1.7F * lightness / (0.007F * lightness + 1.0F), aStar, bStar);
    }

    /**
     * Skips the color model and stores hue (in degrees), chroma and lightness as given; a* and b*
     * use the same formula as fromColor, with ViewingConditions.k.
     */
    public static ColorAppearance fromJch(float lightness, float chroma, float hue) {
        ViewingConditions viewingConditions = ViewingConditions.k;
        float scaledChroma = viewingConditions.i * chroma;
        float colorfulness = (float) Math.log(scaledChroma * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = (float) Math.PI * hue / 180.0F;
        float aStar = colorfulness * (float) Math.cos(hueRadians);
        float bStar = colorfulness * (float) Math.sin(hueRadians);
        return new ColorAppearance(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F),
                                   aStar, bStar);
    }

    public final int toArgb(ViewingConditions viewingConditions) {
        float alpha;
        // Zero chroma or zero lightness forces alpha to 0, which also avoids dividing by sqrt(0)
        // when lightness is 0.
        if (this.chroma != 0.0 && this.lightness != 0.0) {
            alpha = this.chroma / (float) Math.sqrt(this.lightness / 100.0);
        } else {
            alpha = 0.0F;
        }
        // The exponent 1.111… is 1/0.9, reversing the 0.9 power applied to t in fromColor.
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.f), 0.73), 1.1111111111111112);
        double hueRadians = this.hue * (float) Math.PI / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        float ac = viewingConditions.a * (float) Math.pow(this.lightness / 100.0, 1.0 / viewingConditions.d / viewingConditions.j);
        float p1 = eHue * 3846.1538F * viewingConditions.e * viewingConditions.c;
        float p2 = ac / viewingConditions.b;
        float sinHue = (float) Math.sin(hueRadians);
        float cosHue = (float) Math.cos(hueRadians);
        // gamma solves the forward chroma equations for the opponent-vector length; a and b then
        // lie along the hue direction.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * sinHue + (11.0F * t * cosHue + p1 * 23.0F));
        float a = cosHue * gamma;
        float b = gamma * sinHue;
        float p2Scaled = p2 * 460.0F;
        float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
        float flFactor = 100.0F / viewingConditions.h;
        // Reverses the 400x/(x + 27.13) compression; the exponent 2.38… is 1/0.42. Math.max holds
        // the base at 0, which also covers |rA| above 400, where the quotient turns negative.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rC = Math.signum(rA) * flFactor * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flFactor * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flFactor * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = viewingConditions.g;
        // Dividing by rgbD undoes the per-channel scaling applied in fromColor.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] cam16RgbToXyz = ColorMatrices.cam16RgbToXyz;
        float x = cam16RgbToXyz[0][0] * rF + cam16RgbToXyz[0][1] * gF + cam16RgbToXyz[0][2] * bF;
        float y = cam16RgbToXyz[1][0] * rF + cam16RgbToXyz[1][1] * gF + cam16RgbToXyz[1][2] * bF;
        float z = rF * cam16RgbToXyz[2][0] + gF * cam16RgbToXyz[2][1] + bF * cam16RgbToXyz[2][2];
        return ColorConverter.xyzToArgb(x, y, z);
    }
}
